/*
 * Counts the validated answers in this list that are in one validation state or in any of a set of
 * states.
 */
package com.solnevio.sqlush.model;

import java.util.EnumSet;

public class AnswerCounter extends IdentifiableList<ValidatedAnswer> {
    public int countState(ValidationState state) {
        return countInStates(state != null ? EnumSet.of(state) : null);
    }

    /**
     * A null set counts every answer, and an empty set counts none.
     */
    public int countInStates(EnumSet<ValidationState> set) {
        int count = 0;
        for (ValidatedAnswer answer : this)
            if (!(set == null || set.contains(answer.getState())))
                continue;
            else
                count++;

        return count;
    }
}
