/*
 * Shows the Google Play services error dialog for a connection error code passed through the
 * fragment arguments.
 */
package com.solnevio.sqlush;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class ErrorDialogFragment extends DialogFragment {
    public static ErrorDialogFragment newInstance(int errorCode) {
        ErrorDialogFragment f = new ErrorDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so the code survives fragment recreation; onCreateDialog reads it
        // back with the same key.
        args.putInt("dialog_error", errorCode);
        f.setArguments(args);
        return f ;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // 1001 is the request code that the Play services dialog reports back to the activity.
        return GooglePlayServicesUtil.getErrorDialog(bundle.getInt("dialog_error"), getActivity(), 1001);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
