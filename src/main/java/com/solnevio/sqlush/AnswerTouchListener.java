/*
 * Feeds each touch event on its view into the given gesture detector, so gestures are recognised
 * there rather than here.
 */
package com.solnevio.sqlush;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards the touch events to a gesture detector
 */
class AnswerTouchListener implements View.OnTouchListener {
    final AnswerActivity activity;
    final android.support.v4.view.GestureDetectorCompat gestureDetector;

    AnswerTouchListener(AnswerActivity activity, android.support.v4.view.GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the detector returns false, the view still handles the event itself.
        return this.gestureDetector.onTouchEvent(event);
    }
}
