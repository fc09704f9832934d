package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Keeps the status of each deck to determine if it has changed or not
 */
public class ProgressTracker {
    
    private final android.support.v4.util.LongSparseArray<DeckStatus> statuses;
    
    private ProgressTracker() { 
        statuses = new android.support.v4.util.LongSparseArray<DeckStatus>();
    }

    public static ProgressTracker fromProgress(IdentifiableList collection) {
        
        // Captures each deck's status at this moment for later comparison.
        ProgressTracker tracker = new ProgressTracker();
        for (Progress progress: (Iterable<Progress>)collection)
            tracker.statuses.put(progress.getId(), progress.getStatus());
            
        return tracker;
    }

    /**
     * Returns the status for the provided deck, or null if it is not found
     */
    public DeckStatus getStatus(Deckable item) {
        
        return statuses.get(item.getId());
    }
    
    /**
     * Checks if any of the contained decks is either InProgress or Completed
     */
    public boolean hasActiveDeck() {
        
        for (int i = 0; i < statuses.size(); i++) {
            
            DeckStatus status = statuses.valueAt(i);
            // One active deck is enough; the rest are not scanned.
            if (status == DeckStatus.InProgress || status == DeckStatus.Completed)
                return true;
            
            Assertions.assertTrue(status == DeckStatus.Locked || status == DeckStatus.NotStarted);
        }

        return false;
    }
    
    /**
     * Checks if the status has changed since last check for the requested deck
     */
    public boolean hasStatusChanged(Deckable item, DeckStatus value) {
        
        if (value == null)
            throw new IllegalArgumentException();
        
        DeckStatus currentStatus = getStatus(item);
        
        // Decks not in the snapshot are rejected rather than reported as changed.
        if (currentStatus == null)
            throw new IllegalArgumentException("The deck was not part of the snap");
        
        return currentStatus != value;
    }
}
