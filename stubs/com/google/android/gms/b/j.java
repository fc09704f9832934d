/*
 * Stand-in for HitBuilders.ScreenViewBuilder (Google Play services analytics, not served here).
 * Members: a(int, String) = setCustomDimension and a() = build, both from HitBuilder.
 */
package com.google.android.gms.b;

public final class j extends HitBuilder {
    public j() {
        super("screenview");
    }
}
