/*
 * Stand-in for com.google.android.gms.analytics.Tracker (Google Play services, not served here):
 * logs each hit instead of sending it. Members: a(String) = setScreenName, a(Map) = send.
 */
package com.google.android.gms.b;

import android.util.Log;

import java.util.Map;

public final class o {
    private static final String TAG = "AnalyticsTracker";
    private final int configResId;
    private String screenName;

    public o(int configResId) {
        this.configResId = configResId;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        // Logs, unlike Tracker.send, which sends.
        Log.i(TAG, "Hit (tracker 0x" + Integer.toHexString(configResId) + ", screen " + screenName + "): " + hit);
    }
}
