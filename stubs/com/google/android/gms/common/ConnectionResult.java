/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services, not served
 * here). Members keep their real names: hasResolution(), startResolutionForResult(Activity, int),
 * getErrorCode(); SUCCESS is the real constant. The resolution is a plain Intent started for a
 * result instead of a PendingIntent.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;
    private final Intent resolution;

    /**
     * @param resolution the screen that can fix the failure, or null when there is none
     */
    public ConnectionResult(int errorCode, Intent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!hasResolution())
            return;
        try {
            activity.startActivityForResult(resolution, requestCode);
        } catch (ActivityNotFoundException ex) {
            throw new IntentSender.SendIntentException(ex);
        }
    }

    public int getErrorCode() {
        return errorCode;
    }
}
