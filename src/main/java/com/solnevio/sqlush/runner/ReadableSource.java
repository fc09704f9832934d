/*
 * Read source: opens the owner's database in Readable mode and closes it on release, doing nothing
 * for a null database.
 */
package com.solnevio.sqlush.runner;

import android.database.sqlite.SQLiteDatabase;

class ReadableSource implements DatabaseSource
{

    ReadableSource(SQLiteRunner owner)
    {
        this.owner = owner;
    }

    public SQLiteDatabase getDatabase()
    {
    	
        return owner.helper.openDatabase(AccessMode.Readable, owner.context);
    }

    public void releaseDatabase(SQLiteDatabase db)
    {
        if(db != null)
            db.close();
    }

    final SQLiteRunner owner;

}
