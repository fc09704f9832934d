/*
 * Turns a matched, tracked view into a point for the showcase library's g interface. The
 * constructor registers the matcher with the tracker. Each later call to a asks that tracker for
 * the view's bounds and shifts them into the showcase view's window frame. It then picks either
 * the left edge or the horizontal center. getAnchor exposes the matcher so callers can test menu
 * items against it.
 */
package com.solnevio.sqlush.showcase;

import android.graphics.Point;
import android.view.View;

import com.espian.showcaseview.g;
import com.solnevio.sqlush.tracking.ViewGeometry;
import com.solnevio.sqlush.tracking.ViewMatcher;
import com.solnevio.sqlush.tracking.ViewTracker;
import com.solnevio.sqlush.util.assertion.Assertions;

public class PointingTarget implements g {

    private final ViewMatcher anchor;
    private final ViewTracker tracker;
    private final Alignment alignment;

    public PointingTarget(ViewMatcher viewToFollow, ViewTracker tracker, Alignment align) {
        if (tracker == null)
            throw new IllegalArgumentException();
        this.anchor = viewToFollow;
        this.tracker = tracker;
        this.alignment = align;
        // Registration is done once, at construction, so the tracker knows the matcher before
        // boundsOf is ever asked for it.
        tracker.register(viewToFollow);
    }

    // Returns the anchor's point relative to the showcase view's window location, or null if the anchor isn't tracked yet.
    @Override
    public Point a(View showcaseView) {
        if (showcaseView == null) throw new IllegalArgumentException();
        ViewGeometry geometry = tracker.boundsOf(anchor);
        if (geometry!= null) {
           int[] contentViewLocAtScreen = new int[2];
           showcaseView.getLocationInWindow(contentViewLocAtScreen);

           // Subtracting the showcase view's window location makes the point relative to that
           // view; a tracked x of 300 with the view at window x 20 gives left 280.
           int left = geometry.getLocation().x - contentViewLocAtScreen[0];
           int top = geometry.getLocation().y - contentViewLocAtScreen[1];

           // Integer division floors odd sizes: left 280 and width 101 give centerX 330.
           int centerX = left + geometry.getSize().getWidth() / 2;
           int centerY = top + geometry.getSize().getHeight() / 2;


            // LeftCenter takes the left edge and any other value the center, while y is always the
            // vertical middle.
            int x = alignment == Alignment.LeftCenter ? left : centerX;
            Assertions.assertTrue(alignment == Alignment.LeftCenter || alignment == Alignment.MiddleCenter);
           return new Point(x,  centerY);
        } else {
            return null;
        }
    }

    public ViewMatcher getAnchor() {
        return anchor;
    }
}
