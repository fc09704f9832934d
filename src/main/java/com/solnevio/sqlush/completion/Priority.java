package com.solnevio.sqlush.completion;

enum Priority {
    HIGH(2),
    MEDIUM(1),
    LOW(0);

    private final int weight;

    private Priority(int weight) {
        this.weight = weight;
    }

    public float boost() {
        float factor = 1.0F;
        if (this == HIGH) {
            // 10 % boost
            factor = 1.1F;
        } else if (this == LOW) {
            // 10 % penalty
            factor = 0.9F;
        }
        return factor;
    }

    /**
     * True when this priority's weight is higher than the other's, e.g.
     * HIGH.isHigherThan(MEDIUM).
     */
    public boolean isHigherThan(Priority other) {
        return other.weight < this.weight;
    }
}
