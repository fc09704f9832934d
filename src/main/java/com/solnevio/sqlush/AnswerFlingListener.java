/*
 * Turns a horizontal fling on the answer screen into navigation. It reads the current card's
 * validation state from the shared session, picks a question screen to open, tags the intent with
 * a transition direction and starts it. A fling that matches no case returns false.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.util.LaunchContext;

/**
 * The listener of gestures while the user selects an answer
 */
class AnswerFlingListener extends GestureDetector.SimpleOnGestureListener {
    final AnswerActivity activity;

    AnswerFlingListener(AnswerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        ValidationState state = this.activity.session.getStatus(this.activity.currentCard);

        Intent followingActivity = null;
        // Stays NONE in the backward case, so reopening the current question carries no slide
        // direction.
        TransitionDirection transitionDirection = TransitionDirection.NONE;
        // A negative velocityX is a leftward fling. It advances only when the card was answered
        // correctly and the session has a card after it.
        if (velocityX < 0 && state == ValidationState.Correct
            && this.activity.session.hasNextCard(this.activity.currentCard)) {
            // When flinging to next card, go to the question of the next card
            SqlQuestion question = this.activity.session.getNextCardAfter(this.activity.currentCard);
            followingActivity = QuestionActivity.createIntent(new LaunchContext(this.activity),
                    this.activity.deck, question);
            transitionDirection = TransitionDirection.RIGHT_TO_LEFT;
        } else if (velocityX > 0 && state == ValidationState.Incorrect) {
            // When flinging to previous card, go back to the question
            followingActivity = QuestionActivity.createIntent(new LaunchContext(this.activity),
                    this.activity.deck, this.activity.currentCard);
        }

        // True only when an intent was built and started, so the detector reports the fling as
        // consumed only then.
        boolean triggered = false;
        if (followingActivity != null) {
            transitionDirection.putInto(followingActivity);
            this.activity.startActivity(followingActivity);
            triggered = true;
        }

        return triggered;
    }
}
