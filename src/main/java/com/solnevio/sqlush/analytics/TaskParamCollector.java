/*
 * Forwards each indexed parameter from GmsEventTracker.fillParams to the builder used by
 * trackScreen, with the index unchanged.
 */
package com.solnevio.sqlush.analytics;

import com.google.android.gms.b.j;

class TaskParamCollector implements ParamVisitor {
    final GmsEventTracker tracker;
    final j builder;

    TaskParamCollector(GmsEventTracker t, j b) {
        tracker = t;
        builder = b;
    }

    @Override
    public void accept(int id, String value) {
        builder.a(id, value);
    }
}
