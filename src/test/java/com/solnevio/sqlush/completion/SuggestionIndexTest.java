package com.solnevio.sqlush.completion;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The completion index: the candidates for what is typed, at most five, best first. */
public class SuggestionIndexTest {

    @Test
    public void candidatesForAPrefixRankedBestFirst() {
        // Five is the cap: "se" is a prefix of six texts, and the cap leaves out Seat, the only
        // LOW one.
        SuggestionIndex index = new SuggestionIndex(new SimilarityAdapter(), 5, 0.2F);
        index.addAll(new String[]{"SELECT", "SET", "SESSIONS", "SUM(", "FROM"}, Priority.MEDIUM);
        index.add("Seat", Priority.LOW);
        index.add("Selling", Priority.HIGH);
        index.add("Self", Priority.LOW);
        // A text added again keeps the higher priority.
        index.add("Self", Priority.HIGH);
        // Lowering does not stick either: Selling stays HIGH, as its place in the "selx" list
        // shows.
        index.add("Selling", Priority.LOW);

        // Whole-prefix hits, the shorter first; at most five, so the LOW "Seat" is left out.
        assertEquals(Arrays.asList("SET", "Self", "SELECT", "Selling", "SESSIONS"), index.searchTexts("se"));
        // For a partial hit the priority decides: HIGH before MEDIUM.
        assertEquals(Arrays.asList("Self", "Selling", "SELECT", "SET", "SESSIONS"), index.searchTexts("selx"));
        // Nothing near enough: nothing offered.
        assertEquals(Collections.emptyList(), index.searchTexts("qqq"));
    }
}
