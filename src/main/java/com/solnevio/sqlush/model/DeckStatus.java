package com.solnevio.sqlush.model;

/**
 * Indicates the status of a deck. This should not be confused with the responses.
 */
public enum DeckStatus {

    /**
     * Locked is the default status of a new Progress.
     */
    Completed,
    /**
     * Code using ordinal() or compareTo depends on this declaration order, so reordering the
     * constants changes its results.
     */
    Locked,
    InProgress,
    NotStarted
}
