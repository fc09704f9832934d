/*
 * Stand-in for GoogleApiClient.Builder (Google Play services, not served here). Members:
 * q(Context) = Builder(Context), a(Api) = addApi, a(Scope) = addScope, a(ConnectionCallbacks) =
 * addConnectionCallbacks, a(OnConnectionFailedListener) = addOnConnectionFailedListener,
 * b() = build().
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class q {
    private final List<Object> apisAndScopes = new ArrayList<>();
    private final List<r> callbacks = new ArrayList<>();
    private final List<s> failureListeners = new ArrayList<>();

    public q(Context context) {
    }

    public q a(Api api) {
        apisAndScopes.add(api);
        return this;
    }

    public q a(Scope scope) {
        apisAndScopes.add(scope);
        return this;
    }

    public q a(r connectionCallbacks) {
        callbacks.add(connectionCallbacks);
        return this;
    }

    public q a(s failureListener) {
        failureListeners.add(failureListener);
        return this;
    }

    /**
     * Builds even with no API added; the real build() throws then.
     */
    public p b() {
        return new p(apisAndScopes, callbacks, failureListeners);
    }
}
