/*
 * Stand-in for HitBuilders.EventBuilder (Google Play services analytics, not served here).
 * Members: a(String) = setCategory, b(String) = setAction, c(String) = setLabel, a(long) =
 * setValue; a(int, String) and a() come from HitBuilder.
 */
package com.google.android.gms.b;

public final class g extends HitBuilder {
    public g() {
        super("event");
    }

    public void a(String category) {
        set("category", category);
    }

    public void b(String action) {
        set("action", action);
    }

    public void c(String label) {
        set("label", label);
    }

    public void a(long value) {
        set("value", Long.toString(value));
    }
}
