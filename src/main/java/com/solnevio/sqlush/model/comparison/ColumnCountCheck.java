/*
 * Passes when both tables have the same number of columns; a null table at construction throws
 * IllegalArgumentException.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Table;

class ColumnCountCheck extends Check {
    private Table left;
    private Table right;

    public ColumnCountCheck(Table left, Table right) {
        if (left == null || right == null)
            throw new IllegalArgumentException();
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean isPassed() {
        return left.getColumnCount() == right.getColumnCount();
    }
}
