/*
 * Passes the code completion found in a task result to a generic Callback through accept; the
 * callback is used without a null check, so it must be supplied.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.completion.CodeCompletion;

class QueryResultHandler extends CallbackHandler {

    private final com.solnevio.sqlush.client.Callback<CodeCompletion> callback;

    public QueryResultHandler(com.solnevio.sqlush.client.Callback<CodeCompletion> theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    protected void onResult(Object theObject) {
        callback.accept((CodeCompletion)getFirstArg(theObject));
    }

}
