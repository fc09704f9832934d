package com.solnevio.sqlush.tracking;

import android.graphics.Point;
import android.view.View;
import android.view.ViewTreeObserver;

import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Tracks viewGeometry of set of widgets by comparing old and new viewGeometry
 *
 * Only tracks their moves and size changes
 */
public class ViewTracker {
	private static final String TAG = ViewTracker.class.getName();
	
	// Stores location and size for matched widgets
	// Value is null until the widget has been measured
	final HashMap matchedBounds;
	// Container view holding the widgets to track
	final View root;
	// Callback containing processed UI events
	final TrackerListener listener;
	// Whether the layout listener stays registered once all views are matched
	final boolean persistent;
	private boolean registrationOpen;
	TrackerState state;

	{
		matchedBounds = new HashMap();
		registrationOpen = true;
		state = TrackerState.EventNotCaptured;
	}

	/**
	 * Sole constructor
	 *
	 * @param root Container view cannot be null
	 * @param listener Callback delegate; may be null
	 * @param persistent Whether the layout listener should stay registered after all views have been matched
	 */
	public ViewTracker(View root, TrackerListener listener,
			boolean persistent) {
		this.root = root;
		this.listener = listener;
		this.persistent = persistent;
		// Attaches at once if the observer is alive; otherwise later calls to register or hasMatch
		// retry.
		ensureAttached();
	}

	/**
	 * Registers the global layout listener on the given observer
	 */
	private void attachListener(ViewTreeObserver observer) {
		Assertions
				.assertTrue(state == TrackerState.EventNotCaptured);
		Assertions.assertTrue(observer.isAlive());
		// State advances before the listener is added, so ensureAttached never attaches a second
		// listener.
		state = TrackerState.EventCapturedButNotCalledYet;
		LayoutListener listener = new LayoutListener(this, observer);
		observer.addOnGlobalLayoutListener(listener);
	}

	/**
	 * Retrieves view location in the window and its dimensions
	 */
	protected ViewGeometry measure(View view) {
		// Location is relative to the window, not the screen or parent.
		int[] xyView = new int[2];
		view.getLocationInWindow(xyView);
		Point location = new Point(xyView[0],
				xyView[1]);
		Size size = new Size(view.getWidth(),
				view.getHeight());
		return new ViewGeometry(location, size);
	}

	private void ensureAttached() {
		if (state == TrackerState.EventNotCaptured) {
			ViewTreeObserver observer = root.getViewTreeObserver();
			if (observer.isAlive()) {
				attachListener(observer);
			}
		}
	}

	/**
	 * Prevents further registration requests
	 */
	public void closeRegistration() {
		registrationOpen = false;
	}

	/**
	 * Prepares to track the specified widget
	 *
	 * @param matcher Matches the desired view
	 */
	public void register(ViewMatcher matcher) {
		if (matcher == null) {
			throw new IllegalArgumentException();
		}
		// Detect whether this view can be measured nevertheless at this stage, just in case
		ensureAttached();

		// Re-registering an existing matcher succeeds even after registration closed or a layout
		// pass ran.
		if (matchedBounds
				.containsKey(matcher)) {
			// Already registered, moving on
			return;
		}
		// After the first layout pass new matchers could miss their measurement, so late
		// registration is rejected.
		if (state == TrackerState.CallMade) {
			throw new IllegalStateException(
					"OnGlobalLayout has already been called - too late to register a menu item");
		}
		if (registrationOpen) {
			matchedBounds.put(
					matcher, null);
		} else {
			throw new IllegalStateException("Registering is now closed");
		}
	}

	/**
	 * Obtains the current viewGeometry for a previously registered widget
	 *
	 * @return Location and size quantities that represent current viewGeometry
	 *         of the UI element
	 */
	public ViewGeometry boundsOf(ViewMatcher matcher) {
		if (matcher == null) {
			throw new IllegalArgumentException();
		}
		if (matchedBounds
				.containsKey(matcher)) {
			// May be null when the view was registered but not found or measured yet.
			return (ViewGeometry) matchedBounds.get(matcher);
		}
		throw new IllegalArgumentException(StringUtils.format(
				"The view (%s) has not been registered previously",
				matcher.toString()));
	}

	/**
	 * Checks immediately if there is a match
	 *
	 * @return Whether any of the registered have been matched
	 */
	public boolean hasMatch() {
		ensureAttached();
		return countMatched() >= 1;
	}

	/**
	 * Number of matched views at any given moment
	 */
	public int countMatched() {
		// Counts matchers whose geometry has been stored; unmeasured ones map to null.
		int count = 0;
		ViewMatcher matcher;
		for (Iterator iterator = matchedBounds
				.keySet().iterator(); iterator.hasNext(); count = matchedBounds
				.get(matcher) != null ? count + 1 : count) {
			matcher = (ViewMatcher) iterator.next();
		}
		return count;
	}
}
