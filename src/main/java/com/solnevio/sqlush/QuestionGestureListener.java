/*
 * Maps gestures on the question screen to actions on its activity. A double tap opens the answer
 * screen, and a vertical fling expands or collapses the editor when navigation is enabled. A
 * single tap shows the keyboard and collapses an expanded editor. Each handler returns true only
 * when it acted.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.StringUtils;

/**
 * The listener of gestures while the user selects a question
 */
class QuestionGestureListener extends GestureDetector.SimpleOnGestureListener {
    final QuestionActivity activity;
    private final boolean navigationEnabled;

    public QuestionGestureListener(QuestionActivity activity, boolean navigationEnabled) {
        super();
        this.activity = activity;
        this.navigationEnabled = navigationEnabled;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean answerActivated = false;

        // The answer screen opens only when the session holds a non-blank response for the current
        // card, and the keyboard is hidden first.
        if (StringUtils.isNotBlank(this.activity.session.getResponseText(this.activity.currentCard))) {
            if (this.activity.answerEditor.getShowKeyboard()) {
                this.activity.answerEditor.setShowKeyboard(false);
            }
            Intent intent = AnswerActivity.createIntent(new LaunchContext(this.activity),
                    this.activity.deck, this.activity.currentCard);
            this.activity.startActivity(intent);
            answerActivated = true;
        }

        return answerActivated;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean valid = false;
        if (this.navigationEnabled) {
            // Flings act only while the editor is expanded. A positive velocityY, which is
            // downward on Android, calls expandEditor, and any other direction collapses the
            // editor.
            if (this.activity.editorExpanded && velocityY > 0) {
                valid = this.activity.expandEditor();
            }
            else if (this.activity.editorExpanded) {
                valid = this.activity.collapseEditor();
            }
        }

        return valid;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean valid = false;

        if (!this.activity.answerEditor.getShowKeyboard()) {
            this.activity.answerEditor.setShowKeyboard(true);
            valid = true;
        }

        // Both steps can run on the same tap, and the tap counts as handled if either one changed
        // something.
        if (this.activity.editorExpanded && this.activity.collapseEditor()) {
            valid = true;
        }

        return valid;
    }
}
