/*
 * Unlock rule under which no deck is ever locked, so updateStatuses marks each deck only as
 * Completed, InProgress or NotStarted.
 */
package com.solnevio.sqlush.model.unlock;

import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;

public class NeverLockedRule extends UnlockRule {
    public NeverLockedRule(float threshold) {
        super(threshold);
    }

    @Override
    public boolean isLocked(Deckable deckRef, IdentifiableList<Progress> infos) {
        return false;
    }
}
