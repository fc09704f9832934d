package com.solnevio.sqlush.completion;

/**
 * Computes similarity between two strings
 */
public interface Similarity {
    /**
     * Determines how similar the compared words are
     *
     * @param a first string to compare
     * @param b second string to compare
     * @return Float value between 0 and 1, where 0 indicates certain dissimilarity
     *         and 1 indicates certain sameness.
     */
    float score(String a, String b);
}
