package com.solnevio.sqlush.tracking;

import android.view.View;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Mediator of view trackers
 *
 * It is not uncommon that there are many listeners around a single UI element
 *
 * This class removes the need to litter the UI element with multiple listeners
 * for when something changes, greatly reducing complexity.
 */
public class TrackerRegistry implements TrackerListener {
	private final HashMap trackers;
	private final TrackerListener listener;
	private final boolean persistent;

	{
		trackers = new HashMap();
	}

	/**
	 * Constructor
	 *
	 * @param listener Callback invoked when something changes
	 * @param persistent Whether the layout listener should remain registered after all views have been matched
	 */
	public TrackerRegistry(TrackerListener listener, boolean persistent) {
		this.listener = listener;
		this.persistent = persistent;
	}

	/**
	 * Retrieves or creates a tracker for the root view provided
	 *
	 * @param root View serving as the container for various widgets
	 */
	public ViewTracker trackerFor(View root) {
		// Trackers are keyed by the root view, so repeated calls with the same root share one
		// tracker and one layout listener.
		ViewTracker tracker = (ViewTracker)trackers.get(root);
		if (tracker == null) {
			// This registry is the tracker's listener, so every change is forwarded through
			// onChanged.
			tracker = new ViewTracker(root, this, persistent);
			trackers.put(root, tracker);
		}
		return tracker;
	}

	/**
	 * Forwards a callback when any tracker's layout has been changed
	 *
	 * @param tracker View tracker associated with changed data
	 */
	@Override
	public void onChanged(ViewTracker tracker) {
		// A null listener is allowed; changes are then dropped.
		if (listener != null) {
			listener.onChanged(tracker);
		}
	}

	/**
	 * Registers a view
	 *
	 * @param match How to match a particular view
	 * @param view Parent widget containing the provided view
	 */
	public void register(ViewMatcher match, View view) {
		// Each tracker maintains its own list of registered widgets
		trackerFor(view).register(match);
	}

	/**
	 * Whether any view has been captured
	 */
	public boolean anyMatched() {
		boolean matched = false;
		ViewTracker tracker;
		Iterator trackersIterator = trackers.values().iterator();
		// Stops at the first tracker with a measured view; false when no trackers exist.
		for (; trackersIterator.hasNext();) {
			tracker = (ViewTracker)trackersIterator.next();
			matched = tracker.hasMatch();
			if (matched) {
				break;
			}
		}
		return matched;
	}

	/**
	 * Invalidates any further registration requests of the associated tracker
	 *
	 * @param view Top-level container view
	 */
	public void lockRegistration(View view) {
		// Creates a tracker for an unknown root, so locking an unseen view still attaches a layout
		// listener.
		ViewTracker tracker = trackerFor(view);
		tracker.closeRegistration();
	}
}
