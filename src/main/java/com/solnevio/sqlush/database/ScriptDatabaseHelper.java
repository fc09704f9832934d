/*
 * SQLiteOpenHelper fixed at version 1 that fills a new database from its owner's script source.
 */
package com.solnevio.sqlush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnevio.sqlush.util.DebugUtils;

class ScriptDatabaseHelper extends SQLiteOpenHelper {
    final ScriptDatabase owner;

    protected ScriptDatabaseHelper(ScriptDatabase owner, Context context, String name) {
        // With the version constant, script changes apply only to a newly created file, such as
        // one deleted for a recreate.
        super(context, name, null, 1);
        this.owner = owner;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //Executes the script
        DebugUtils.runScript(owner.scriptSource, db, ScriptDatabase.TAG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //no upgrades support
    }
}
