/*
 * Watches layout passes and marks the editor as expanded once the answer scroll area and the
 * completion view together fit within a fixed height.
 */
package com.solnevio.sqlush;

import android.view.ViewTreeObserver;

import com.solnevio.sqlush.util.logging.Logger;

class EditorLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final QuestionActivity activity;
	final int maxHeight;

	EditorLayoutWatcher(QuestionActivity activity, int maxHeight) {
		this.activity = activity;
		this.maxHeight = maxHeight;
	}

	@Override
    public void onGlobalLayout() {
        // Once editorExpanded is set, this check stops running; for example, heights of 300 and
        // 100 with a maximum of 400 trigger it.
        if (!activity.editorExpanded && activity.answerScrollView.getHeight() + activity.completionFragment.getView().getHeight() <= maxHeight) {
            activity.editorExpanded = true;
            if (activity.answerEditor.getShowKeyboard())
                activity.collapseEditor();
            Logger.info(QuestionActivity.QUESTION_TAG, "The editor is too small, and will need to be expanded");
        }
    }

}
