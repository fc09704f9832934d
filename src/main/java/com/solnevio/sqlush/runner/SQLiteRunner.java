/*
 * Runs SqlScript objects against the SQLite database reached through the AbstractDatabase helper
 * and turns the last statement's cursor into a Table inside a Result. execute picks a
 * ReadableSource or WritableSource from the access mode, and executeQuery opens the database
 * through it, runs each statement and releases it in a finally block. Listeners are then notified
 * with the script and its Result. The context and helper fields are package-visible so both
 * sources can open the database through this runner. Each Result also carries the SQLite library
 * version.
 */
package com.solnevio.sqlush.runner;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.solnevio.sqlush.database.AbstractDatabase;
import com.solnevio.sqlush.model.Column;
import com.solnevio.sqlush.model.ColumnType;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Row;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.model.Table;
import com.solnevio.sqlush.util.CursorUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

import java.util.Iterator;

public class SQLiteRunner extends BaseRunner {

	private static final String TAG = SQLiteRunner.class.getName();

	final Context context;
	final AbstractDatabase helper;

	public SQLiteRunner(Context context, AbstractDatabase helper) {
		this.context = context;
		this.helper = helper;
	}

	/**
	 * SQL errors and too-short statements come back as a Result holding the exception, and an
	 * empty script yields an "empty" exception; any other runtime exception is logged with the
	 * script and version, then rethrown.
	 */
	private Result executeQuery(SqlScript query, DatabaseSource source) {
		Exception exception = null;
		Table result = null;
		Logger.errorOnMainThread(TAG,"Query executed in the UI thread");
		// Read before the script runs, from a separate in-memory database, so the version is
		// present in error results too.
		String sqliteVersion = getSqliteVersion();
		if (!SqlScript.isEmpty(query)) {
			SQLiteDatabase db = null;
			Cursor cursor = null;
			try {
				db = source.getDatabase();
				Assertions.assertTrue(db.isOpen());
				// Every statement but the last is run with execSQL; the last one produces the result table
				for (Iterator iterator = query.iterator(); iterator.hasNext();) {
					String subQuery = (String) iterator.next();
					if (iterator.hasNext()) {
						Logger.info(TAG, StringUtils.format("Executing execSQL: %s", subQuery));
						db.execSQL(subQuery);
					} else {
						Logger.info(TAG, StringUtils.format("Executing rawQuery: %s", subQuery));
						cursor = db.rawQuery(subQuery, null);
						result = new Table();
						fillResult(cursor, result);
					}
				}

			} catch (SQLException sqlException) {
				exception = sqlException;
			} catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
				// Turned into an SQLException so a malformed short statement reaches the caller as
				// an ordinary error Result instead of propagating.
				exception = new SQLException("Syntax error; query too short");
			} catch (RuntimeException runtimeException) {
				String errorMessage = StringUtils.format("Issue when running the query. Query: %s. DB Version: %s", query.format(), sqliteVersion);
				Logger.warning(TAG, errorMessage, runtimeException);
				throw runtimeException;
			} finally {
				// Runs on success and failure; releasing closes the database and, for a writable
				// source, first ends its transaction. db is still null here if opening failed.
				if (cursor != null) {
					cursor.close();
				}
				source.releaseDatabase(db);
			}
		} else {
			exception = new Exception("The query is empty");
		}
		// A Table is built only once the last statement has run, so a null table means the
		// recorded exception is reported instead.
		if (result == null) {
			return new Result(exception, sqliteVersion);
		} else {
			return new Result(result, sqliteVersion);
		}
	}

	/**
	 * Columns must be read first, because readRows relies on the column count and the type stored
	 * for each column.
	 */
	private void fillResult(Cursor cursor, Table result) {
		readColumns(cursor, result);
		readRows(cursor, result);
	}

	private void readColumns(Cursor cursor, Table result) {
		String columns[] = cursor.getColumnNames();
		for (int i = 0; i < columns.length; i++) {
			// The type is taken once per column here; readRows then reads every cell of that
			// column with this type, e.g. a column stored as INTEGER is always read with getInt.
			result.addColumn((new Column()).setName(columns[i]).setType(CursorUtils.readColumnType(cursor, i)));
		}

	}

	private void readRows(Cursor cursor, Table result) {
		// An empty cursor leaves the Table with its columns and no rows.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			Row row = new Row();
			for (int i = 0; i < result.getColumnCount(); i++) {
				// NULL is checked first, so a null cell never reaches the typed getters.
				if (cursor.isNull(i)) {
					row.addNull();
				} else {
					ColumnType columnType = result.getColumn(i).getType();
					switch (columnType) {
					case INTEGER:
						row.addInt(cursor.getInt(i));
						break;

					case FLOAT:
						row.addFloat(cursor.getFloat(i));
						break;

					case STRING:
						row.addString(cursor.getString(i));
						break;

					default:
						// Any other type still gets a null cell, keeping one cell per column; the
						// assertion only accepts UNKNOWN here.
						row.addNull();
						Assertions.assertEquals("DataType not handled", ColumnType.UNKNOWN, columnType);
						break;
					}
				}
			}

			result.addRow(row);
		}

	}

	@Override
	public Result execute(SqlScript query, AccessMode mode) {
		// A new source is built on each call, so no database handle is kept between calls.
		DatabaseSource source = mode == AccessMode.Readable ? new ReadableSource(this) : new WritableSource(this);
		Result result = executeQuery(query, source);
		notifyListeners(query, result);
		return result;
	}

	/**
	 * Uses a throwaway in-memory database so the version is read without opening the app's
	 * database; on any exception it returns "N/A".
	 */
	public String getSqliteVersion() {
		String sqlLiteVersion = "";
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			Logger.info(TAG, "Fetching SQLite version");
			db = SQLiteDatabase.openOrCreateDatabase(":memory:", null);

			String query = "select sqlite_version() AS sqlite_version";
			cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				sqlLiteVersion = sqlLiteVersion + cursor.getString(0);
			}
		} catch (Exception e) {
			Logger.warning(TAG, "Unable to retrieve the version of SQLite on Android");
			sqlLiteVersion = "N/A";
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}

		}
		return sqlLiteVersion;
	}

}
