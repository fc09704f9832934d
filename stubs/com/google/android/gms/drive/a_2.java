/*
 * Stand-in for com.google.android.gms.drive.Drive (Google Play services, not served here).
 * Members: f = API, c = SCOPE_APPFOLDER.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class a_2 {
    public static final Api f = new Api("Drive.API");
    public static final Scope c = new Scope("https://www.googleapis.com/auth/drive.appfolder");

    private a_2() {
    }
}
