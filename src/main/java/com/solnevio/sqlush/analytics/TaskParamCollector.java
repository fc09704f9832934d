package com.solnevio.sqlush.analytics;

import com.google.android.gms.b.j;

/**
 * Visitor that copies each indexed parameter into the screen builder used by trackScreen.
 */
class TaskParamCollector implements ParamVisitor {
    final GmsEventTracker tracker;
    final j taskBuilder;

    TaskParamCollector(GmsEventTracker t, j b) {
        tracker = t;
        taskBuilder = b;
    }

    @Override
    public void accept(int id, String value) {
        taskBuilder.a(id, value);
    }
}
