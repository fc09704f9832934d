/*
 * Connection callbacks for a GameActivity's games service. Connecting and erroring both write the
 * current connected state to the default params and leave a breadcrumb. A failure stores the
 * ConnectionResult on the activity and, when resolution is possible, starts the login prompt whose
 * result GameActivity.onActivityResult handles under request code 1003.
 */
package com.solnevio.sqlush;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Routes game service callbacks to the activity and keeps the google-play-connect setting in step
 * with the service's isConnected state.
 */
class GameConnectionListener implements com.solnevio.sqlush.game.GameServiceListener {
    final GameActivity activity;

    GameConnectionListener(GameActivity activity) {
        this.activity = activity;
    }

    private void saveGooglePlayConnectState() {
        // Stores the service's live isConnected value, so onError records whatever state the
        // service reports at that moment.
        BaseActivity.getAppComponent().getDefaultParams().putBool(
                "google-play-connect", activity.gameService.isConnected());
    }

    @Override
    public void onConnected() {
        saveGooglePlayConnectState();
        BaseActivity.getAppComponent().getBreadcrumbTracker().leaveBreadcrumb(GameActivity.LOG_TAG, "Connected to Google Play");
        activity.refreshUi();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result, boolean isResolutionAvailable) {
        // A failure callback is expected only while the service is disconnected.
        Assertions.assertTrue(!activity.gameService.isConnected());
        activity.connectionResult = result;

        if (isResolutionAvailable) {
            Intent loginIntent = GameLoginPromptActivity.createIntent(activity);
            activity.startActivityForResult(loginIntent, 1003);
        }
    }

    @Override
    public void onDisconnected() {
        // A later login prompt result then finds no stored failure and just attaches again.
        activity.connectionResult = null;
    }

    @Override
    public void onError() {
        saveGooglePlayConnectState();
        BaseActivity.getAppComponent().getBreadcrumbTracker().leaveBreadcrumb(GameActivity.LOG_TAG, "Disconnected from Google Play");
    }
}
