/*
 * Base Playback that keeps the registered GameServiceListeners and lets subclasses broadcast
 * connection events to them. Listeners are called in registration order on the calling thread, and
 * a listener added twice is called twice.
 */
package com.solnevio.sqlush.game;

import java.util.ArrayList;
import java.util.List;

public abstract class ListenerHub extends Playback {
    private final List<GameServiceListener> listeners = new ArrayList<>();

    protected void notifyConnectionFailed(com.google.android.gms.common.ConnectionResult result, boolean showOnConnect) {
        for (GameServiceListener listener : listeners) {
            listener.onConnectionFailed(result, showOnConnect);
        }
    }

    @Override
    public void addListener(GameServiceListener listener) {
        // Null is rejected here so the notify loops never reach a null listener.
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        listeners.add(listener);
    }

    protected void notifyConnected() {
        for (GameServiceListener listener : listeners) {
            listener.onConnected();
        }
    }

    protected void notifyError() {
        for (GameServiceListener listener : listeners) {
            listener.onError();
        }
    }

    protected void notifyDisconnected() {
        for (GameServiceListener listener : listeners) {
            listener.onDisconnected();
        }
    }
}
