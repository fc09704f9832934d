package com.solnevio.sqlush.model;

import java.util.ArrayList;

/**
 * Stores data for a single logical record. 
 * Each value in the row occupies a position that can be identified through a column index.
 * 
 * <p>Null values are allowed.
 */
public class Row implements Cloneable {

    /** Internal data storage */
    private final ArrayList values = new ArrayList();

    public Row() { }

    /**
     * Copy constructor
     * @param source Any existing row
     */
    public Row(Row source) {
        
        // Only Integer, Float, String and null values can be copied; any other type throws.
        for(Object original : source.values) {
            if (original == null)
                addNull();
            else {
                if (Integer.class.isInstance(original))
                    addInt((Integer)original);
                else if (Float.class.isInstance(original))
                    addFloat((Float)original);
                else if (String.class.isInstance(original))
                    addString((String)original);
                else
                    throw new IllegalArgumentException("Not Supported");
            }
        }
    }

    /** 
     * Adds a null to the current row
     * @return Current Row object for method chaining
     */
    public Row addNull() {
        values.add(null);
        return this;
    }

    /** 
     * Adds a floating point number to the row
     * @param value A real number
     * 
     * <p>No information about the format is stored.
     *  
     * @return Current Row object for method chaining
     */
    public Row addFloat(float value) {
        // Stored boxed as Float, which the copy constructor relies on.
        values.add(value);
        return this;
    }

    /** 
     * Adds an integer to the row
     * @param value The number to store, for which formatting is not being kept
     * @return Current Row object for method chaining
     */
    public Row addInt(int value) {
        // Stored boxed as Integer, which the copy constructor relies on.
        values.add(value);
        return this;
    }

    /** 
     * Adds a string value to the row
     * @param value Any String object 
     * @return Current Row object for method chaining
     */
    public Row addString(String value) {
        values.add(value);
        return this;
    }

    /**
     * Counts how many values are stored in this row
     */
    public int size() {
        return values.size();
    }


    public Object get(int index) {
        return values.get(index);
    }
}
