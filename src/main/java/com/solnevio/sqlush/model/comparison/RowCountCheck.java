/*
 * Passes when both tables have the same number of rows; a null table at construction throws
 * IllegalArgumentException.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Table;

class RowCountCheck extends Check {
    private final Table left;
    private final Table right;

    public RowCountCheck(Table left, Table right) {
        if (left == null || right == null)
            throw new IllegalArgumentException();
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean isPassed() {
        return left.getRowCount() == right.getRowCount();
    }
}
