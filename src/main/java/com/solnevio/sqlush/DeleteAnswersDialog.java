package com.solnevio.sqlush;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.solnevio.sqlush.client.Resettable;

/**
 * Confirmation dialog for deleting all answers. The callback is held in a plain field, so it is
 * not restored if the fragment is recreated: the home screen sets it again.
 */
public class DeleteAnswersDialog extends DialogFragment {

    Resettable callback;

    /**
     * The callback runs only after the deletion completes.
     */
    public static DeleteAnswersDialog newInstance(Resettable callback) {
        DeleteAnswersDialog dialog = new DeleteAnswersDialog();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.title_dialog_delete_all_answers)
            .setPositiveButton(R.string.dialog_yes, new DeleteConfirmListener(this))
            .setNegativeButton(R.string.dialog_no, new DeleteCancelListener(this));
        return builder.create();
    }
}
