/*
 * Caches, for each column index, the longest formatted text seen so far. updateWidths passes each
 * value of a row through the formatter and keeps only growth. getWidth reads the cache, and
 * measureWidth also lets the column's header name widen the result.
 */
package com.solnevio.sqlush.model;

import android.annotation.SuppressLint;

import java.util.HashMap;

/**
 * Cache of calculated column widths
 */
@SuppressLint("UseSparseArrays")
public class ColumnWidths {

    /**
     * Maps a boxed column index to the widest text length; a missing key reads as width 0.
     */
    private final HashMap widths;
    private final ValueFormatter formatter;

    public ColumnWidths(ValueFormatter formatter) {
        
        // The formatter is required because every value in updateWidths goes through it.
        if (formatter == null)
            throw new IllegalArgumentException();
        
        this.widths = new HashMap();
        this.formatter = formatter;
    }
    
    private void updateWidth(final int column, Object value) {

        String text = formatter.format(value);
        
        int currentWidth = getWidth(column);
        // A null text counts as length 0. With a current width of 5, "hello!" gives 6, which is
        // stored; "abc" leaves 5 and nothing is written.
        int maxWidth = Math.max(text == null ? 0 : text.length(), currentWidth);

        if (maxWidth > currentWidth)
            this.widths.put(column, maxWidth);
    }
    
    public int getWidth(final int column) {
        
        if (column < 0)
            throw new IllegalArgumentException("Should be equal or greater than zero");
        Integer result = (Integer)widths.get(column);
        return result == null ? 0 : result;
    }

    public int measureWidth(int i, Table table) {
        if (i < 0)
            throw new IllegalArgumentException();
        // An index past the last column returns 0 instead of throwing; the table must be non-null.
        Column column = i < table.getColumnCount() ? table.getColumn(i) : null;
        
        if (column == null)
            return 0;
        
        String name = table.getColumn(i).getName();
        int currentWidth = getWidth(i);
        // With a cached width of 3 and the name "price", the result is 5; the cache itself is not
        // updated.
        return Math.max(currentWidth, (name == null ? 0 : name.length())); 
    }

    public void updateWidths(Row row) {
        
        // Value i is treated as column i, so rows must list values in column order.
        for (int i = 0; i < row.size(); i++) {
            updateWidth(i, row.get(i));
        }
    }
}
