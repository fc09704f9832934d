/*
 * Stand-in for GoogleApiClient.OnConnectionFailedListener (Google Play services, not served here).
 * Member: a(ConnectionResult) = onConnectionFailed(ConnectionResult).
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface s {
    void a(ConnectionResult result);
}
