package com.solnevio.sqlush.util.tracking;

import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.UrlParamsBuilder;
import com.solnevio.sqlush.util.logging.Logger;

/**
 * Writes breadcrumbs to the application log.
 */
public class LogTracker extends Tracker {

	/**
	 * Intentionally does nothing; only breadcrumbs go to the log.
	 */
	@Override
	public void setExtraData(UrlParamsBuilder builder) {		
		// Extra data is not recorded
	}

	@Override
	public void leaveBreadcrumb(String tag, String message) {
		// The tag is used both as the log tag and inside the message text.
		Logger.info(tag, StringUtils.format(">>>>Breadcrumb: %s (TAG: %s)", message, tag));
	}
}
