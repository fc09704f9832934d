/*
 * Opens the query result screen for the table clicked in the structure index list.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solnevio.sqlush.util.LaunchContext;

/**
 * Showing the structure of a table
 */
class StructureItemClickListener implements AdapterView.OnItemClickListener {
    final StructureIndexActivity activity;

    StructureItemClickListener(StructureIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter's items must be strings, and the activity's structureData must already be
        // loaded, since both go straight into the table intent.
        String value = (String) parent.getItemAtPosition(position);
        Intent intent = QueryResultActivity.createTableIntent(new LaunchContext(this.activity),
                value, this.activity.structureData);
        this.activity.startActivity(intent);
    }
}
