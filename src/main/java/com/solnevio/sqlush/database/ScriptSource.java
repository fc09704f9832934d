package com.solnevio.sqlush.database;

import com.solnevio.sqlush.model.SqlScript;

/**
 * This interface retrieves SQL statements from a source.
 */
public interface ScriptSource {
    /**
     * Retrieves the SQL statements from the source.
     * @return The SQL statements or null if they couldn't be retrieved.
     */
    SqlScript load();
}
