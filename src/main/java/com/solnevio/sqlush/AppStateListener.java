/*
 * Forwards every params change to the tracking Tracker as extra data, so tracking reports carry
 * the current params.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.util.ParamsListener;
import com.solnevio.sqlush.util.UrlParamsBuilder;

class AppStateListener implements ParamsListener {

	final MyApplication application;
	final com.solnevio.sqlush.util.tracking.Tracker tracker;

	AppStateListener(MyApplication application,
					 com.solnevio.sqlush.util.tracking.Tracker tracker) {
		this.application = application;
		this.tracker = tracker;
	}

	@Override
	public void onParamsChanged(UrlParamsBuilder bound) {
		tracker.setExtraData(bound);
	}

}
