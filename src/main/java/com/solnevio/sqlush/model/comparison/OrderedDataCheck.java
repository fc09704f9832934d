/*
 * Passes when both tables hold equal cells at the same row and column positions, compared with
 * null-safe equality. allCellsEqual is shared with UnorderedDataCheck, which passes it sorted
 * tables.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Row;
import com.solnevio.sqlush.model.Table;
import com.solnevio.sqlush.util.StringUtils;

class OrderedDataCheck extends Check {
    protected Table left;
    protected Table right;

    public OrderedDataCheck(Table left, Table right) {
        if (left == null || right == null)
            throw new IllegalArgumentException();
        this.left = left;
        this.right = right;
    }

    protected static boolean allCellsEqual(Table a, Table b) {
        boolean result = false;
        boolean continueFlag = true;
        // A null table, or differing row or column counts, gives false before any cell is read.
        // Two tables with zero rows and equal column counts give true.
        if (a != null && b != null && a.getRowCount() == b.getRowCount() && a.getColumnCount() == b.getColumnCount()) {
            result = true;
            int rowCount = a.getRowCount();
            int colCount = a.getColumnCount();
            Row rowA, rowB;
            for (int i = 0; i < rowCount && continueFlag; i++) { // foreach row
                rowA = a.getRow(i);
                rowB = b.getRow(i);

                for (int j = 0; j < colCount && continueFlag; j++) { // foreach column in row
                    // continueFlag stops both loops at the first unequal cell, so no later rows
                    // are read.
                    continueFlag = StringUtils.equalsNullSafe(rowA.get(j), rowB.get(j));
                }

                // if comparison failed, return false
                if (!continueFlag) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public boolean isPassed() {
        return allCellsEqual(left, right);
    }

}
