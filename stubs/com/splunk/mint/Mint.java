/*
 * Stand-in for com.splunk.mint.Mint (Splunk MINT crash reporting, not served here): logs with
 * android.util.Log instead of reporting to a server. Members keep their real names:
 * initAndStartSession, logExceptionMessage, clearExtraData, addExtraData, leaveBreadcrumb.
 */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Mint {
    private static final String TAG = "Mint";
    private static final Map<String, String> extraData = new LinkedHashMap<>();

    private Mint() {
    }

    /**
     * Ignores apiKey and sends nothing; real MINT starts a reporting session.
     */
    public static void initAndStartSession(Context context, String apiKey) {
        Log.i(TAG, "Session started for " + context.getPackageName());
    }

    public static synchronized void logExceptionMessage(String key, String value, Exception ex) {
        Log.w(TAG, key + ": " + value + " " + extraData, ex);
    }

    public static synchronized void clearExtraData() {
        extraData.clear();
    }

    public static synchronized void addExtraData(String key, String value) {
        extraData.put(key, value);
        Log.d(TAG, "Extra data " + key + " = " + value);
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        Log.i(TAG, "Breadcrumb: " + breadcrumb);
    }
}
