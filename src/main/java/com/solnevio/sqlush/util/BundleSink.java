/*
 * Implements ExtrasWriter by putting each value into the wrapped Bundle, so NavArgs.toBundle can
 * reuse the same writeExtras code that builds intents.
 */
package com.solnevio.sqlush.util;

import android.os.Bundle;

class BundleSink implements ExtrasWriter {

    final Bundle bundle;

    public BundleSink(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void putLong(String key, long value) {
        this.bundle.putLong(key, value);
    }

    @Override
    public void putString(String key, String value) {
        this.bundle.putString(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        this.bundle.putBoolean(key, value);
    }
}
