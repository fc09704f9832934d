package com.solnevio.sqlush.model;

/**
 * Represents anything that behaves like a Deck.
 */
public interface Deckable extends Identifiable { }
