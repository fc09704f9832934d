/*
 * Pairs a required Context with the Intent that started it, giving HtmlLinkifier and NavArgs the
 * resources, the context for building and starting intents, and the incoming extras.
 */
package com.solnevio.sqlush.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class LaunchContext {

    private final Intent intent;
    private final Context context;

    /**
     * Creates the context object from the Activity
     */
    public LaunchContext(Activity activity) {
        this(activity, activity.getIntent());
    }

    protected LaunchContext(Context context, Intent intent) {
        // Only the context is required; a null intent is accepted, and NavArgs.setTutorialFrom
        // then clears the tutorial flag.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        this.context = context;
        this.intent = intent;
    }

    public Resources getResources() {
        return this.context.getResources();
    }

    public Context getContext() {
        return this.context;
    }

    public Intent getIntent() {
        return this.intent;
    }
}
