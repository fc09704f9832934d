/*
 * Receives each indexed parameter from GmsEventTracker.fillParams and hands it, with its index
 * unchanged, to the event builder it was created with.
 */
package com.solnevio.sqlush.analytics;

class EventParamCollector implements ParamVisitor {
    final GmsEventTracker tracker;
    final com.google.android.gms.b.g builder;

    EventParamCollector(GmsEventTracker t, com.google.android.gms.b.g b) {
        tracker = t;
        builder = b;
    }

    @Override
    public void accept(int id, String value) {
        builder.a(id, value);
    }
}
