/*
 * Stand-in for com.google.android.gms.common.api.Api (Google Play services, not served here): the
 * type of Games.API (games.c.c) and Drive.API (drive.a_2.f), handed to q.a(Api) (addApi).
 */
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
