/*
 * Orders Migration objects by their version numbers through StringUtils.compareInts, for the raw
 * Collections.sort call in MigrationLoader.
 */
package com.solnevio.sqlush.database;

import com.solnevio.sqlush.util.StringUtils;

import java.util.Comparator;

class MigrationComparator implements Comparator {

    final MigrationLoader loader;

    MigrationComparator(final MigrationLoader loader) {
        this.loader = loader;
    }

    public int compareVersions(Migration lhs, Migration rhs) {
        return StringUtils.compareInts(lhs.getVersion(), rhs.getVersion());
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast, so any non-Migration element throws ClassCastException.
        return compareVersions((Migration) o1, (Migration) o2);
    }
}
