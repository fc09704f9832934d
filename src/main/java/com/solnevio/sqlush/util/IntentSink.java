/*
 * Implements ExtrasWriter by storing each value as an extra on the wrapped Intent;
 * NavArgs.buildIntent passes one so that writeExtras fills the launch intent.
 */
package com.solnevio.sqlush.util;

import android.content.Intent;

class IntentSink implements ExtrasWriter {
    final Intent intent;

    public IntentSink(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void putLong(String key, long value) {
        this.intent.putExtra(key, value);
    }

    @Override
    public void putString(String key, String value) {
        this.intent.putExtra(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        this.intent.putExtra(key, value);
    }
}
