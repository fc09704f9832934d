package com.solnevio.sqlush.editor;

import com.solnevio.sqlush.model.TemplatePart;

/**
 * The listener interface for the click on one of the view items.
 */
public interface OnItemClickListener {
    /**
     * Manages the click on one of the view items.
     * @param item The item that the user clicked.
     */
    void onItemClick(TemplatePart item);
}
