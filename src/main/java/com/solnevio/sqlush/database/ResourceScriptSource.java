/*
 * Loads a single asset through an AssetResolver as a one-statement SqlScript; load delegates to
 * the static readResource, which MigrationLoader also calls for each migration file.
 */
package com.solnevio.sqlush.database;

import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.util.AssetResolver;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

public class ResourceScriptSource implements ScriptSource {
    private static final String TAG = ResourceScriptSource.class.getName();
    private final String resourceName;
    private final AssetResolver resources;

    public ResourceScriptSource(final AssetResolver resources, final String resourceName) {
        this.resourceName = resourceName;
        this.resources = resources;
    }

    public static SqlScript readResource(final AssetResolver resources, final String resourceName) {
        final String sql = resources.read(resourceName);
        SqlScript result = null;
        // Text that StringUtils.isNotBlank rejects yields null after an error log, as
        // ScriptSource.load permits; any other text is added whole as one statement, not split.
        if (StringUtils.isNotBlank(sql)) {
            result = new SqlScript();
            result.addStatement(sql);
        } else
            Logger.error(TAG, "Resource not found");
        return result;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public SqlScript load() {
        return readResource(resources, resourceName);
    }
}
