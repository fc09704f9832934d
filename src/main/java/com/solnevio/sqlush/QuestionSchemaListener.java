/*
 * Stores a newly delivered completion engine on the question activity and then refreshes its
 * completions, so the update uses the new engine.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.Callback;
import com.solnevio.sqlush.completion.CodeCompletion;

class QuestionSchemaListener implements Callback<CodeCompletion> {
	
	final QuestionActivity activity;

	QuestionSchemaListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(CodeCompletion value) {
		activity.completionEngine = value;
		activity.updateCompletions();
	}

}
