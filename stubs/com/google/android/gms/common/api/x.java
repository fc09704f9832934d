/*
 * Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services, not served
 * here). Member: a(Result) = onResult(Result).
 */
package com.google.android.gms.common.api;

public interface x {
    void a(w result);
}
