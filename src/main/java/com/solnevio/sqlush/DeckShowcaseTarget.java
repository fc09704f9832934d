/*
 * Supplies the showcase with its target view. The view is fetched from the activity's drawer menu
 * on each call, not cached.
 */
package com.solnevio.sqlush;

import android.view.View;

import com.solnevio.sqlush.showcase.ViewProvider;

class DeckShowcaseTarget implements ViewProvider {
    final DeckSelectionActivity activity;

    DeckShowcaseTarget(DeckSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView() {
        return activity.drawerMenu.getMenuView();
    }
}
