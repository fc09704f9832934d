/*
 * Outcome of comparing a query result with the expected table; TableComparer returns OK or the
 * status of the first failed check.
 */
package com.solnevio.sqlush.model.comparison;

public enum ComparisonStatus {
    OK,
    INTERNAL_ERROR,
    SYNTAX_ERROR,
    COLUMN_COUNT_DIFFERENT,
    COLUMNS_NAME_DIFFERENT,
    COLUMNS_TYPE_DIFFERENT,
    ROW_COUNT_DIFFERENT,
    DATA_DIFFERENT, // content of matrix
    ORDER_DIFFERENT,
    CONSTRAINT_BROKEN,
    NOT_SPECIFIED,
    VALIDATION_IN_PROGRESS
}
