/*
 * Supplies AnswerFeedbackStep with the current session and the card that was answered.
 */
package com.solnevio.sqlush.showcase;

import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;

public interface QuizSource {
	Session getSession();
	SqlQuestion getCard();
}
