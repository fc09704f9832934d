/*
 * Gives the showcase the intro activity's loaded session; it returns null until
 * DeckIntroSessionCallback has run.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.showcase.DeckProvider;

class DeckIntroSessionProvider implements DeckProvider {
    final DeckIntroActivity activity;

    DeckIntroSessionProvider(DeckIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public Session getDeck() {
        return activity.deck;
    }
}
