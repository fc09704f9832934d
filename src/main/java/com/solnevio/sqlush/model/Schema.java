package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains information about a database
 */
public class Schema {

    private final ArrayList columnNames = new ArrayList();
    private final String name;

    public Schema(String name) {
        if (StringUtils.isBlank(name))
            throw new IllegalArgumentException();
        this.name = name;
    }

    /**
     * Saves metadata about all the columns in the current Schema
     */
    public Schema addColumns(String[] names) {

        for (String name : names)
            addColumn(name);

        return this;
    }

    public String getName() {
        return name;
    }

    /**
     * Searches the names of a column in a case-insensitive fashion.
     */
    public String findColumn(String value) {

        for (String name : (List<String>) getColumnNames()) {
            // Returns the name as stored, which may differ in case from the input.
            if (name.compareToIgnoreCase(value) == 0)
                return name;
        }

        return null;
    }
    
    /**
     * Adds the name of a column
     */
    public Schema addColumn(String value) {
        
        if (StringUtils.isBlank(value))
            throw new IllegalArgumentException();
        
        // Names differing only in case count as duplicates.
        if (findColumn(value) != null)
            throw new IllegalArgumentException("duplicated name");
        
        columnNames.add(value);

        return this;
    }

    /** 
     * Returns the name of the first column in the schema
     */
    public String getFirstColumn() {
        
        return columnNames.size() > 0 ? (String)columnNames.get(0): null;
    }
    
    public List getColumnNames() {
        return columnNames;
    }
}
