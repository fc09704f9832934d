package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.comparison.ComparisonOutcome;

/**
 * onFailure is called when the validation fails.
 */
public interface PageCallback {

    void onFailure();
    void onValidated(ComparisonOutcome theResult);
}
