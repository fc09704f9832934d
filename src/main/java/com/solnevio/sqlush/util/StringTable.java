package com.solnevio.sqlush.util;

/**
 * Tabular string data with per-row values and per-column header labels.
 */
public abstract class StringTable {

    /**
     * Gets all of the row's values as list of string
     * @param rowIndex the row index
     * @return the row values
     */
    public abstract String[] getRowValues(int rowIndex);

    /**
     * Gets the label under this index, used for header columns
     * @param index the index to retrieve the label
     * @return the header value
     */
    public abstract String getLabel(int index);
}
