/*
 * Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services, not served
 * here): a sign-in client that signs in on every connect. Members: b() = connect(),
 * c() = disconnect(), d() = isConnected(), e() = isConnecting(). failNextConnect(ConnectionResult)
 * is a test hook of this stand-in only (the real class has none): the next connect fails with the
 * given result.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public final class p {
    private static final String TAG = "GoogleApiClient";
    private static ConnectionResult nextFailure;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> apisAndScopes;
    private final List<r> callbacks;
    private final List<s> failureListeners;
    private boolean connecting;
    private boolean connected;

    p(List<Object> apisAndScopes, List<r> callbacks, List<s> failureListeners) {
        this.apisAndScopes = new ArrayList<>(apisAndScopes);
        this.callbacks = new ArrayList<>(callbacks);
        this.failureListeners = new ArrayList<>(failureListeners);
    }

    /**
     * Makes the next connect of any client fail with the given result (for tests).
     */
    public static synchronized void failNextConnect(ConnectionResult result) {
        nextFailure = result;
    }

    private static synchronized ConnectionResult takeNextFailure() {
        final ConnectionResult result = nextFailure;
        nextFailure = null;
        return result;
    }

    /**
     * Unlike the real client, which talks to Google Play services, this one always connects on the
     * main looper unless failNextConnect queued a failure.
     */
    public void b() {
        if (connecting || connected)
            return;
        connecting = true;
        final ConnectionResult failure = takeNextFailure();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A disconnect before this runs cancels the connect.
                if (!connecting)
                    return;
                connecting = false;
                if (failure != null) {
                    Log.i(TAG, "Sign-in failed with error " + failure.getErrorCode());
                    for (s listener : failureListeners)
                        listener.a(failure);
                } else {
                    connected = true;
                    Log.i(TAG, "Signed in; connected to " + apisAndScopes);
                    for (r callback : callbacks)
                        callback.a((Bundle) null);
                }
            }
        });
    }

    public void c() {
        connecting = false;
        if (connected) {
            connected = false;
            Log.i(TAG, "Disconnected");
        }
    }

    public boolean d() {
        return connected;
    }

    public boolean e() {
        return connecting;
    }
}
