/*
 * Stand-in for HitBuilders.TimingBuilder (Google Play services analytics, not served here).
 * Members: b(String) = setCategory, a(String) = setVariable, a(long) = setValue; a(int, String)
 * and a() come from HitBuilder.
 */
package com.google.android.gms.b;

public final class l extends HitBuilder {
    public l() {
        super("timing");
    }

    public void b(String category) {
        set("category", category);
    }

    public void a(String variable) {
        set("variable", variable);
    }

    public void a(long value) {
        set("value", Long.toString(value));
    }
}
