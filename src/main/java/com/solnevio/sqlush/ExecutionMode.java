package com.solnevio.sqlush;

/**
 * Modes of execution, each with a numeric code.
 */
public enum ExecutionMode {
    /**
     * The codes are fixed by hand, so reordering the constants does not change them.
     */
    AsyncWithCache(0),
    AsyncWithoutCache(1),
    Sync(2);

    private final int code;

    private ExecutionMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
