/*
 * Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Play services, not served
 * here): its trackers log each hit instead of sending it. Members keep their real names:
 * getInstance(Context), newTracker(int configResId) (returns the Tracker stand-in b.o),
 * dispatchLocalHits().
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.b.o;

public final class GoogleAnalytics {
    private static final String TAG = "GoogleAnalytics";
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    public o newTracker(int configResId) {
        return new o(configResId);
    }

    public void dispatchLocalHits() {
        // Only logs; the library dispatches queued hits.
        Log.i(TAG, "dispatchLocalHits: every hit was logged when sent, none is queued");
    }
}
