/*
 * Lets a QuizSource consumer read the answer activity's session and current card; each call reads
 * the activity's fields afresh, so later changes show through.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.showcase.QuizSource;

class AnswerShowcaseTarget implements QuizSource {
	
	final AnswerActivity activity;
	
	AnswerShowcaseTarget(AnswerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public Session getSession() {
		return activity.session;
	}

	@Override
	public SqlQuestion getCard() {
		return activity.currentCard;
	}

}
