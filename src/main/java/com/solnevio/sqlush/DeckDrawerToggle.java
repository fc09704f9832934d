/*
 * Keeps the deck selection screen in step with its navigation drawer. Once the drawer finishes
 * opening or closing, the screen is refreshed and the drawer state is written to settings. Opening
 * starts the showcase and closing dismisses it.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DeckDrawerToggle extends ActionBarDrawerToggle {
    final DeckSelectionActivity activity;

    public DeckDrawerToggle(DeckSelectionActivity activity, Activity hostActivity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(hostActivity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);

        this.activity = activity;
    }

    /**
     * Reads the open flag from the activity rather than from the callback, then passes it to
     * setDrawerMenuEnabled after the UI refresh.
     */
    private void syncDrawerState() {
        boolean open = activity.isDrawerOpen();

        activity.refreshUi();
        BaseActivity.getAppComponent().getSettings().setDrawerMenuEnabled(open);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncDrawerState();
        activity.startShowcaseIfNeeded();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncDrawerState();
        activity.dismissShowcase();
    }
}
