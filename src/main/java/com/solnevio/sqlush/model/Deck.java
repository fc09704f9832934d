/*
 * Holds a deck's descriptive text and card count under an id that is validated once at
 * construction and is final afterwards. Text setters normalise their input with trimToNull, and
 * every setter returns the deck for chaining.
 */
package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

/**
 * Represents a ordered collection of questions (Cards)
 */
public class Deck implements Deckable, Identifiable {

    private String name;
    private String description;
    private String subject;
    private int cardCount;
    private String source;
    private final long id;

    public Deck(long id) { 
        // The id is checked before it is stored; the final field cannot change afterwards.
        StringUtils.checkId(id);
        this.id = id; 
    }

    public Deck setCardCount(int value) {

        // Zero is allowed, for a deck with no cards; a negative count throws and the old count
        // stays.
        if (value < 0)
            throw new IllegalArgumentException("CardCount cannot be negative");
        this.cardCount = value;

        return this;
    }

    public Deck setName(String value) {
        this.name = StringUtils.trimToNull(value);
        return this;
    }

    public String getName() {
        return name;
    }

    public Deck setDescription(String value) {
        this.description = StringUtils.trimToNull(value);
        return this;
    }

    public String getDescription() { return description; }

    public Deck setSubject(String value) {
        this.subject = StringUtils.trimToNull(value);
        return this;
    }

    public String getSubject() { return this.subject; }

    public Deck setSource(String value) {
        this.source = StringUtils.trimToNull(value);
        return this;
    }

    public String getSource() {
        return source;
    }

    public int getCardCount() {
        return cardCount;
    }

    /**
     * The id comes only from the constructor.
     */
    @Override
    public long getId() { return id; }
}
