/*
 * Abstract persistence contract for learner responses: loading a deck's answer counters, saving
 * answers and validated responses, saving deck infos, resetting everything and reporting an
 * overall score, with close ending each instance's use.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.AnswerCounter;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.ValidationState;

public abstract class ResponseStore {

    public abstract AnswerCounter loadResponses(Deckable deck);

    public abstract void reset();

    public abstract void saveAnswer(Deckable deck, Question question);

    public abstract void saveResponse(Deckable deck, Question question, String answer, ValidationState status);

    public abstract void saveDeckInfos(IdentifiableList decks);

    public abstract void close();

    public abstract int getOverallScore();
}
