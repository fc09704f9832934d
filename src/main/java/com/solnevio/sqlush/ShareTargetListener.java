/*
 * Flushes pending analytics events when the user picks a share target, then returns false without
 * touching the intent.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.support.v7.widget.ShareActionProvider;

class ShareTargetListener implements ShareActionProvider.OnShareTargetSelectedListener {
    final BaseCardActivity activity;

    ShareTargetListener(BaseCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
        AppContainer app = AppContainer.getInstance();
        app.getEventTracker().flush();

        return false;
    }
}
