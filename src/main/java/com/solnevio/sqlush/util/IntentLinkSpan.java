package com.solnevio.sqlush.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span that starts a prebuilt intent using the owning linkifier's context.
 */
class IntentLinkSpan extends ClickableSpan {

    final HtmlLinkifier owner;

    final Intent intent;

    public IntentLinkSpan(HtmlLinkifier owner, Intent intent) {
        super();
        this.owner = owner;

        // Callers must use a plain colour span for links without an intent; a null intent fails
        // here, at creation rather than on tap.
        if (intent == null) {
            // it is the responsibility of the caller to disable the link prior to calling this method
            throw new IllegalArgumentException("The link should have been disabled prior if we cannot extract an intent");
        }

        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        
        final Context context = this.owner.context.getContext();
        context.startActivity(this.intent);
    }
}
