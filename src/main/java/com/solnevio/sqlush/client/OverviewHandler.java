/*
 * Unpacks a session at position 0 and help refs at position 1 and passes them to an
 * OverviewCallback.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Session;

class OverviewHandler extends CallbackHandler {

    private final OverviewCallback callback;

    public OverviewHandler(OverviewCallback theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    protected void onResult(Object theObject) {
        // The arguments are read, and missing ones logged, even when callback is null.
        Session session = (Session)getArg(theObject, 0);
        HelpArticleRefCollection refs = (HelpArticleRefCollection)getArg(theObject, 1);
        if (callback != null)
            callback.onOverviewLoaded(session, refs);
    }

}
