/*
 * Forwards each indexed parameter from GmsEventTracker.fillParams to the share builder it holds,
 * with the index unchanged.
 */
package com.solnevio.sqlush.analytics;

import com.google.android.gms.b.k;

class ShareParamCollector implements ParamVisitor {
    final GmsEventTracker tracker;
    final k builder;

    ShareParamCollector(GmsEventTracker t, k b) {
        tracker = t;
        builder = b;
    }

    @Override
    public void accept(int id, String value) {
        builder.a(id, value);
    }
}
