/*
 * Text watcher that moves the caret to the end of the watched field after each change to its
 * content. QuestionStep installs it on the query input while its showcase is shown.
 */
package com.solnevio.sqlush.showcase;

import static com.solnevio.sqlush.util.assertion.Assertions.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class CursorToEndWatcher implements TextWatcher {
	final QuestionStep owner;
	final EditText text;

	CursorToEndWatcher(final QuestionStep questionStep, final EditText editText) {
		owner = questionStep;
		text = editText;
	}

	@Override
	public void afterTextChanged(final Editable s) {
		final String rawContent = text.getText().toString();
		final int newPosition = rawContent.length();
		assertTrue(newPosition >= 0);
		// Example: for the content "SELECT " the caret goes to position 7.
		text.setSelection(newPosition);
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}
}
