/*
 * Delivers a record lookup result along with the index fixed at construction, so replies can be
 * matched to requests; on failure it reports only that index through onIndex.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.model.Result;

class RecordIndexHandler extends CallbackHandler {

    private final RecordCallback callback;
    private final int index;

    public RecordIndexHandler(RecordCallback theRecord, int theIndex) {
        super();
        callback = theRecord;
        index = theIndex;
    }

    @Override
    protected void onFailure() {
        callback.onIndex(index);
    }

    @Override
    protected void onResult(Object theObject) {
        callback.onRecordLoaded((Result)getFirstArg(theObject), index);
    }

}
