/*
 * Passes the schema found in a task result to a Listener; the Listener is called without a null
 * check, so it must not be null.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.Schema;

class ItemHandler extends CallbackHandler {

    private final Listener callback;

    public ItemHandler(Listener theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    protected void onResult(Object theObject) {
        callback.onItem((Schema)getFirstArg(theObject));
    }

}
