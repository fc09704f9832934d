package com.solnevio.sqlush.database.loader;

import com.solnevio.sqlush.model.CardList;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.util.AssetFile;
import com.solnevio.sqlush.util.AssetResolver;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.TextSource;

import java.util.List;

/**
 * Loads deck cards and deck information from xml files.
 */
public class XmlContentSource implements ContentSource {
    private static final String LOG_TAG = XmlContentSource.class.getName();
    private final AssetResolver store;
    /**
     * File name of the deck list.
     */
    private final String decksFile;
    /**
     * Format pattern given the deck id to form that deck's card file name.
     */
    private final String cardsFileFormat;

    /**
     * Construct an instance configured to read from a specific folder using
     * specific file patterns.
     *
     * @param decksFile File name for a file describing the decks
     * @param cardsFileFormat Format for a file name for a file describing a set of cards.
     * @param archive Source from which to read files
     */
    public XmlContentSource(String decksFile, String cardsFileFormat, AssetResolver archive) {
        this.decksFile = decksFile;
        this.cardsFileFormat = cardsFileFormat;
        store = archive;
    }

    @Override
    public CardList loadCards(final Deckable deck) {
        TextSource source =
                new AssetFile(store, StringUtils.format(cardsFileFormat, deck.getId()));
        // The raw list is copied into a CardList so callers receive the card list type.
        List parsedResults = new ResultParser(source).openReader();
        CardList result = new CardList();
        result.addAll(parsedResults);
        return result;
    }

    @Override
    public IdentifiableList loadDecks() {
        AssetFile source = new AssetFile(store, decksFile);
        return new DeckParser(source).openReader();
    }
}
