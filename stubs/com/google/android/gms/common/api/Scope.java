/*
 * Stand-in for com.google.android.gms.common.api.Scope (Google Play services, not served here):
 * the type of Games.SCOPE_GAMES (games.c.b) and Drive.SCOPE_APPFOLDER (drive.a_2.c), handed to
 * q.a(Scope) (addScope).
 */
package com.google.android.gms.common.api;

public final class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
