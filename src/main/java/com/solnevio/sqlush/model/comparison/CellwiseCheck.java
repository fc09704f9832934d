/*
 * Base for checks that compare two tables column by column at matching positions. A subclass
 * decides when two columns match, and isPassed fails when the column counts differ or at the first
 * pair that does not match.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Column;
import com.solnevio.sqlush.model.Table;

abstract class CellwiseCheck extends Check {
    private final Table left;
    private final Table right;

    protected CellwiseCheck(Table left, Table right) {
        if (left == null || right == null)
            throw new IllegalArgumentException();
        this.left = left;
        this.right = right;
    }

    protected abstract boolean columnsMatch(Column colA, Column colB);

    @Override
    public boolean isPassed() {
        boolean result = false;
        // Two tables with no columns pass, since the loop never runs.
        if (left.getColumnCount() == right.getColumnCount()) {
            for (int i = 0; i < left.getColumnCount(); i++)
                if (!columnsMatch(left.getColumn(i), right.getColumn(i)))
                    return result;

            result = true;
        }

        return result;
    }

}
