/*
 * Receives the asynchronous overview load for a card screen and copies the session, its deck, the
 * requested card and the help articles into the activity's fields. Only when session, deck and
 * help articles are all present does it build the renderer and refresh the screen; otherwise the
 * activity stays in its unloaded state.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.OverviewCallback;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.logging.Logger;

class CardSessionCallback implements OverviewCallback {
    final BaseCardActivity activity;
    final NavArgs intentParams;

    CardSessionCallback(BaseCardActivity activity, NavArgs intentParams) {
        this.activity = activity;
        this.intentParams = intentParams;
    }

    @Override
    public void onOverviewLoaded(Session session, HelpArticleRefCollection helpArticles) {

        activity.session = session;

        if (activity.session != null) {
            activity.deck = activity.session.getDeck();
            // The card id comes from the launch arguments; an unknown id leaves currentCard null,
            // which is only logged below.
            activity.currentCard = activity.session.getCardById(intentParams.getCard());
        }

        activity.helpArticles = helpArticles;

        if ((activity.session == null) || (activity.deck == null) || (activity.helpArticles == null)) {
            Logger.warning(BaseCardActivity.TAG, "The session, the deck, or the help articles are null");
        } else {
            if (activity.currentCard  == null) {
                Logger.info(BaseCardActivity.TAG, "The card is null");
            }

            // Built before refreshUi because rendering card text needs it.
            activity.cardRenderer = new HtmlLinkifier(new LaunchContext(activity), activity.session, helpArticles);
            activity.updateTitles();
            activity.refreshUi();
            activity.checkRequiredState();
        }
    }
}
