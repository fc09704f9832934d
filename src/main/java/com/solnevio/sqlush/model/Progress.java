/*
 * Tracks a user's results for one deck: card count, answered and correct counts, status, title and
 * note. Answer counts must satisfy correct ≤ answered ≤ cardCount when they are set, so
 * setCardCount has to be called before setAnswerCounts. Setters return the instance for chaining.
 */
package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

/**
 * Tracks how well a user is doing with a particular Deck
 */
public class Progress implements Deckable, Identifiable {

    /**
     * Starts at 0, so before setCardCount any answered count above zero is rejected.
     */
    private int cardCount;
    private int answeredCount;
    private int correctCount;
    private final long id;
    private String title;
    /**
     * New records start Locked until setStatus changes them.
     */
    private DeckStatus status = DeckStatus.Locked;
    private String note;

    public Progress(long id) {
        StringUtils.checkId(id);
        this.id = id;
    }
    
    public Progress setCardCount(int value) { 
        cardCount = value;
        return this;
    }

    public Progress setAnswerCounts(int correctValue, int answered) {
        // With cardCount 10, (7, 8) is accepted, (9, 8) fails this check, and (5, 12) fails the
        // next one.
        if (correctValue > answered)
            throw new IllegalArgumentException(StringUtils.format("correctCardCount (%d) > answeredCardCount (%d)", correctValue, answered));
        if (answered > getCardCount())
            throw new IllegalArgumentException(StringUtils.format("answeredCardCount (%d) > cardCount (%d)", answered, getCardCount()));
        // Both fields are assigned only after both checks pass, so a rejected call leaves the
        // previous counts unchanged.
        correctCount = correctValue;
        answeredCount = answered;
        return this;
    }

    public Progress setStatus(DeckStatus value) {
        this.status = value;
        return this;
    }
    
    public Progress setNote(String value) {
        this.note = value;
        return this;
    }
    
    public DeckStatus getStatus() { return this.status; }
    public int getCardCount() { return cardCount; }
    public Progress setTitle(String value) { 
        title = value;
        return this;
    }
    
    public int getCorrectCount() { return correctCount; }
    public int getAnsweredCount() { return answeredCount; }
    public String getNote() { return note; }
    
    /**
     * Gets the ID of the deck
     */
    @Override
    public long getId() { return this.id; }

    /**
     * Gets the name of the deck
     */
    public String getTitle() {
        return title;
    }
}
