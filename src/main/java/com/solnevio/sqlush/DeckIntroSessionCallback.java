/*
 * Stores the loaded overview in the deck intro activity and always refreshes its header, UI and
 * showcase, even when the session came back null.
 */
package com.solnevio.sqlush;

import android.util.Log;

import com.solnevio.sqlush.client.OverviewCallback;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Session;

class DeckIntroSessionCallback implements OverviewCallback {
    final DeckIntroActivity activity;

    DeckIntroSessionCallback(DeckIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOverviewLoaded(Session session, HelpArticleRefCollection refs) {
        activity.deck = session;

        if (session != null) {
            activity.deckInfo = session.getDeck();
        } else {
            Log.e(DeckIntroActivity.TAG, "Session is null");
        }

        // Help references are assigned whether or not the session loaded.
        activity.helpRefs = refs;

        activity.updateHeader();
        activity.refreshUi();
        activity.startShowcaseIfNeeded();
    }
}
