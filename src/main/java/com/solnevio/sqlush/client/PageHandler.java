package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.comparison.ComparisonOutcome;

/**
 * On failure it calls onFailure, so the answer screen is never left waiting.
 */
class PageHandler extends CallbackHandler {

    private final PageCallback callback;

    public PageHandler(PageCallback theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    protected void onFailure() {
        // No null check here, unlike some other handlers.
        callback.onFailure();
    }

    @Override
    protected void onResult(Object theObject) {
        ComparisonOutcome result = (ComparisonOutcome)getFirstArg(theObject);
        callback.onValidated(result);
    }

}
