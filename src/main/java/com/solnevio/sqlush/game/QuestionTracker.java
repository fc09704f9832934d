/*
 * Holds the per-question states of one play session, seeded with each question's result from
 * before the session. getOrCreate creates a state lazily the first time a question is started,
 * validated or queried, using NotValidated when no earlier answer exists. startQuestion stops
 * every running timer before it starts the new one, so time accrues to one question at a time.
 * countMatching and getAll give AchievementEvaluator its views of the states.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.AnswerCounter;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.ValidatedAnswer;
import com.solnevio.sqlush.model.ValidationState;

import java.util.ArrayList;
import java.util.List;

public class QuestionTracker {
    private final IdentifiableList questions = new IdentifiableList();
    private final android.support.v4.util.LongSparseArray initialResults = new android.support.v4.util.LongSparseArray();

    private QuestionTracker() {
    }

    public static QuestionTracker fromIterable(AnswerCounter answers) {
        QuestionTracker result = new QuestionTracker();
        // If two answers share a question id, the later one replaces the earlier.
        for (ValidatedAnswer answer : answers) {
            // Keys are question ids, which getOrCreate looks up.
            result.initialResults.put(answer.getQuestion().getId(), answer.getState());
        }
        return result;
    }

    private QuestionState getOrCreate(Question question) {
        if (question == null) {
            throw new IllegalArgumentException();
        }
        QuestionState result = (QuestionState) questions.findSame(question);
        if (result == null) {
            ValidationState initialResult = (ValidationState)
                    initialResults.get(question.getId());
            if (initialResult == null) {
                initialResult = ValidationState.NotValidated;
            }
            result = new QuestionState(question, initialResult);
            questions.add(result);
        }
        return result;
    }

    public int countMatching(QuestionFilter filter) {
        if (filter == null) {
            throw new IllegalArgumentException();
        }
        int result = 0;
        for (QuestionState state : (Iterable<QuestionState>) questions) {
            // Only states that became correct in this session reach the filter, so every count
            // leaves out unsolved and previously solved questions.
            if (state.isNewlyCorrect() && filter.accepts(state, state.getQuestion())) {
                result += 1;
            }
        }
        return result;
    }

    public List getAll() {
        List result = new ArrayList();
        // Returns the wrapped questions in list order in a new list; this order decides how
        // evaluateStreak walks them.
        for (QuestionState s : (Iterable<QuestionState>) questions) {
            result.add(s.getQuestion());
        }
        return result;
    }

    public void startQuestion(Question question) {
        tickAll();
        getOrCreate(question).start();
    }

    public void setResult(Question question, ValidationState result) {
        QuestionState state = getOrCreate(question);
        if (state != null) {
            state.setResult(result);
        }
    }

    public void tickAll() {
        for (QuestionState state : (Iterable<QuestionState>) questions) {
            state.stop();
        }
    }

    public boolean isNewlyCorrect(Question question) {
        // Even a read creates a state for an unseen question, so queries also grow the list.
        QuestionState state = getOrCreate(question);
        return state != null && state.isNewlyCorrect();
    }

    public int getAttempts(Question question) {
        QuestionState state = getOrCreate(question);
        return state == null ? 0 : state.getAttempts();
    }
}
