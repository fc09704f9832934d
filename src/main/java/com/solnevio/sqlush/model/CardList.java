package com.solnevio.sqlush.model;

/**
 * A list of Cards
 */
public class CardList extends IdentifiableList {

}
