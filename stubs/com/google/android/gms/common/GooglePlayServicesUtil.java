/*
 * Stand-in for com.google.android.gms.common.GooglePlayServicesUtil (Google Play services, not
 * served here). Members keep their real names: isGooglePlayServicesAvailable(Context) (answers
 * ConnectionResult.SUCCESS: the stand-ins are always there) and getErrorDialog(int, Activity, int).
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        // Fixed here; the library checks the services installed on the device.
        return ConnectionResult.SUCCESS;
    }

    /**
     * A dialog that tells the services are unavailable; there is nothing here that could repair
     * them, so requestCode is never answered.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services are unavailable (error " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
