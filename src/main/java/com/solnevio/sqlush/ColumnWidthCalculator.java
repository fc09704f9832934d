/*
 * Computes a pixel width for each column of a result table so that header and body cells line up.
 * initialize must be called once before applyWidth. It scans every row to estimate value lengths
 * and then measures text for each column.
 */
package com.solnevio.sqlush;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.solnevio.sqlush.model.ColumnWidths;
import com.solnevio.sqlush.model.Row;
import com.solnevio.sqlush.model.Table;
import com.solnevio.sqlush.model.ValueFormatter;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

class ColumnWidthCalculator {

    private SparseIntArray widths;
    private final Table table;
    private final ValueFormatter formatter;

    public ColumnWidthCalculator(Table table, ValueFormatter formatter) {
    	this.table = table;
        this.formatter = formatter;
    }

    /**
     * Uses the larger of two measured widths: the column name and a run of 'a' characters as long
     * as the estimated value length (a length of 6 gives "aaaaaa"). It also stores the result.
     */
    private int measureColumn(TextView textView, int columnIndex, ColumnWidths headers) {
    	String medianValue = StringUtils.repeat("a", headers.measureWidth(columnIndex, table));
    	String columnName = table.getColumn(columnIndex).getName();
    	int width = Math.max(DebugUtils.measureText(textView, medianValue), DebugUtils.measureText(textView, columnName));
		Assertions.assertTrue(width > 0);
		widths.put(columnIndex, width);
		return width;
	}
    
    /**
     * Throws if called a second time; a table with no columns leaves the map empty.
     */
    public void initialize(Resources res, TextView textView) {
        if (isInitialized())
            throw new IllegalStateException("already initialized");
        
        this.widths = new SparseIntArray();

        ColumnWidths headers = new ColumnWidths(formatter);
        for (Row row : (Iterable<Row>) table.getRows()) 
        	headers.updateWidths(row);

        for (int i=0;i<table.getColumnCount();i++) {
        	int width = measureColumn(textView, i, headers);
		    Assertions.assertTrue(width > 0);
            widths.append(i, width);
        }
    }

    /**
     * A column index that was never measured gives 0 from SparseIntArray.get.
     */
    public void applyWidth(TextView textView, int columnIndex) {
        if (!isInitialized())
            throw new IllegalStateException("has not been initialized");

        textView.setWidth(widths.get(columnIndex));
    }

    public boolean isInitialized() {
        return widths != null;
    }

}
