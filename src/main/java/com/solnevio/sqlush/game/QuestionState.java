/*
 * Per-question record for one session: validated attempts, the last result, the result from before
 * the session, and the time spent while started.
 */
package com.solnevio.sqlush.game;

import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.ValidationState;

public class QuestionState implements Question {
    private final ValidationState initialResult;
    private int attempts = 0;
    private ValidationState lastResult;
    private Long startedAt = null;
    private long totalMillis = 0;
    private final Question question;

    private static long now() {
        return System.currentTimeMillis();
    }

    public QuestionState(Question q, ValidationState initialResult) {
        this.question = q;
        this.initialResult = initialResult;
    }

    public void start() {
        // Calling start while already running keeps the first start time.
        if (startedAt == null) {
            startedAt = now();
        }
    }

    public void setResult(ValidationState result) {
        lastResult = result;
        // Only real validations count as attempts; a NotValidated result updates lastResult but
        // not the count.
        if (result != ValidationState.NotValidated) {
            attempts++;
        }
    }

    public void stop() {
        if (startedAt != null) {
            long diff = now() - startedAt;
            // A negative interval, as after the clock moves back, adds nothing instead of reducing
            // the total.
            totalMillis += diff > 0 ? diff : 0;
            startedAt = null;
        }
    }

    public float getTotalSeconds() {
        // Converts milliseconds to seconds; for example, 90500 ms gives 90.5.
        return totalMillis / 1000f;
    }

    public int getAttempts() { return attempts; }

    public boolean isNewlyCorrect() {
        // A question that was already Correct before the session never counts as newly correct.
        return lastResult == ValidationState.Correct &&
                initialResult != ValidationState.Correct;
    }

    @Override
    public long getId() {
        return question.getId();
    }

    public Question getQuestion() {
        return question;
    }
}
