/*
 * Stand-in for com.espian.showcaseview.targets.Target (espian ShowcaseView library, not served
 * here). Members: a(View) = getPoint(View showcaseView), the point to highlight or null;
 * a = Target.NONE, which highlights nothing.
 */
package com.espian.showcaseview;

import android.graphics.Point;
import android.view.View;

public interface g {
    g a = new g() {
        @Override
        public Point a(View showcaseView) {
            return null;
        }
    };

    Point a(View showcaseView);
}
