/*
 * On Yes, starts an asynchronous clear of the help database. Its DeleteCallback carries this
 * listener, to reach the dialog's callback, and the application, used for the completion toast.
 */
package com.solnevio.sqlush;

import android.app.Application;
import android.content.DialogInterface;

import com.solnevio.sqlush.client.SqlushClient;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    final DeleteAnswersDialog dialog;

    DeleteConfirmListener(DeleteAnswersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final SqlushClient helpDatabase = AppContainer.getInstance().getHelpDatabase();
        final Application application = dialog.getActivity().getApplication();
        helpDatabase.clearAsync(new DeleteCallback(this, application));
    }
}
