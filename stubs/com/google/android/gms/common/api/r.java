/*
 * Stand-in for GoogleApiClient.ConnectionCallbacks (Google Play services, not served here).
 * Members: a(int) = onConnectionSuspended(int cause), a(Bundle) = onConnected(Bundle hint).
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface r {
    void a(int cause);

    void a(Bundle connectionHint);
}
