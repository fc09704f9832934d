package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Keeps the status of each deck to determine if it has changed or not
 */
public class ProgressTracker {
    
    private final android.support.v4.util.LongSparseArray<Status2> statuses;
    
    private ProgressTracker() { 
        statuses = new android.support.v4.util.LongSparseArray<Status2>();
    }

    public static ProgressTracker fromProgress(IdentifiableList collection) {
        
        // Captures each deck's status at this moment for later comparison.
        ProgressTracker game = new ProgressTracker();
        for (Progress progress: (Iterable<Progress>)collection)
            game.statuses.put(progress.getId(), progress.getStatus());
            
        return game;
    }

    /**
     * Returns the status for the provided deck, or null if it is not found
     */
    public Status2 getStatus(Deckable item) {
        
        return statuses.get(item.getId());
    }
    
    /**
     * Checks if any of the contained decks is either InProgress or Completed
     */
    public boolean hasActiveDeck() {
        
        for (int i = 0; i < statuses.size(); i++) {
            
            Status2 status = statuses.valueAt(i);
            // One active deck is enough; the rest are not scanned.
            if (status == Status2.InProgress || status == Status2.Completed)
                return true;
            
            Assertions.assertTrue(status == Status2.Locked || status == Status2.NotStarted);
        }

        return false;
    }
    
    /**
     * Checks if the status has changed since last check for the requested deck
     */
    public boolean hasStatusChanged(Deckable item, Status2 value) {
        
        if (value == null)
            throw new IllegalArgumentException();
        
        Status2 currentStatus = (Status2)getStatus(item);
        
        // Decks not in the snapshot are rejected rather than reported as changed.
        if (currentStatus == null)
            throw new IllegalArgumentException("The deck was not part of the snap");
        
        return currentStatus != value;
    }
}
