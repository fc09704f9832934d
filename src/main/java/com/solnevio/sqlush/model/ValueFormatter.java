package com.solnevio.sqlush.model;

/**
 * Formats values stored in tables as strings
 */
public abstract class ValueFormatter {

    /**
     * Transforms a value into a String 
     */
    public abstract String format(Object value);
}
