/*
 * Compares tables regardless of row order by sorting both with RowComparator and then checking
 * them cell by cell.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Table;

/**
 * Compares 2 tables based on sorted content of rows.
 */
public class UnorderedDataCheck extends OrderedDataCheck {
    /**
     * Used as the log tag for RowComparator's warning about an unknown column type.
     */
    static final String TAG = UnorderedDataCheck.class.getName();

    public UnorderedDataCheck(Table left, Table right) {
        super(left, right);
    }

    private static Table sortedCopy(Table table) {
        RowComparator rc = new RowComparator(table);
        Table copy = new Table(table);
        copy.sortRows(rc);
        return copy;
    }

    @Override
    public boolean isPassed() {
        Table first = sortedCopy(left);
        Table second = sortedCopy(right);
        return allCellsEqual(first, second);
    }
}
