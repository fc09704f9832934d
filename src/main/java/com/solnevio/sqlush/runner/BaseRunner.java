/*
 * Shared base for runners: subclasses implement execute, and getSchema and listTables are built on
 * it, always with AccessMode.Readable. Listeners registered through addListener are only called
 * when a subclass invokes notifyListeners after running a script. Because both helpers go through
 * execute, their queries reach the listeners the same way user scripts do.
 */
package com.solnevio.sqlush.runner;

import android.util.Log;

import com.solnevio.sqlush.model.ColumnType;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Row;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.model.Table;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRunner {

	private static final String TAG = BaseRunner.class.getName();

	public Table getSchema(String tableName) {
		// LIMIT 1 keeps the query cheap while still returning the column names and types the Table
		// is built from.
		Result result = execute(new SqlScript("SELECT * FROM " + tableName + " LIMIT 1"), AccessMode.Readable);
		Table table = result.getTable();
		// A null table means execute failed; the Result's error message is logged and null is
		// returned.
		if (table != null) {
			if (result.getTable().getRowCount() == 0) {
				Log.w(TAG, "No row are returned, it is impossible to get the structure");
			}
			result.getTable().setName(tableName);
			// The fetched sample row is dropped so the returned Table describes only the
			// structure.
			result.getTable().removeLastRow();
		} else {
			Log.e(TAG, StringUtils.format("Error when getting the schema in table %s: %s", tableName, result.getErrorMessage()));
		}
		return table;
	}

	public abstract Result execute(SqlScript query, AccessMode mode);

	private final List listeners = new ArrayList();

	protected void notifyListeners(SqlScript query, Result result) {
		for (RunnerListener runnerListener : (List<RunnerListener>) listeners) {
			runnerListener.onResult(query, result);
		}
	}

	public final void addListener(RunnerListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException();
		}
		listeners.add(listener);
	}

	public String[] listTables() {
		// Excludes the Android and SQLite bookkeeping tables so only user tables are listed.
		String query = "SELECT name FROM sqlite_master WHERE type = 'table' and name not in ('android_metadata', 'sqlite_sequence')";
		Result result = execute(new SqlScript(query), AccessMode.Readable);
		ArrayList tables = new ArrayList();
		if (result.getTable() == null) {
			Log.e(TAG, "Error when listing the tables");
		} else {
			for (Row row : (Iterable<Row>) result.getTable().getRows()) {
				Assertions.assertEquals(ColumnType.STRING, result.getTable().getColumn(0).getType());
				tables.add((String) row.get(0));
			}
		}
		// When the query fails the list stays empty, so an empty array is returned, not null.
		return (String[]) tables.toArray(new String[tables.size()]);
	}

}
