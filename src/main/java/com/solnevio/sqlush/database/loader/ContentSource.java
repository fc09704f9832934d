package com.solnevio.sqlush.database.loader;

import com.solnevio.sqlush.model.CardList;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;

/**
 * Loads resources which make up the activity cards and the stats completion.
 */
public interface ContentSource {
    /**
     * Loads the cards that belong to the given deck.
     */
    public CardList loadCards(final Deckable deck);
    /**
     * Loads every available deck description.
     */
    public IdentifiableList loadDecks();
}
