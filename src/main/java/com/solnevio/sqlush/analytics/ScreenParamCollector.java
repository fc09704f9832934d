package com.solnevio.sqlush.analytics;

import com.google.android.gms.b.j;

/**
 * Visitor that copies each indexed parameter into the screen builder used by trackScreen.
 */
class ScreenParamCollector implements ParamVisitor {
    final GmsEventTracker tracker;
    final j builder;

    ScreenParamCollector(GmsEventTracker t, j b) {
        tracker = t;
        builder = b;
    }

    @Override
    public void accept(int id, String value) {
        builder.a(id, value);
    }
}
