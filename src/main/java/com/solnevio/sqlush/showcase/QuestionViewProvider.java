/*
 * Supplies QuestionStep with the query input, the current card, the question view used as a
 * target, and the session.
 */
package com.solnevio.sqlush.showcase;

import android.view.View;
import android.widget.EditText;

import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;

public interface QuestionViewProvider {
	public EditText getEditText();
	public SqlQuestion getCard();
	public View getQuestionView();
	public Session getSession();
}
