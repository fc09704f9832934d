package com.solnevio.sqlush.showcase;

import com.solnevio.sqlush.tracking.TrackerListener;
import com.solnevio.sqlush.tracking.ViewGeometry;
import com.solnevio.sqlush.tracking.ViewMatcher;
import com.solnevio.sqlush.tracking.ViewTracker;

/**
 * Keeps the showcase above a tracked view by its height plus the base bottom margin.
 */
class MarginUpdateListener implements TrackerListener {
	final ViewMatcher location;
	final ShowcaseScenario controller;

	MarginUpdateListener(final ShowcaseScenario scenario, final ViewMatcher idMatcher) {
		controller = scenario;
		location = idMatcher;
	}

	@Override
	public void onChanged(final ViewTracker sender) {
		final ViewGeometry geometry = sender.boundsOf(location);
		// Adds the fixed offset from setBottomMargin to the tracked view's height.
		controller.showcaseView.setMarginBottom(geometry.getSize().getHeight() + controller.bottomOffset);
	}
}
