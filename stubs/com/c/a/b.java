/*
 * Stand-in for com.suredigit.inappfeedback.FeedbackDialog (in-app feedback library, not served
 * here): an AlertDialog built from the settings k. There is no feedback server here: send logs the
 * feedback with android.util.Log and shows the settings' toast, and nothing is sent. Members:
 * b(Activity, String apiKey, FeedbackSettings) = the constructor, b() = show(), c() = dismiss().
 */
package com.c.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

public class b {
    private static final String TAG = "FeedbackDialog";
    private final Activity activity;
    private final k settings;
    private AlertDialog dialog;

    /**
     * apiKey is not kept in this stub, while the library uses it with its feedback service; here
     * nothing is sent, so it has no use.
     */
    public b(Activity activity, String apiKey, k settings) {
        this.activity = activity;
        this.settings = settings;
    }

    public void b() {
        if (dialog == null)
            dialog = create();
        dialog.show();
    }

    public void c() {
        if (dialog != null)
            dialog.dismiss();
    }

    private AlertDialog create() {
        final int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        final LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, 0);

        final TextView text = new TextView(activity);
        text.setText(settings.text);
        layout.addView(text);

        final RadioGroup types = new RadioGroup(activity);
        types.setOrientation(settings.orientation);
        types.setGravity(settings.gravity);
        if (settings.radioButtons) {
            for (String label : new String[] { settings.bugLabel, settings.ideaLabel, settings.questionLabel }) {
                final RadioButton button = new RadioButton(activity);
                button.setText(label);
                types.addView(button);
            }
            types.check(types.getChildAt(0).getId());
            layout.addView(types);
        }

        final EditText comment = new EditText(activity);
        comment.setHint(settings.yourComments);
        layout.addView(comment);

        final AlertDialog result = new AlertDialog.Builder(activity)
                .setTitle(settings.title)
                .setView(layout)
                .setPositiveButton(settings.sendButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        final RadioButton type = (RadioButton) types.findViewById(types.getCheckedRadioButtonId());
                        Log.i(TAG, "Feedback not sent (no feedback server): "
                                + (type == null ? "" : type.getText() + ": ") + comment.getText());
                        Toast.makeText(activity, settings.toast, settings.toastDuration).show();
                    }
                })
                .setNegativeButton(settings.cancelButtonText, null)
                .create();
        result.setCanceledOnTouchOutside(!settings.modal);
        return result;
    }
}
