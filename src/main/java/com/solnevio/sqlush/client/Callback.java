package com.solnevio.sqlush.client;

public interface Callback<T> {
    /**
     * Receives the value when it is ready.
     */
    void accept(T value);
}
