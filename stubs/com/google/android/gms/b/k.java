/*
 * Stand-in for HitBuilders.SocialBuilder (Google Play services analytics, not served here).
 * Members: a(String) = setNetwork, b(String) = setAction; a(int, String) and a() come from
 * HitBuilder.
 */
package com.google.android.gms.b;

public final class k extends HitBuilder {
    public k() {
        super("social");
    }

    public void a(String network) {
        set("network", network);
    }

    public void b(String action) {
        set("action", action);
    }
}
