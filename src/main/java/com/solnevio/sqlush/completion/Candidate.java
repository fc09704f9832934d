/*
 * Holds one completion text with its priority and the latest similarity score, and recomputes the
 * adjusted score each time a similarity is set so the two stay in step.
 */
package com.solnevio.sqlush.completion;

import com.solnevio.sqlush.util.StringUtils;

class Candidate {
    private float similarity = 0.0F;

    private float adjustedScore = 0.0F;

    private final String text;
    private final Priority priority;

    public Candidate(String text, Priority priority) {
        this.text = text;
        this.priority = priority;
    }

    private void updateAdjustedScore() {
        // Scales by the priority boost and caps at 1: HIGH with 0.95 gives 1.045, stored as 1.0,
        // while LOW with 0.5 gives 0.45.
        adjustedScore = Math.min(getSimilarity() * getPriority().boost(), 1.0F);
    }

    public String getText() {
        return text;
    }

    public void setSimilarity(float sim) {
        similarity = sim;
        updateAdjustedScore();
    }

    public Priority getPriority() {
        return priority;
    }

    public float getSimilarity() {
        return this.similarity;
    }

    public float getAdjustedScore() {
        return adjustedScore;
    }

    @Override
    public String toString() {
        return StringUtils.format("%s (Score: %f)", getText(), getAdjustedScore());
    }
}
