package com.solnevio.sqlush.model;

/**
 * Represents the types of values that can be stored in a row of a {@link Table} 
 */
public enum ColumnType { 

    /** The column can store string values of any length */
    STRING,  

    /** The column can store floating point numbers */
    FLOAT,  

    /** The column can store integer values */
    INTEGER,  

    /** Placeholder for data which type has not been determined yet. */
    UNKNOWN,

    /** The column can store binary data */
    BLOB;
}
