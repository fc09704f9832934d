package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.comparison.ComparisonOutcome;

/**
 * onEmpty is called when page loading fails.
 */
public interface PageCallback {

    void onEmpty();
    void onPageLoaded(ComparisonOutcome theResult);
}
