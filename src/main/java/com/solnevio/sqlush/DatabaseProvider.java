/*
 * Maps database names to SQL runners, creating each runner on first request and reusing it after
 * that. A name resolves either to a database built from a script or to one shipped as an asset.
 * Each new runner wraps a SQLite runner in a cache and reports its results back here, where the
 * result message goes into the container's shared params.
 */
package com.solnevio.sqlush;

import android.util.Log;

import com.solnevio.sqlush.runner.BaseRunner;
import com.solnevio.sqlush.runner.CachedRunner;
import com.solnevio.sqlush.runner.RunnerListener;
import com.solnevio.sqlush.runner.RunnerProvider;
import com.solnevio.sqlush.runner.SQLiteRunner;
import com.solnevio.sqlush.database.AbstractDatabase;
import com.solnevio.sqlush.database.AssetDatabase;
import com.solnevio.sqlush.database.ResourceScriptSource;
import com.solnevio.sqlush.database.ScriptDatabase;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.util.AssetResolver;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.HashMap;

class DatabaseProvider extends RunnerProvider implements RunnerListener {

	final AppContainer container;
	/**
	 * Keyed by the exact requested name, so the same name in different letter case gets a separate
	 * runner.
	 */
	private final HashMap runners;
	private final AssetResolver resolver;

	public DatabaseProvider(AppContainer container, AssetResolver resolver) {
		super();
		this.runners = new HashMap();
		this.container = container;
		this.resolver = resolver;
	}

	/**
	 * Names are matched without regard to case; an unknown name is logged and then fails the
	 * not-null assertion.
	 */
	private AbstractDatabase resolveDatabase(String name) {
		Assertions.assertNotNull(name);
		AbstractDatabase db = null;
		if (name.equalsIgnoreCase("help"))
			db = new ScriptDatabase(name,
					new ResourceScriptSource(resolver, "db/help.sql"));
		else if (name.equalsIgnoreCase("chinook"))
			db = new AssetDatabase(name, "db/Chinook_Sqlite.sqlite");
		else if (name.equalsIgnoreCase("chinook_customer"))
			db = new AssetDatabase(name, "db/Chinook_Customer.sqlite");
		else if (name.equalsIgnoreCase("chinook_track"))
			db = new AssetDatabase(name, "db/Chinook_Track.sqlite");
		else
			Log.e(AppContainer.TAG, StringUtils.format("%s does not exist", new Object[] { name }));

		Assertions.assertNotNull(StringUtils.format("Database \"%s\" is not defined", new Object[] { name }),
				db);
		Assertions.assertTrue(StringUtils.format("Name of database \"%s\" is inconsistent",
				new Object[] { name }), db.getName().equals(name));
		return db;
	}

	@Override
	public BaseRunner getRunner(String name) {
		BaseRunner runner = (BaseRunner) runners.get(name);
		if (runner == null) {
			AbstractDatabase database = resolveDatabase(name);
			database.setRecreate(container.settings.shouldRecreateDb());
			runner = new CachedRunner(new SQLiteRunner(container.context, database), 20);
			runners.put(name, runner);
			// The listener is registered once, when the runner is created, so each result is
			// reported here only once.
			runner.addListener(this);
		}
		return runner;
	}

	@Override
	public void onResult(SqlScript source, Result result) {
		// Every result from any runner overwrites the sqlite-version param with its message.
		container.props.putParam("sqlite-version", result.getMessage());
	}
	

}
