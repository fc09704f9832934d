/*
 * Asks the gateway's query for one card's completion data, keyed by the deck and card ids that
 * execute wraps again in BasicDeck and BasicQuestion.
 */
package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;
import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.util.StringUtils;

/**
 * Builds the code completion for a card; returns a CodeCompletion.
 */
public class QueryTask extends Task {

    private final long deckId;
    private final long questionId;

    public QueryTask(Deckable deck, Question question) {
        // Same "deck %d, card %d" description as PageLoadTask, so the two tasks differ only by
        // getName.
        super(StringUtils.format("deck %d, card %d", deck.getId(), question.getId()));
        deckId = deck.getId();
        questionId = question.getId();
    }

    @Override
    public Object execute(DataGateway gateway) {
        return gateway.query(new BasicDeck(deckId), new BasicQuestion(questionId));
    }
}
