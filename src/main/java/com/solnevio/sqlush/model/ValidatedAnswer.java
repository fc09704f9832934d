/*
 * Pairs a question with a user's answer and its validation state, and takes its id from the
 * question. Any real change to the answer resets the state to NotValidated. Correct or Incorrect
 * can be set only while a non-blank answer is held.
 */
package com.solnevio.sqlush.model;

import static com.solnevio.sqlush.model.ValidationState.NotValidated;
import static com.solnevio.sqlush.util.StringUtils.checkItem;
import static com.solnevio.sqlush.util.StringUtils.isBlank;

public class ValidatedAnswer implements Identifiable {
    private final Question question;
    private String answer;
    private ValidationState state = NotValidated;

    public ValidatedAnswer(Question question) {
        checkItem(question);
        this.question = question;
    }

    @Override
    public long getId() {
        return getQuestion().getId();
    }

    public Question getQuestion() {
        return question;
    }

    public ValidatedAnswer setState(ValidationState state) {
        // Setting NotValidated always works; marking Correct or Incorrect without an answer
        // throws.
        if (isBlank(answer) && state != NotValidated)
            throw new IllegalArgumentException("Cannot validate/invalidate with an empty response");

        this.state = state;
        return this;
    }

    public ValidatedAnswer setAnswer(String answer) {
        // Null over null, or text equal to the stored answer, leaves both answer and state
        // untouched.
        if (answer == null && this.answer == null) {
            // nothing to do
        } else if (isBlank(answer)) {
            this.answer = null;
            this.state = ValidationState.NotValidated;
        } else if (!answer.equals(this.answer)) {
            this.answer = answer.trim();
            this.state = NotValidated;
        } else {
            // equal: nothing to do
        }
        return this;
    }

    public String getAnswer() {
        return answer;
    }

    public ValidationState getState() {
        return state;
    }
}
