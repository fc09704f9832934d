/*
 * Reacts to games service events for the drawer. On connect or error, it makes the fragment reload
 * with no progress and saves whether the session is now connected under the google-app-connected
 * flag. Failed connections and disconnects change nothing.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.game.GameServiceListener;

class GamesConnectionCallback implements GameServiceListener {

    final DrawerMenuFragment fragment;

    GamesConnectionCallback(DrawerMenuFragment fragment) {
        this.fragment = fragment;
    }

    private void updateGoogleStatus(){
        fragment.onProgressLoaded(null);
        boolean connected = (fragment.getGameSession() != null && fragment.getGameSession().isConnected());
        BaseFragment.getAppComponent().getDefaultParams().putBool("google-app-connected", connected);
    }

    @Override
    public void onConnected() {
        updateGoogleStatus();

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult result, boolean dismissed) {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onError() {
        updateGoogleStatus();
    }
}
