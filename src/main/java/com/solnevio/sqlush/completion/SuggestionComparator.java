/*
 * Orders candidates for the top-N collector by adjusted score, and on equal scores by text length
 * so the shorter text is preferred.
 */
package com.solnevio.sqlush.completion;

import com.solnevio.sqlush.util.StringUtils;

import java.util.Comparator;

class SuggestionComparator implements Comparator {
    final SuggestionIndex owner;

    SuggestionComparator(SuggestionIndex owner) {
        super();
        this.owner = owner;
    }

    public int compareCandidates(Candidate first, Candidate second) {
        int result = StringUtils.compareFloats(first.getAdjustedScore(), second.getAdjustedScore());
        if (result == 0) {
            // Use smallest length as tie breaker
            return StringUtils.compareInts(second.getText().length(), first.getText().length());
        }
        return result;
    }

    @Override
    public int compare(Object objA, Object objB) {
        return compareCandidates((Candidate) objA, (Candidate) objB);
    }
}
