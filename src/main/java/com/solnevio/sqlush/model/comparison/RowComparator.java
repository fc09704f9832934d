/*
 * Orders rows by comparing cells column by column, using each column's type from the given table;
 * the first nonzero cell comparison decides. A null value sorts before any other value.
 * UnorderedDataCheck uses this comparator to sort tables before comparing them cell by cell.
 */
package com.solnevio.sqlush.model.comparison;

import android.util.Log;

import com.solnevio.sqlush.model.ColumnType;
import com.solnevio.sqlush.model.Row;
import com.solnevio.sqlush.model.Table;
import com.solnevio.sqlush.util.StringUtils;

import java.util.Comparator;

import static com.solnevio.sqlush.model.ColumnType.FLOAT;
import static com.solnevio.sqlush.model.ColumnType.INTEGER;
import static com.solnevio.sqlush.model.ColumnType.STRING;

class RowComparator implements Comparator<Row> {
    private final Table table;

    public RowComparator(Table table) {
        this.table = table;
    }

    private static int compareCell(Row row1, Row row2, ColumnType type, int col) {
        int result;
        Object v1 = row1.get(col);
        Object v2 = row2.get(col);
        if (v1 == null && v2 == null)
            result = 0;
        else if (v1 == null)
            result = -1;
        else if (v2 == null)
            result = 1;
        else if (type == FLOAT)
            result = StringUtils.compareFloats((Float) v1, (Float) v2);
        else if (type == INTEGER)
            result = StringUtils.compareInts((Integer) v1, (Integer) v2);
        else if (type == STRING)
            result = ((String) v1).compareTo((String) v2);
        else {
            // Any other column type falls back to comparing the two rows' toString forms instead
            // of the cells.
            Log.w(UnorderedDataCheck.TAG, "Not recognized type");
            result = row1.toString().compareTo(row2.toString());
        }

        return result;
    }

    public int compareRows(Row row1, Row row2) {
        int result = 0;

        // Example: rows (1,"b") and (1,"a") tie on column 0, then "b" against "a" is positive, so
        // the second row sorts first.
        for (int col = 0; col < table.getColumnCount(); col++) {
            result = compareCell(row1, row2, table.getColumn(col).getType(), col);
            if (result != 0) {
                break;
            }
        }

        return result;
    }

    @Override
    public int compare(Row row1, Row row2) {
        return compareRows(row1, row2);
    }

}
