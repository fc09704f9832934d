/*
 * Checks the edit-distance metric against hand-counted cases, and its similarity as one minus the
 * distance over the longer length.
 */
package app.similarity.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevenshteinDistanceTest {

    @Test
    public void distanceCountsEditsAndSimilarityNormalisesIt() {
        LevenshteinDistance metric = new LevenshteinDistance();
        assertEquals(3f, metric.distance("kitten", "sitting"), 0f);
        assertEquals(4f, metric.distance("", "abcd"), 0f);
        assertEquals(2f, metric.distance("ab", ""), 0f);
        // Comparison is case-sensitive: only the S/s change counts, giving 1.
        assertEquals(1f, metric.distance("Select", "select"), 0f);

        // Over the longer length, whichever side it is; two empty strings are alike.
        assertEquals(1f - 3f / 7f, metric.similarity("kitten", "sitting"), 1e-6f);
        // Here 4 chars vs 2: distance 2, so 1 - 2/4 = 0.5.
        assertEquals(0.5f, metric.similarity("abcd", "ab"), 0f);
        assertEquals(1f, metric.similarity("", ""), 0f);
    }
}
