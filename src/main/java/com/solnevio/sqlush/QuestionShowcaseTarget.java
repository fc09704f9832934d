/*
 * Gives showcase code live access to the question activity's editor, current card, root view and
 * session; each getter reads the activity at call time.
 */
package com.solnevio.sqlush;

import android.view.View;
import android.widget.EditText;

import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.showcase.QuestionViewProvider;

class QuestionShowcaseTarget implements QuestionViewProvider {

	final QuestionActivity activity;
	
	QuestionShowcaseTarget(QuestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public EditText getEditText() {
		return activity.answerEditor;
	}

	@Override
	public SqlQuestion getCard() {
		return activity.currentCard;
	}

	@Override
	public View getQuestionView() {
		return activity.getRootView();
	}

	@Override
	public Session getSession() {
		return activity.session;
	}

}
