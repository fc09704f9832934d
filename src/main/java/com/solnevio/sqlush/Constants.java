package com.solnevio.sqlush;

/**
 * Constants for the whole application
 */
public final class Constants {
}
