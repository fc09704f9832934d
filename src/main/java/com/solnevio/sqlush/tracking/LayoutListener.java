/*
 * On each global layout pass, re-measures every registered view that can be found under the
 * tracker's root and stores geometries that are new or differ from the stored one. It detaches
 * itself once every registered entry has a geometry, unless the tracker is persistent, and
 * notifies the tracker's listener only when something changed. Setting CallMade first makes later
 * registrations of new matchers in ViewTracker fail.
 */
package com.solnevio.sqlush.tracking;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Iterator;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ViewTracker tracker;
    final ViewTreeObserver observer;

    LayoutListener(ViewTracker tracker, ViewTreeObserver observer) {
        this.tracker = tracker;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        tracker.state = TrackerState.CallMade;
        // Marks whether a change has happened somewhere
        boolean changed = false;
        ViewMatcher matcher;
        // Replacing the value of an existing key is not a structural change, so the put below does
        // not invalidate this iterator.
        for (Iterator iterator = tracker.matchedBounds.keySet()
                .iterator(); iterator.hasNext();) {
            matcher = (ViewMatcher) iterator.next();
            View view = matcher.find(tracker.root);
            // An unfound view keeps its old value, null if never measured, so it still counts as
            // unmatched and keeps the listener attached.
            if (view == null) {
                continue;
            }
            ViewGeometry current = tracker.measure(view);
            ViewGeometry previous = (ViewGeometry) tracker.matchedBounds.get(matcher);
            if ((previous == null) || !current.equals(previous)) {
                changed = true;
                tracker.matchedBounds.put(matcher, current);
            }
        }

        // Unregister the listener if everyone is accounted for
        if (observer.isAlive() && (tracker.countMatched() == tracker.matchedBounds.size()) && !tracker.persistent) {
            observer.removeGlobalOnLayoutListener(this);
        }

        // Inform the client only when a change has been detected
        if ((tracker.listener != null) && changed) {
            tracker.listener.onChanged(tracker);
        }
    }
}
