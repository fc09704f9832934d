/*
 * Stand-in for HitBuilders.HitBuilder (Google Play services analytics, not served here), the base
 * of the hit builders g, j, k and l. Members: a(int, String) = setCustomDimension, a() = build.
 */
package com.google.android.gms.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class HitBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();

    HitBuilder(String hitType) {
        set("type", hitType);
    }

    final void set(String field, String value) {
        fields.put(field, value);
    }

    public void a(int index, String dimension) {
        set("dimension" + index, dimension);
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(fields);
    }
}
