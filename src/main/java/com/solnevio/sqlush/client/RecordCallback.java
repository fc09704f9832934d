/*
 * Receives a looked-up record result, or on failure just its request index.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.Result;

public interface RecordCallback {
    void onRecordLoaded(Result theResult, int thePosn);
    void onIndex(int thePosn);
}
