/*
 * Stand-in for com.google.android.gms.common.api.PendingResult (Google Play services, not served
 * here). Member: a(ResultCallback) = setResultCallback(ResultCallback): the callback gets the
 * result on the main looper.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public final class PendingResult {
    private final w result;

    public PendingResult(w result) {
        this.result = result;
    }

    public void a(final x callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }
}
