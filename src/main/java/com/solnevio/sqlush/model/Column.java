/*
 * Describes one column of a Table by name, type and size. Setters return the instance so calls can
 * be chained. Equality and hashing both use all three fields, so two columns with the same values
 * compare equal and hash alike.
 */
package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

/**
 * Stores information about a column in a {@link Table}
 */
public class Column implements Cloneable {

    public Column() { }

    /**
     * Copies name, type and size from source, which must not be null.
     */
    public Column(Column source) {
        this.name = source.getName();
        this.type = source.getType();
        this.size = source.getSize();
    }

    /**
     * Stays UNKNOWN until setType replaces it.
     */
    private ColumnType type = ColumnType.UNKNOWN;
    private int size = 0;
    private String name;

    public Column setType(ColumnType value) {
        this.type = value;
        return this;
    }

    public Column setName(String value) {
        this.name = value;
        return this;
    }

    public String getName() {
        return name;
    }

    public ColumnType getType() {
        return type;
    }

    public int getSize() {
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        Column that = (Column) obj;
        // Type is compared with ==, which is enough for enum constants.
        return StringUtils.equalsNullSafe(this.getName(), that.getName()) && 
                this.getSize() == that.getSize() && 
                this.getType() == that.getType();
    }

    @Override
    public int hashCode() {
        
        // Combines size, name and type with the usual multiplier 31, counting a null name or type
        // as 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + size;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }
}
