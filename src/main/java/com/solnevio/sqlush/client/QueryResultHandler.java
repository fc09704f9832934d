package com.solnevio.sqlush.client;

import com.solnevio.sqlush.completion.CodeCompletion;

/**
 * No null check: a null callback throws when the result arrives.
 */
class QueryResultHandler extends CallbackHandler {

    private final Callback callback;

    public QueryResultHandler(Callback theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    protected void onResult(Object theObject) {
        // A wrong result type raises ClassCastException on the handler thread.
        callback.accept((CodeCompletion)getFirstArg(theObject));
    }

}
