/*
 * Plays a tap for a showcase step by first asking the target for a point. With a point, it passes
 * a start point and that point to the showcase view's a method. Without one, it logs an error and
 * calls the listener's a method at once. The constructor is private, so the shared TAP instance is
 * the only one.
 */
package com.solnevio.sqlush.showcase.animation;

import android.graphics.Point;
import android.util.Log;

import com.espian.showcaseview.b.e;
import com.espian.showcaseview.b_2;
import com.espian.showcaseview.g;

public class TapAnimation implements ShowcaseAnimation {

    private static final String LOG_TAG = TapAnimation.class.getName();

    public static final TapAnimation TAP = new TapAnimation(AnimationType.Tap);

    final AnimationType type;

    private TapAnimation(AnimationType type ) {
        this.type = type;
    }

    @Override
    public void animate(b_2 showcaseView, g target, e showcaseViewListener) {
        // The listener is required because the no-point branch calls it directly and the other
        // branch passes it on.
        if (showcaseViewListener == null) throw new IllegalArgumentException();
        if (type != AnimationType.Tap) {
            throw new UnsupportedOperationException();
        }

        Point point = target.a(showcaseView);
        // A null point ends the step through the listener rather than starting an animation with
        // no destination.
        if (point == null) {
            Log.e(LOG_TAG, "Target Point is null - Cancelling the animation");
            showcaseViewListener.a();
        } else {
            if (type == AnimationType.Tap) {
                // The tap starts 40 px below the target and moves onto it.
                showcaseView.a(new Point(point.x, point.y + 40), point, showcaseViewListener);
            }
        }
    }
}
