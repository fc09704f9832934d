/*
 * Stand-in for com.google.android.gms.common.api.Result (Google Play services, not served here).
 * Member: b() = getStatus().
 */
package com.google.android.gms.common.api;

public interface w {
    Status b();
}
