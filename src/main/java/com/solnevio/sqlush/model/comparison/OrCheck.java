/*
 * Passes if either wrapped check passes. The second check is evaluated only when the first fails,
 * so it is skipped whenever the first passes.
 */
package com.solnevio.sqlush.model.comparison;

public class OrCheck extends Check {
    private final Check first;
    private final Check second;

    public OrCheck(Check first, Check second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean isPassed() {
        boolean result = first.isPassed();
        return !result ? second.isPassed() : result;
    }
}
