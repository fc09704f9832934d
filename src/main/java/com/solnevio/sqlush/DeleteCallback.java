/*
 * Runs when the answer clear finishes: it shows a toast, calls the reset callback held by the
 * confirming dialog, then drops that reference.
 */
package com.solnevio.sqlush;

import android.app.Application;
import android.widget.Toast;

import com.solnevio.sqlush.client.Resettable;
import com.solnevio.sqlush.util.assertion.Assertions;

class DeleteCallback implements Resettable {

    final DeleteConfirmListener listener;
    final Application application;

    DeleteCallback(DeleteConfirmListener listener, Application application) {
        this.listener = listener;
        this.application = application;
    }

    @Override
    public void reset() {
        Assertions.assertNotNull(application);
        Toast.makeText(application, R.string.toast_all_answered_deleted, Toast.LENGTH_LONG).show();
        // The dialog's callback is read at this point, when the clear has finished, not when it
        // started.
        listener.dialog.callback.reset();
        listener.dialog.callback = null;
    }

}
