package app.similarity.text;

/**
 * Base type for string similarity measures. Each subclass supplies one similarity score per pair
 * of strings.
 */
public abstract class StringMetric {

    /**
     * Computes the similarity between two strings.
     * <p/>
     * Result should be in range [0,1].
     * Identical strings should have a score of 1.
     * Entirely dissimilar strings should have a score of 0.
     * If either input string is null, the result is undefined.
     *
     * @param firstString the first string to compare
     * @param secondString the second string to compare
     * @return The similarity score of the two input strings.
     */

    public abstract float similarity(final String firstString, final String secondString);
}
