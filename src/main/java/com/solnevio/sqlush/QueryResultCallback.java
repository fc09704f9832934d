/*
 * Delivers query results to the result activity, storing the result and then redrawing. Both
 * callbacks go through showResult, so the display is refreshed on the error path as well.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.RecordCallback;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

class QueryResultCallback implements RecordCallback {

	final QueryResultActivity activity;
	
	QueryResultCallback(QueryResultActivity activity) {
		this.activity = activity;
	}

	private void showResult(Result result) {
		activity.queryResult = result;
		activity.displayResult();
		activity.refreshUi();
	}
	
	@Override
	public void onIndex(int index) {
		showResult(null);
	    Logger.warning(QueryResultActivity.logTag, StringUtils.format(
	            "Unexpected Error when running query: %s", new Object[] {activity.sqlQuery.toString()}));
	}

	@Override
	public void onRecordLoaded(Result records, int index) {
		showResult(records);
	}

}
