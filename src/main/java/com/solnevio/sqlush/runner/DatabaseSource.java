/*
 * Opens and releases the SQLite database that SQLiteRunner runs one script against.
 */
package com.solnevio.sqlush.runner;

import android.database.sqlite.SQLiteDatabase;

interface DatabaseSource
{

    public abstract SQLiteDatabase getDatabase();

    public abstract void releaseDatabase(SQLiteDatabase sqlitedatabase);
}
