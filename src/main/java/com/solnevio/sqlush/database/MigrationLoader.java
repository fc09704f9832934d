/*
 * Builds one SQL script from the versioned migration assets of a directory. listMigrations lists
 * the directory through the AssetResolver, keeps the names whose parsed version is above zero and
 * sorts them by version. load then appends the resource text of each migration whose version lies
 * between minVersion and maxVersion, both inclusive, in that order.
 */
package com.solnevio.sqlush.database;

import android.util.Log;

import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.util.AssetResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MigrationLoader implements ScriptSource {
    private static final String TAG = MigrationLoader.class.getName();
    private final String directory;
    private final AssetResolver source;
    private final int minVersion;
    private final int maxVersion;

    public MigrationLoader(final AssetResolver source, final String directory, final int minVersion, final int
        maxVersion) {

        // Both bounds must be positive and ordered; for example 1 and 3 is accepted, while 0 and 3
        // or 3 and 1 throws.
        if (minVersion <= 0 || maxVersion <= 0)
            throw new IllegalArgumentException();

        if (minVersion > maxVersion)
            throw new IllegalArgumentException();

        this.directory = directory;
        this.source = source;
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
    }

    private List listMigrations() {
        String[] resolved = null;
        try {
            // A listing failure is logged and treated like an empty directory, so load returns an
            // empty script.
            resolved = source.list(directory);
        } catch (IOException ex) {
            Log.e(TAG, "Error when retrieving the db definition from the assets", ex);
        }

        final List result = new ArrayList();

        if (resolved == null)
            return result;

        // With find and the greedy prefix, the version comes from the last v followed by digits
        // before the sql ending: for "schema-v12.sql" group 1 is "12"; the unescaped dot matches
        // any character.
        final Pattern pattern = Pattern.compile(".*-?v([0-9]+).sql");

        for (String migrationFile : resolved) {
            final Matcher matcher = pattern.matcher(migrationFile);
            if (matcher.find()) {
                final Integer version = Integer.parseInt(matcher.group(1));
                if (version > 0)
                    result.add(new Migration(version, migrationFile));
            }
        }
        Collections.sort(result, new MigrationComparator(this));

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SqlScript load() {
        final SqlScript result = new SqlScript();
        for (Object obj : listMigrations()) {
            final Migration migration = (Migration) obj;
            // Example: with bounds 2 and 3 and files v1, v2, v3 and v4, only v2 and then v3 are
            // appended.
            if (migration.getVersion() >= minVersion  && migration.getVersion() <= maxVersion) {
                result.append(ResourceScriptSource.readResource(source, directory + "/" + migration.getPath()));
            }
        }
        return result;
    }
}
