/*
 * Handles the deck info dialog's positive button. onClick does nothing itself, because an alert
 * dialog closes after a button click.
 */
package com.solnevio.sqlush;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DeckInfoDialogFragment owner;

    DismissClickListener(DeckInfoDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Do Nothing
    }
}
