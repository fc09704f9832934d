/*
 * Hands each touch on the result area to the gesture detector; its return value decides whether
 * the event counts as consumed.
 */
package com.solnevio.sqlush;

import android.view.MotionEvent;
import android.view.View;

class ResultTouchListener implements View.OnTouchListener {
	
	final QuestionActivity activity;
	final android.support.v4.view.GestureDetectorCompat gestureDetector;

	ResultTouchListener(QuestionActivity activity, android.support.v4.view.GestureDetectorCompat gestureDetector) {
		super();
		this.activity = activity;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

}
