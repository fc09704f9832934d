/*
 * Write source: opens the owner's database in Writable mode and begins a transaction, and on
 * release ends that transaction before closing the database.
 */
package com.solnevio.sqlush.runner;

import android.database.sqlite.SQLiteDatabase;

class WritableSource implements DatabaseSource
{

    WritableSource(SQLiteRunner owner)
    {
        this.owner = owner;
    }

    public SQLiteDatabase getDatabase()
    {
    	
        SQLiteDatabase db = owner.helper.openDatabase(AccessMode.Writable, owner.context);
        db.beginTransaction();
        return db;
    }

    public void releaseDatabase(SQLiteDatabase db)
    {
        if(db != null)
        {
            db.endTransaction();
            db.close();
        }
    }

    final SQLiteRunner owner;

}
