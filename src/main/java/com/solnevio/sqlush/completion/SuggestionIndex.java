package com.solnevio.sqlush.completion;

import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.TopNCollector;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a set of suggestions with text and priorities
 */
class SuggestionIndex {
    /**
     * Keyed by the exact inserted text, so texts differing only in case are stored separately even
     * though search compares them upper-cased.
     */
    private final HashMap entries = new HashMap();
    private final Similarity similarity;
    private final int maxResults;
    // If the adjusted score falls below this threshold, it won't be returned
    private final float threshold;

    public SuggestionIndex(Similarity similarity, int maxResults, float threshold) {
        this.similarity = similarity;
        this.maxResults = maxResults;
        this.threshold = threshold;
    }

    /**
     * Computes a similarity score between two strings
     *
     * If the second string is longer than the first, it gets truncated
     */
    private float score(String a, String b) {
        // Compares the query against a prefix of the candidate: query "SEL" against "SELECT"
        // scores "SEL" vs "SEL".
        if (a.length() < b.length()) {
            b = b.substring(0, a.length());
        }
        return similarity.score(a, b);
    }

    public TopNCollector search(String text) {
        // Both sides are upper-cased so matching ignores case.
        text = StringUtils.toUpper(text);
        Iterator iterator = entries.values().iterator();
        TopNCollector topHits = new TopNCollector(maxResults, new SuggestionComparator(this));
        while (iterator.hasNext()) {
            Candidate candidate = (Candidate) iterator.next();
            // Rejects a blank query; callers must filter such input first.
            Assertions.assertTrue(StringUtils.isNotBlank(text) && StringUtils.isNotBlank(candidate.getText()));
            float similarity = score(text, StringUtils.toUpper(candidate.getText()));
            Assertions.assertTrue("Not normalized similarity score", (similarity >= 0) && (similarity <= 1));
            // Mutates the shared candidate, so results from an earlier search see their scores
            // change on the next search.
            candidate.setSimilarity(similarity);

            // Threshold applies to the priority-adjusted score, so a LOW entry needs a raw
            // similarity of about 0.22 to pass a 0.2 threshold.
            if (candidate.getAdjustedScore() >= threshold) {
                topHits.offer(candidate);
            }
        }

        return topHits;
    }

    /**
     * Adds a value to this index
     *
     * @param text
     *         the value to be inserted
     * @param priority
     *         the priority of the text
     */
    public void add(String text, Priority priority) {
        Assertions.assertTrue(text != null && text.length() > 0);

        final Candidate candidate = new Candidate(text, priority);
        // On a duplicate text only a higher-weighted priority replaces the entry; equal or lower
        // priorities keep the first one.
        if (entries.containsKey(text)) {
            Candidate old = (Candidate) entries.get(text);
            if (priority.isHigherThan(old.getPriority())) {
                // Replace when the new priority outranks the stored one
                entries.put(text, candidate);
            }
        } else {
            entries.put(text, candidate);
        }
    }

    /**
     * Adds a set of values to this index with a same priority level
     */
    public void addAll(String[] values, Priority priority) {
        for (String value : values) {
            add(value, priority);
        }
    }

    /**
     * Returns the candidate texts in whatever order the collector iterates.
     */
    public List searchTexts(String query) {
        Iterable iterable = search(query);
        ArrayList list = new ArrayList();
        for (Object o : iterable) {
            list.add(((Candidate) o).getText());
        }
        return list;
    }
}
