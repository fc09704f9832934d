package com.solnevio.sqlush;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed answer in the session as the card's pending response, then refreshes the
 * completions; a text equal to the stored response, such as a restored answer, leaves its state.
 */
class AnswerTextWatcher implements TextWatcher {

    /**
     * Set once; the watcher reads the session and card from the activity at each change, so it
     * sees whichever card is current.
     */
    final QuestionActivity activity;

    AnswerTextWatcher(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String answer = s.toString();

        // The editor exists before the session loads; nothing is stored until then.
        if ((activity.session != null) && (activity.currentCard != null)
                && !answer.equals(activity.session.getResponseText(activity.currentCard))) {
            activity.session.setResponse(activity.currentCard, answer);
        }

        // Completions refresh on every change, also before the session loads and when the text
        // equals the stored response.
        activity.updateCompletions();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
