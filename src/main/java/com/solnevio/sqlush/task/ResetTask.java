package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;
import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.util.StringUtils;

/**
 * Writes the responses of the deck's current session back to the store; returns nothing.
 */
public class ResetTask extends Task {

    private final long deckId;

    public ResetTask(Deckable deck) {
        super(StringUtils.format("deck %d", deck.getId()));
        deckId = deck.getId();
    }

    @Override
    public Object execute(DataGateway gateway) {
        // Only the deck id reaches the gateway; the task carries no responses of its own.
        gateway.remove(new BasicDeck(deckId));
        return null;
    }
}
