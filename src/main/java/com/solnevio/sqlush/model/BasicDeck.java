/*
 * A deck that carries only an id, checked by Entity's constructor.
 */
package com.solnevio.sqlush.model;

public class BasicDeck extends Entity implements Deckable {

    public BasicDeck(long id) {
        super(id);
    }

}
