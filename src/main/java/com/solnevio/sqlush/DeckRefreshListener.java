/*
 * Adapts the deck selection activity to Resettable: each reset call refreshes the activity's
 * content.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.Resettable;

class DeckRefreshListener implements Resettable {
    final DeckSelectionActivity activity;

    DeckRefreshListener(DeckSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
        activity.refreshContent();
    }
}
