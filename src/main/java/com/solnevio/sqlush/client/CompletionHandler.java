/*
 * Signals that a task finished by calling reset on a Resettable and ignores the payload; a null
 * Resettable is skipped.
 */
package com.solnevio.sqlush.client;

class CompletionHandler extends CallbackHandler {

    private final Resettable callback;

    public CompletionHandler(Resettable theResetable) {
        super();
        callback = theResetable;
    }

    @Override
    protected void onResult(Object theObject) {
        if (callback != null)
            callback.reset();
    }

}
