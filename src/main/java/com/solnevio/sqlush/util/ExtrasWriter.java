/*
 * Typed key-value sink filled by NavArgs.writeExtras, through IntentSink or BundleSink.
 */
package com.solnevio.sqlush.util;

interface ExtrasWriter {
    public void putLong(String key, long value);
    public void putString(String key, String value);
    public void putBoolean(String key, boolean value);
}
