/*
 * Base for rules that set deck statuses from progress. A deck that meets the correct-answer
 * threshold is Completed. Otherwise the subclass's isLocked decides whether it is Locked, and if
 * not, it is InProgress once any card is answered, or NotStarted.
 */
package com.solnevio.sqlush.model.unlock;

import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;

import static com.solnevio.sqlush.model.DeckStatus.Completed;
import static com.solnevio.sqlush.model.DeckStatus.InProgress;
import static com.solnevio.sqlush.model.DeckStatus.Locked;
import static com.solnevio.sqlush.model.DeckStatus.NotStarted;
import static com.solnevio.sqlush.util.assertion.Assertions.assertTrue;

public abstract class UnlockRule {
    private final float threshold;

    protected UnlockRule(float threshold) {
        // The threshold is a fraction from 0 to 1 inclusive.
        assertTrue(threshold >= 0 && threshold <= 1);
        this.threshold = threshold;
    }

    public void updateStatuses(IdentifiableList<Progress> progresses) {
        // Completion is tested before locking, so a completed deck is never marked Locked.
        for (Progress progress : progresses)
            progress.setStatus(meetsThreshold(progress) ? Completed :
                    isLocked(progress, progresses) ? Locked :
                            progress.getAnsweredCount() > 0 ? InProgress : NotStarted);
    }

    public boolean meetsThreshold(Progress p) {
        int comp = p.getCorrectCount();
        int tot = p.getCardCount();
        // A deck with no cards never meets the threshold. For example, 7 correct of 10 gives 0.7,
        // which meets a threshold of 0.7 but not 0.75.
        return tot != 0 && (float) comp / tot >= threshold;
    }

    public abstract boolean isLocked(Deckable deckRef, IdentifiableList<Progress> infos);
}
