/*
 * Wraps one lazily created b, built from the Activity, an API key from string resources and a k
 * filled with fixed strings, numbers and flags; show() calls its b(), and hide() calls its c() and
 * then discards it.
 */
package com.solnevio.sqlush.util;

import android.app.Activity;

import com.c.a.b;
import com.c.a.k;
import com.solnevio.sqlush.R;

public class FeedbackController {

    private final Activity activity;
    private boolean shown = false;
    private b dialog;

    public FeedbackController(Activity activity)
    {
        this.activity = activity;
    }

    private String getApiKey()
    {
        return this.activity.getResources().getString(R.string.android_feedback_api_key);
    }

    private void createDialog()
    {
        final k config = new k();
        config.e("No");
        config.d("Send");
        config.b("Hey, would you like to give us some feedback so that we can improve your experience?");
        config.f("Type your question here...");
        config.a("Feedback Dialog Title");
        config.c("Thank you so much!");
        config.c(0);
        config.b(true);

        config.g("Bug");
        config.h("Idea");
        config.i("Question");

        config.a(0);
        config.b(5);
        config.a(true);
        config.j("Message from the Developer");
        config.k("Close");
        config.l("RATE!");
        config.m("This is a custom message that will only be seen by the developer!");

        this.dialog = new b(this.activity, this.getApiKey(), config);
    }

    public void show()
    {
        // Repeated show() calls reuse the same instance; it is only built on the first call or the
        // first call after hide().
        if (dialog == null) {
            this.createDialog();
        }
        this.dialog.b();
        this.shown = true;
    }

    public void hide()
    {
        if (this.dialog != null) {
            this.dialog.c();
            // Clearing the reference makes a second hide() a no-op and makes the next show() build
            // a new instance.
            this.dialog = null;
        }
        this.shown = false;
    }
}
