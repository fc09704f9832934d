/*
 * Severity passed with reports that lack an exception; only Error and Warning exist.
 */
package com.solnevio.sqlush.util.logging;

enum LogLevel {
    Error,
    Warning
}
