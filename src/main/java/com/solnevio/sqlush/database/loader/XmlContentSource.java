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
     * File name of the deck list, despite the field's name.
     */
    private final String sql;
    /**
     * Format pattern given the deck id to form that deck's card file name.
     */
    private final String queryFormat;

    /**
     * Construct an instance configured to read from a specific folder using
     * specific file patterns.
     *
     * @param sql File name for a file describing the decks
     * @param source Format for a file name for a file describing a set of cards.
     * @param archive Source from which to read files
     */
    public XmlContentSource(String sql, String source, AssetResolver archive) {
        this.sql = sql;
        this.queryFormat = source;
        store = archive;
    }

    @Override
    public CardList loadCards(final Deckable deck) {
        TextSource source =
                new AssetFile(store, StringUtils.format(queryFormat, deck.getId()));
        // The raw list is copied into a CardList so callers receive the card list type.
        List parsedResults = new ResultParser(source).openReader();
        CardList result = new CardList();
        result.addAll(parsedResults);
        return result;
    }

    @Override
    public IdentifiableList loadDecks() {
        AssetFile source = new AssetFile(store, sql);
        return new DeckParser(source).openReader();
    }
}
