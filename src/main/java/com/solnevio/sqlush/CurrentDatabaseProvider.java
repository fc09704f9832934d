package com.solnevio.sqlush;

import com.solnevio.sqlush.model.Schema;

/**
 * The element that holds the current working database
 */
public interface CurrentDatabaseProvider {
    /**
     * May return null when no database is current; callers check for it.
     */
    Schema getCurrentDatabase();
}
