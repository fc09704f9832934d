/*
 * Passes when the question settings match the stored constraint text, leaving the decision
 * entirely to matchesText.
 */
package com.solnevio.sqlush.model.comparison;

import com.solnevio.sqlush.model.SqlQuestion;

class ConstraintCheck extends Check {
    private final String constraint;
    private final SqlQuestion settings;

    public ConstraintCheck(SqlQuestion settings, String constraint) {
        this.constraint = constraint;
        this.settings = settings;
    }

    @Override
    public boolean isPassed() {
        return settings.matchesText(constraint);
    }
}
