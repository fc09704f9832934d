/*
 * Pairs a version number with the asset file name it was parsed from, for sorting and range
 * filtering by MigrationLoader.
 */
package com.solnevio.sqlush.database;

class Migration {

    private final int   version;
    private final String path;

    public Migration(int version, String path) {
        this.version = version;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getVersion() {
        return version;
    }
}
