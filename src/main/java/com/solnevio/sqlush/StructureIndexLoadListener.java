package com.solnevio.sqlush;

import com.solnevio.sqlush.client.Listener;
import com.solnevio.sqlush.model.Schema;

/**
 * Callback to handle the loading of the database structure in the index activity
 */
class StructureIndexLoadListener implements Listener {
    final StructureIndexActivity activity;

    StructureIndexLoadListener(StructureIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItem(Schema structure) {
        // The schema is stored before setupList and refreshUi run, so both see the new structure.
        this.activity.structureData = structure;
        this.activity.setupList();
        this.activity.refreshUi();
    }
}
