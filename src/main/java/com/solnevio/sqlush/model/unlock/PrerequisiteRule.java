package com.solnevio.sqlush.model.unlock;

import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;

/**
 * A deck is locked unless it meets the threshold, is first, follows a passed deck, or sits among
 * the first firstDeck decks.
 */
public class PrerequisiteRule extends UnlockRule {
    private final int firstDeck;

    public PrerequisiteRule(float threshold, int firstDeck) {
        super(threshold);
        // At least one deck has to stay open, so firstDeck starts at 1.
        if (firstDeck < 1)
            throw new IllegalArgumentException("the first deck should always be unlocked");
        this.firstDeck = firstDeck;
    }

    @Override
    public boolean isLocked(Deckable deckRef, IdentifiableList<Progress> infos) {
        // The deck has to be in the list; otherwise it throws.
        Progress info = infos.findSame(deckRef);
        if (info == null) {
            throw new IllegalArgumentException("deckRef does not exist in deck infos");
        }

        if (!meetsThreshold(info)) {
            Progress last = null;
            for (Progress i : infos) {
                if (i.getId() != deckRef.getId()) {
                    last = i;
                } else {
                    // Only the deck just before it counts; with firstDeck 2, the decks at index 0
                    // and 1 are always open.
                    if (last == null || // this is the first: always pass
                            meetsThreshold(last) || // previous deck was passed
                            infos.indexOf(i) <= firstDeck - 1) // before the first lock
                        return false;
                    else
                        break;
                }
            }

            return true; // current deck is not passed: posible that it is locked
        } else {
            // current was already completed: absolutely unlocked
        }

        return false;
    }

}
