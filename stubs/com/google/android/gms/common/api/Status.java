/*
 * Stand-in for com.google.android.gms.common.api.Status (Google Play services, not served here).
 * Members: e() = isSuccess(); getStatusCode() keeps its real name.
 */
package com.google.android.gms.common.api;

public final class Status {
    private final int statusCode;

    /**
     * @param statusCode 0 for success, any other value for a failure
     */
    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean e() {
        // The library's isSuccess also accepts negative codes.
        return statusCode == 0;
    }
}
