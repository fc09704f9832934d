/*
 * Remembers, by deck id, which decks have already had their completion animation, and asks the
 * progress source whether a deck's status has just changed. DeckAdapter animates only a deck that
 * has just changed to Completed and is not yet recorded. The delayed transition task then records
 * that deck, so later binds skip it.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.model.DeckStatus;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.ProgressTracker;

import java.util.ArrayList;

class CompletionTracker {
    private final ArrayList<Long> completedIds = new ArrayList<Long>();
    private final ProgressTracker source;

    public CompletionTracker(ProgressTracker source) {
        this.source = source;
    }

    public boolean isRecorded(Deckable deckable)
    {
        boolean found = false;

        for (long completed : completedIds) {
            if (completed == deckable.getId()) {
                found = true;
                break;
            }
        }
        return found;
    }

    public boolean hasStatus(Deckable deckable, DeckStatus status){
        return source.hasStatusChanged(deckable, status);
    }

    public void recordCompletion(Deckable deckable){
        // Duplicates are ignored, so each deck id appears in the list at most once.
        if (!isRecorded(deckable))
            completedIds.add(deckable.getId());
    }
}
