package app.similarity.text;

import app.similarity.math.MathUtils;
import app.similarity.text.cost.CharSubstitutionCost;
import app.similarity.text.cost.SubstitutionCost;
import java.io.Serializable;

/**
 * An implementation of the Levenshtein distance. This is a measure of how similar two strings
 * <code>s</code> and <code>t</code> are. It is defined as the minimum number of operations needed to transform one of the
 * strings into the other, where an operation is an insertion, deletion, or substitution of a single character.
 */

public final class LevenshteinDistance extends StringMetric implements Serializable {
    /**
     * Cost calculator that determines substitution cost between characters.
     */
    private final SubstitutionCost costCalculator;

    /**
     * Stored but not read by this class.
     */
    private final float tolerance = 0.00018F;

    public LevenshteinDistance() {
        costCalculator = new CharSubstitutionCost();
    }

    /**
     * Normalises the edit distance by the longer length. For example, "kitten" and "sitting" have
     * distance 3 and a longer length of 7, giving 1 - 3/7 ≈ 0.571.
     */
    @Override
    public float similarity(final String firstString, final String secondString) {
        // A null argument throws NullPointerException here, inside distance, before the lengths
        // below are read.
        final float thisDistance = distance(firstString, secondString);
        float maximumLength = firstString.length();
        if (maximumLength < secondString.length()) {
            maximumLength = secondString.length();
        }

        // Two empty strings would divide zero by zero, so they score 1. The result stays in [0,1]
        // because the distance never exceeds the longer length.
        return maximumLength == 0.0F ? 1.0F : 1.0F - thisDistance / maximumLength;
    }

    /**
     * @param s The first string to compare.
     * @param t The second string to compare.
     * @return The Levenshtein edit distance between s and t.
     */
    public float distance(final String s, final String t) {
        // Standard dynamic-programming edit distance, using O(n*m) float cells.
        final int n = s.length();
        final int m = t.length();
        // An empty side needs one insertion per character of the other side, so no table is built.
        if (n == 0) {
            return m;
        } else if (m == 0) {
            return n;
        }

        // Cell d[i][j] holds the cost of turning the first i chars of s into the first j chars of
        // t.
        final float[][] d = new float[n + 1][m + 1];

        // Column 0 is i deletions and row 0 is i insertions. The inner cells depend on both being
        // filled first.
        for (int i = 0; i <= n; i++) {
            d[i][0] = i;
        }
        for (int i = 0; i <= m; i++) {
            d[0][i] = i;
        }

        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                // The cost calculator takes zero-based indices, so i - 1 and j - 1 address the
                // characters that end the prefixes.
                final float cost = costCalculator.cost(s, i - 1, t, j - 1);
                // The three options are deletion, insertion and substitution or match, in that
                // order. Each insertion or deletion costs exactly 1.
                d[i][j] = MathUtils.min3(
                        d[i - 1][j] + 1.0F,
                        d[i][j - 1] + 1.0F,
                        d[i - 1][j - 1] + cost
                );
            }
        }

        return d[n][m];
    }
}
