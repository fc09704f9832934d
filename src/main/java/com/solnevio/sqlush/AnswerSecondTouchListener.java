/*
 * Passes every touch event on the attached view into the shared gesture detector, which sends
 * flings and taps to its own listener.
 */
package com.solnevio.sqlush;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards the touch events to a gesture detector
 */
class AnswerSecondTouchListener implements View.OnTouchListener {
    final AnswerActivity activity;
    final android.support.v4.view.GestureDetectorCompat gestureDetector;

    AnswerSecondTouchListener(AnswerActivity activity, android.support.v4.view.GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's result lets events it does not consume go on to the view's
        // normal touch handling.
        return this.gestureDetector.onTouchEvent(event);
    }
}
