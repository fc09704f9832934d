/*
 * Builds and configures the database menu items shared by several screens, using the schema the
 * provider returns at call time. prepareMenuItems decides which of the two items is visible from
 * how many names the schema reports. createIntentForMenuItem turns a selected item into the
 * matching screen intent.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Menu actions shared in different activities
 */
public class MenuActions {
    private final Activity activity;
    private final CurrentDatabaseProvider databaseProvider;

    public MenuActions(Activity activity, CurrentDatabaseProvider databaseProvider) {
        if (activity == null) {
            throw new IllegalArgumentException();
        }
        this.activity = activity;
        this.databaseProvider = databaseProvider;
    }

    public Intent createIntentForMenuItem(MenuItem item) {
        Schema database = this.databaseProvider.getCurrentDatabase();

        // Stays null for other menu items or when no schema is available, so callers must handle a
        // null intent.
        Intent newActivity = null;

        switch (item.getItemId()) {
            case R.id.action_access_db:
                if (database != null) {
                    newActivity = StructureIndexActivity.createIntent(new LaunchContext(this.activity),
                            database.getName());
                }
                break;
            case R.id.action_access_first_table_in_db:
                // The first-table action also needs at least one name, since it opens the first
                // name the schema reports.
                if (database != null && database.getColumnNames().size() > 0) {
                    String firstTable = database.getFirstColumn();

                    newActivity = QueryResultActivity.createTableIntent(new LaunchContext(
                                    this.activity), firstTable, database);
                }
                break;
        }

        return newActivity;
    }

    public void prepareMenuItems(Menu menu) {
        Schema database = this.databaseProvider.getCurrentDatabase();

        MenuItem dbMenu = menu.findItem(R.id.action_access_db);
        MenuItem tableFirst = menu.findItem(R.id.action_access_first_table_in_db);
        // With no schema or no names, both items are hidden. With several names only the index
        // item stays. With exactly one name, the first-table item stays and its title includes
        // that name.
        if (database == null || database.getColumnNames().size() == 0) {
            DebugUtils.setItemVisible(dbMenu, false);
            DebugUtils.setItemVisible(tableFirst, false);
        }
        else if (database.getColumnNames().size() > 1) {
            // Hide table item
            DebugUtils.setItemVisible(tableFirst, false);
        } else {
            // Hide database item
            Assertions.assertTrue(database.getColumnNames().size() == 1);
            DebugUtils.setItemVisible(dbMenu, false);

            if (tableFirst != null) {
                tableFirst.setTitle(activity.getResources().getString(R.string.action_access_first_table_in_db,
                        database.getFirstColumn()));
            }
        }
    }
}
