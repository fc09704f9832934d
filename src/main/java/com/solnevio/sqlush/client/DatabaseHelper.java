/*
 * Builds and upgrades the app's SQLite schema by running migration scripts read through an
 * AssetResolver, with SQLiteOpenHelper deciding which callback runs. A new database gets the
 * script range from 1 to the configured version, and an upgrade gets the range after the stored
 * version up to the target. Version defaults to 2.
 */
package com.solnevio.sqlush.client;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solnevio.sqlush.database.MigrationLoader;
import com.solnevio.sqlush.util.AssetResolver;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Opens the database file named "CARDS"; the migration folder only selects the scripts to run.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String LOG_TAG = DatabaseHelper.class.getName();
    private final String migrationFolder;
    private final AssetResolver schemaSource;
    private final int version;

    public DatabaseHelper(Context context, AssetResolver resolver, String migrationFolder) {
        this(context, resolver, migrationFolder, 2);
    }

    public DatabaseHelper(Context context, AssetResolver resolver, String migrationFolder, int version) {
        super(context, "CARDS", null, version);
        this.migrationFolder = migrationFolder;
        schemaSource = resolver;
        this.version = version;

        // Java requires the super call to come first, so this check can only follow it; any
        // version above 2 throws IllegalArgumentException.
        if (version > 2) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.w(LOG_TAG, "Creating database");
        // For a fresh database with version 2, the loader is given the range 1 to 2.
        DebugUtils.runScript(new MigrationLoader(schemaSource, migrationFolder, 1, version), db, LOG_TAG);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int currentVersion, int targetVersion) {
        // Only forward upgrades are accepted here.
        Assertions.assertTrue(currentVersion < targetVersion);
        Log.w(LOG_TAG, StringUtils.format("Upgrading database from version %d to %d", currentVersion, targetVersion));
        // Starting at currentVersion + 1 skips scripts already applied; upgrading 1 to 2 passes
        // the range 2 to 2.
        DebugUtils.runScript(new MigrationLoader(schemaSource, migrationFolder, currentVersion + 1, targetVersion), db, LOG_TAG);
    }
}
