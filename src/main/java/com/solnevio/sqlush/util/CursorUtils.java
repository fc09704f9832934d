package com.solnevio.sqlush.util;

import android.database.Cursor;

import com.solnevio.sqlush.model.ColumnType;

/**
 * Helpers to read the shape of a query result
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * Takes the type of the column from the value in the first row; a null value or an empty
     * cursor gives UNKNOWN.
     */
    public static ColumnType readColumnType(Cursor cursor, int columnIndex) {
        ColumnType type = ColumnType.UNKNOWN;
        // Leaves the cursor on the first row; a caller reading afterwards starts there.
        if (cursor.moveToFirst()) {
            // A NULL value matches no case and stays UNKNOWN; only the first row counts, so later
            // rows of another type are not seen.
            switch (cursor.getType(columnIndex)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    type = ColumnType.INTEGER;
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    type = ColumnType.FLOAT;
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    type = ColumnType.STRING;
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    type = ColumnType.BLOB;
                    break;
            }
        }
        return type;
    }
}
