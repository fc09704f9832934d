/*
 * Cancel-button handler for the card selector; it cancels the dialog held by the fragment rather
 * than the interface passed in.
 */
package com.solnevio.sqlush;

import android.content.DialogInterface;

class CardSelectorCancelListener implements DialogInterface.OnClickListener {
    final CardSelectorDialogFragment dialog;

    CardSelectorCancelListener(CardSelectorDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.dialog.getDialog().cancel();
    }
}
