/*
 * Passes query results to the result view, or null on the error path, and then to the view's
 * optional result listener, in that order.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.RecordCallback;
import com.solnevio.sqlush.model.Result;

class QueryResultViewCallback implements RecordCallback {

	final QueryResultView view;
	
	QueryResultViewCallback(QueryResultView view) {
		this.view = view;
	}

	private void handleResult(Result result) {
		view.setQueryResult(result);
		if (view.resultListener != null)
			view.resultListener.onResultReady(result);
	}
	
	@Override
	public void onIndex(int index) {
		handleResult(null);
	}

	@Override
	public void onRecordLoaded(Result records, int index) {
        handleResult(records);
	}

	
}
