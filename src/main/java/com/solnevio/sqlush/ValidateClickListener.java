/*
 * Handles the card selector's OK button: it parses the typed card number and, if it is a positive
 * long, opens the question screen for that card in the dialog's deck.
 */
package com.solnevio.sqlush;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.logging.Logger;

class ValidateClickListener implements DialogInterface.OnClickListener {
    final CardSelectorDialogFragment fragment;
    final EditText editText;

    ValidateClickListener(CardSelectorDialogFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        BasicQuestion card = null;
        try {
            String textValue = editText.getText().toString();
            // Empty or non-numeric text, or a number outside the long range, throws
            // NumberFormatException, which is logged below.
            Long cardId = Long.valueOf(textValue);

            // Zero and negative ids give no card, so typing 0 or -3 closes the dialog without
            // navigating, while 42 opens card 42.
            if (cardId > 0) {
                card = new BasicQuestion(cardId);
            } else {
                card = null;
            }
        } catch (NumberFormatException e) {
            Logger.warning(CardSelectorDialogFragment.LOG_TAG, "Error when parsing long");
            card = null;
        }

        // The card is built from the id alone; QuestionActivity receives it together with the
        // fragment's deck.
        if (card != null) {
            Intent nextActivity = QuestionActivity.createIntent(
                    new LaunchContext(fragment.getActivity()), fragment.session, card);
            fragment.startActivity(nextActivity);
        }
    }
}
