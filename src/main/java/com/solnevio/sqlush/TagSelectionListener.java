/*
 * Callback that receives the text of a tag the user picked.
 */
package com.solnevio.sqlush;

public interface TagSelectionListener {
    void onTagSelected(String tag);
}
