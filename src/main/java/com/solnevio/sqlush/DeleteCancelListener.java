/*
 * On No, drops the dialog's callback, so this dialog never triggers the home screen's reset.
 */
package com.solnevio.sqlush;

import android.content.DialogInterface;

class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    final DeleteAnswersDialog dialog;

    DeleteCancelListener(DeleteAnswersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.callback = null;
    }
}
