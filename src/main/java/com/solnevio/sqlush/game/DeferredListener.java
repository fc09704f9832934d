package com.solnevio.sqlush.game;

/**
 * Triggers replay of buffered events once the delegate is connected. Other callbacks
 * are ignored.
 */
class DeferredListener implements GameServiceListener {
    final DeferredPlayback playback;

    DeferredListener(DeferredPlayback p) { playback = p; }

    @Override
    public void onConnected() {
        if (playback.delegate.isConnected()) {
            playback.flushPending();
        }
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult, boolean showOnConnect) {
    }
}
