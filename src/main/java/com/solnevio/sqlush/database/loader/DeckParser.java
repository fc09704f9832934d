/*
 * Reads deck descriptions from XML into Deck objects, passing "item" to the XmlEntityParser
 * superclass and reporting "result" as the collection tag. The inherited parseAll calls
 * parseEntity for each entity, which delegates to parseDeck. openReader wraps the resulting list
 * in an IdentifiableList.
 */
package com.solnevio.sqlush.database.loader;

import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.util.TextSource;
import com.solnevio.sqlush.util.XmlEntityParser;
import com.solnevio.sqlush.util.XmlReader;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the deck information from an xml document.
 */
/* package */ class DeckParser extends XmlEntityParser {
    public DeckParser(TextSource src) {
        super("item", src);
    }

    protected Deck parseDeck(XmlReader reader)
            throws IOException, XmlPullParserException {
        Deck deck = null;

        // Walks the child start tags of the current item, so unknown elements are skipped rather
        // than stopping the parse.
        while (reader.advanceToStart()) {
            switch (reader.getName()) {
                // The id element creates the Deck, so it must precede every other known field;
                // otherwise deck is still null and the setters throw a NullPointerException.
                case "id" :
                    deck = new Deck(reader.readLong());
                    break;
                // Description and summary keep their inner markup via readInnerXml, while database
                // and title are read as plain text.
                case "description" :
                    deck.setDescription(reader.readInnerXml());
                    break;
                case "summary" :
                    deck.setSubject(reader.readInnerXml());
                    break;
                case "database" :
                    deck.setSource(reader.readText());
                    break;
                case "title" :
                    deck.setName(reader.readText());
                    break;
                case "card_count" :
                    deck.setCardCount(reader.readInt());
                    break;
                default:
                    reader.skipElement();
                    break;
            }
        }

        // Null when the item holds no id element.
        return deck;
    }

    @Override
    protected String getCollectionTag() {
        return "result";
    }

    public IdentifiableList openReader() {
        return new IdentifiableList(parseAll());
    }

    @Override
    protected Object parseEntity(XmlReader reader) throws IOException, XmlPullParserException {
        return parseDeck(reader);
    }
}
