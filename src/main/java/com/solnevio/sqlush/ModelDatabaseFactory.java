/*
 * Opens the app's model database through a new helper on every call and wraps it in a SqlStore;
 * the requested mode picks a readable or a writable connection.
 */
package com.solnevio.sqlush;

import android.database.sqlite.SQLiteDatabase;

import com.solnevio.sqlush.client.DatabaseHelper;
import com.solnevio.sqlush.client.ResponseStore;
import com.solnevio.sqlush.client.ResponseStoreFactory;
import com.solnevio.sqlush.client.SqlStore;
import com.solnevio.sqlush.runner.AccessMode;
import com.solnevio.sqlush.util.AssetManagerResolver;

class ModelDatabaseFactory extends ResponseStoreFactory {
	
	final AppContainer container;

	ModelDatabaseFactory(AppContainer container) {
		super();
		this.container = container;
	}

	@Override
	public ResponseStore createStore(AccessMode mode) {
		DatabaseHelper helper = new DatabaseHelper(container.context,
				new AssetManagerResolver(container.context.getAssets()), "db-model");
		// Any mode other than Readable opens a writable database.
		SQLiteDatabase db = (mode == AccessMode.Readable ? helper.getReadableDatabase()
				: helper.getWritableDatabase());
		return new SqlStore(container.context, db);
	}
	
}
