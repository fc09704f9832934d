package com.solnevio.sqlush;

import com.solnevio.sqlush.client.GameListener;
import com.solnevio.sqlush.game.SessionState;

class DeckSelectionCallback implements GameListener {
    final DeckSelectionActivity activity;

    DeckSelectionCallback(DeckSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGame(SessionState game) {
        activity.applyGameState(game);
        activity.setProgressVisible(false);

        if (BaseActivity.getAppComponent().getSettings().isTutorialEnabled()) {
            // With the tutorial on, the showcase is dismissed only when a deck is already in
            // progress or completed; the drawer opens either way.
            if (game.getDerivedRef().hasActiveDeck()) {
                activity.dismissShowcase();
            }

            activity.openDrawer();
        } else {
            activity.closeDrawer();
        }
    }
}
