/*
 * Builds a database when it is first created by running a ScriptSource through
 * ScriptDatabaseHelper, whose onCreate reads this class's package-visible scriptSource and TAG.
 */
package com.solnevio.sqlush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnevio.sqlush.runner.AccessMode;

/**
 * This class is intended to create the database initially from a source file of the
 * assets.
 */
public class ScriptDatabase extends AbstractDatabase {

    final static String TAG = ScriptDatabase.class.getName();
    final ScriptSource scriptSource;

    public ScriptDatabase(String internalName, ScriptSource scriptSource) {
        super(internalName);
        this.scriptSource = scriptSource;
    }

    @Override
    protected SQLiteDatabase createDatabase(AccessMode accessMode, Context context) {
        final ScriptDatabaseHelper helper = new ScriptDatabaseHelper(this, context, getName());
        // Readable gets a readable database, any other mode a writable one; either call runs
        // onCreate when the database file does not exist yet.
        return accessMode == AccessMode.Readable ? helper.getReadableDatabase() : helper.getWritableDatabase();
    }

}
