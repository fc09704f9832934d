/*
 * Fetches a deck's overview and the help index in one gateway trip, packing both into an Object
 * array for the client's handler.
 */
package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;
import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.util.StringUtils;

/**
 * Loads a deck's session; returns {Session, HelpArticleRefCollection}.
 */
public class OverviewTask extends Task {

    private final long deckId;

    public OverviewTask(Deckable deck) {
        super(StringUtils.format("deck %d", deck.getId()));
        deckId = deck.getId();
    }

    @Override
    public Object execute(DataGateway gateway) {
        // Only the id is kept, so a BasicDeck is rebuilt from it here.
        return new Object[]{gateway.loadOverview(new BasicDeck(deckId)), gateway.getArticleRefs()};
    }
}
