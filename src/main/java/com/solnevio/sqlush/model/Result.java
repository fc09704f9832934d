package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Encapsulates the result of a data execution method
 * 
 * <p>The idea is to store a potential error associated with the execution and the outputs when successful. The user is responsible for checking
 * if the result is OK or not and doing the appropriate validation.
 */
public class Result {

    private final Exception error;
    private final Table table;
    private final String message;

    private Result(Table value, Exception error, String message) {
        this.error = error;
        this.table = value;
        this.message = message;
    }

    public Result(Table table, String message) {
        // Success results require a table; the assertion checks after construction.
        this(table, null, message);
        Assertions.assertNotNull(table);
    }

    public Result(Exception error, String message) {
        // Failure results require an exception; the table stays null.
        this(null, error, message);
        
        Assertions.assertNotNull(error);
    }

    /**
     * Returns a user-friendly error message
     */
    public String getErrorMessage() {
        // Without an error the message is "OK".
        return error != null ? error.getLocalizedMessage() : "OK";
    }

    /**
     * Gets the result of the table execution.
     * 
     * @return A Table, if successful, or null, when the query execution reports an error.
     */
    public Table getTable() {
        return table;
    }
    
    public String getMessage() {
        return message;
    }

    /**
     * Answers if the table has successfully returned data. 
     */
    public boolean hasRows() {
        // A successful but empty table reports false, as does an error result.
        return table != null && table.getRowCount() > 0;
        
    }
}
