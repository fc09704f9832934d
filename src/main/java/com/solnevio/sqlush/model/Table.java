package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Holds rows of data
 * 
 * <p>Models the structure of the result of a SQL Query. 
 * 
 * <p>Each column must be populated by the caller,before any row is created. Each row populates the values for each column in order.
 * 
 * <p>It is assumed that if a value is added to a row, the caller will add SELECT columns in the same order, so that values list maintain the same order and number of values in each row.
 */
public class Table implements Cloneable {

    private final ArrayList columns = new ArrayList();

    private final ArrayList rows = new ArrayList();
    private String name;

    public Table() { }

    public Table(Table source) {

        this.name = source.name;
        // Columns are copied before rows, since adding a column clears rows.
        for (Column column : (ArrayList<Column>) source.columns)
            addColumn(new Column(column));
        for (Row row : (ArrayList<Row>) source.rows) {
            addRow(new Row(row));
        }
    }

    public Table addColumn(Column column) {

        if (column == null)
            throw new IllegalArgumentException();

        this.columns.add(column);
        // Adding a column drops every existing row so each row keeps one value per column.
        rows.clear();

        return this;
    }

    /**
     * Validates the length before adding the row to the table
     */
    public Table addRow(Row row) {

        if (row == null || row.size() == 0)
            throw new IllegalArgumentException("Empty row");
        // A row must hold exactly one value per column; rows are never empty because a table with
        // no columns rejects all rows.
        if (this.columns.size() != row.size())
            throw new IllegalArgumentException(StringUtils.format("row (%d) does not have the right number of columns (%d)", row.size(), this.columns.size()));

        this.rows.add(row);

        return this;
    }

    public Table setName(String value) {
        this.name = value;
        return this;
    }
    
    public Object getValue(int row, int col) {
        
        Row data = (Row)rows.get(row);
        return data != null ? data.get(col) : null;
    }

    /**
     * Removes the last row to be added to the table
     */
    public void removeLastRow() {

        removeLastRows(1);
    }

    /**
     * Removes up to count rows from the end; extra count on a short table stops at empty.
     */
    public synchronized void removeLastRows(int count) {

        // Removes by value, so the first row equal to the last one is the one dropped.
        for (int i = 0; rows.size() >= 1 && i < count; i++)
            rows.remove(rows.get(rows.size() - 1));
    }

    /**
     * Sorts the rows according to the provided comparator
     */
    public void sortRows(Comparator comparator) {
        Collections.sort(rows, comparator);
    }
    
    public int getRowCount() {
        return rows.size();
    }

    public Row getRow(int index) {
        return (Row)rows.get(index);
    }
    
    public int getColumnCount() {

        return columns.size();
    }

    public Column getColumn(int column) {

        return (Column)columns.get(column);
    }

    public Iterable getRows() {
        return rows;
    }

}
