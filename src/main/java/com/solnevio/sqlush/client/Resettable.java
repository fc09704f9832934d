/*
 * Declares one no-argument reset method for implementing types to provide.
 */
package com.solnevio.sqlush.client;

public interface Resettable {
    void reset();
}
