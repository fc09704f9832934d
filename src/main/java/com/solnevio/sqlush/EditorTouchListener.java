/*
 * Hands every touch on the editor to the gesture detector; whatever the detector returns decides
 * whether the event counts as consumed.
 */
package com.solnevio.sqlush;

import android.view.MotionEvent;
import android.view.View;

class EditorTouchListener implements View.OnTouchListener {
	
	final QuestionActivity activity;
	final android.support.v4.view.GestureDetectorCompat gestureDetector;

	EditorTouchListener(QuestionActivity activity, android.support.v4.view.GestureDetectorCompat gestureDetector) {
		super();
		this.activity = activity;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

}
