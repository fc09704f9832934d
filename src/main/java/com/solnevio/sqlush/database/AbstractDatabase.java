package com.solnevio.sqlush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solnevio.sqlush.runner.AccessMode;
import com.solnevio.sqlush.util.StringUtils;

/**
 * Base class of the databases, which can be deleted and created again when opened for the first time.
 */
public abstract class AbstractDatabase {
    private static final String TAG = AbstractDatabase.class.getName();

    private boolean recreate;
    private boolean opened = false;
    private final String name;

    protected AbstractDatabase(String name) {
        this.name = name;
    }

    /**
     * Opens the database, deleting it first if a recreation is requested and it wasn't opened yet.
     */
    public SQLiteDatabase openDatabase(AccessMode accessMode, Context context) {
        if (context == null)
            throw new IllegalArgumentException();

        // The deletion happens only before the first open of this instance, so later opens keep
        // the data even while recreation stays requested.
        if (isRecreate()) {
            if (!opened) {
                // A false result is only logged; opening still goes ahead on whatever file
                // remains.
                if (!context.deleteDatabase(getName()))
                    Log.w(TAG, StringUtils.format("Issue when deleting the database %s",name));
                else
                    Log.i(TAG, StringUtils.format("Recreating the database: %s",name));
            }
        }

        SQLiteDatabase result = createDatabase(accessMode, context);
        // Set only after createDatabase returns, so a failed first open leaves the deletion
        // pending for the next call.
        opened = true;
        return result;
    }

    /**
     * Creates the SQLite database based on the mode passed under parameters.
     * @param accessMode
     * @param context
     * @return The SQLite database.
     */
    protected abstract SQLiteDatabase createDatabase(AccessMode accessMode, Context context);

    public String getName() {
        return name;
    }

    /**
     * @param recreate true to force a database recreate, false by default.
     */
    public void setRecreate(boolean recreate) {
        this.recreate = recreate;
    }

    /**
     * @return true to delete the database prior to opening it and create it again.
     */
    public boolean isRecreate() {
        return recreate;
    }
}
