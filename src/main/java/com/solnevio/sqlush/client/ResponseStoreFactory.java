/*
 * Creates a ResponseStore for the requested AccessMode.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.runner.AccessMode;

public abstract class ResponseStoreFactory {
    public abstract ResponseStore createStore(AccessMode mode);
}
