/*
 * Holds a comparison status together with an expected and an actual result.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.Result;

public class ComparisonOutcome {
    private final ComparisonStatus status;
    private final Result actual;
    private final Result expected;

    /**
     * The first result becomes expected and the second becomes actual, so argument order matters.
     */
    public ComparisonOutcome(ComparisonStatus status, Result a, Result b) {
        this.status = status;
        this.actual = b;
        this.expected = a;
    }

    public Result getActual() {
        return actual;
    }

    public ComparisonStatus getStatus() {
        return status;
    }
}
