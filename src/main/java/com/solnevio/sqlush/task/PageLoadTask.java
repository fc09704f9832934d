/*
 * Sends a typed answer for one card of a deck to the gateway's validate call and passes back its
 * outcome. The task keeps only the two ids and the answer text, so it can travel serialized.
 */
package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;
import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.util.StringUtils;

/**
 * Validates an answer to a card; returns a ComparisonOutcome.
 */
public class PageLoadTask extends Task {

    private final long deckId;
    private final long questionId;
    private final String answer;

    public PageLoadTask(Deckable deck, Question question, String answer) {
        // The description reads "deck 3, card 12" for deck id 3 and card id 12.
        super(StringUtils.format("deck %d, card %d", deck.getId(), question.getId()));
        deckId = deck.getId();
        questionId = question.getId();
        this.answer = answer;
    }

    @Override
    public Object execute(DataGateway gateway) {
        return gateway.validate(new BasicDeck(deckId), new BasicQuestion(questionId), answer);
    }
}
