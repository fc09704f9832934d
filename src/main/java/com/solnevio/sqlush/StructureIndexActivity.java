/*
 * Lists the column names of a database schema. createIntent stores the database name under the
 * "Database" extra. onCreate reads it back and, when it is not blank, starts an asynchronous load
 * from the help database, sets the name on the default params and tracks the screen. The load
 * result goes to a StructureIndexLoadListener bound to this activity. setupList fills the list
 * from structureData once that field is set.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

public class StructureIndexActivity extends BaseActivity {
    private static final String LOG_TAG = StructureIndexActivity.class.getName();

    Schema structureData;

    public StructureIndexActivity() {
        super(R.layout.activity_structure_index, -1);
    }

    /**
     * Creates the intent to start the structure index activity.
     *
     * @param launchContext the current context
     * @param dbName the name of the database
     * @return the intent to start the structure index activity.
     */
    public static Intent createIntent(LaunchContext launchContext, String dbName) {
        Intent intent = new Intent(launchContext.getContext(), StructureIndexActivity.class);
        // This key must match the one onCreate reads back.
        intent.putExtra("Database", dbName);
        return intent;
    }

    final void setupList() {
        final ListView listView = (ListView) findViewById(R.id.listview_structureIndex);

        listView.setOnItemClickListener(new StructureItemClickListener(this));

        // With no schema, or a schema without column names, the list gets no adapter and stays
        // empty; the click listener is attached either way.
        if ((structureData != null) && (structureData.getColumnNames().size() != 0)) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, structureData.getColumnNames());
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected boolean shouldShowProgressSpinner() {
        return (structureData != null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        String dbName = null;

        if (extras != null) {
            dbName = extras.getString("Database");
        }

        // Missing extras or a blank name only log a warning; nothing is loaded and no screen is
        // tracked.
        if (StringUtils.isNotBlank(dbName)) {
            AppContainer.getInstance().getHelpDatabase().loadItemAsync(dbName, new StructureIndexLoadListener(this));
            AppContainer.getInstance().getDefaultParams().withDbName(dbName);
            AppContainer.getInstance().getEventTracker().trackScreen("structure-index");
        } else {
            Logger.warning(LOG_TAG, "No database name provided with the activity");
        }
    }
}
