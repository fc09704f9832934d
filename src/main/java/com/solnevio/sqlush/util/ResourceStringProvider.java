package com.solnevio.sqlush.util;

import android.content.res.Resources;

/**
 * Reads the labels and rows from the string and string-array resources, by resource id.
 */
public class ResourceStringProvider extends StringTable {

    private final Resources resources;

    public ResourceStringProvider(Resources resources) {
        this.resources = resources;
    }

    @Override
    public String[] getRowValues(int rowIndex) {
        // The row index is used as a string-array resource id, not a position; an unknown id
        // throws Resources.NotFoundException.
        return resources.getStringArray(rowIndex);
    }

    @Override
    public String getLabel(int index) {
        return resources.getString(index);
    }
}
