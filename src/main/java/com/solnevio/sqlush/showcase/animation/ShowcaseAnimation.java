/*
 * Contract for playing one showcase step's animation, given the showcase view, target and
 * listener.
 */
package com.solnevio.sqlush.showcase.animation;

import com.espian.showcaseview.b.e;
import com.espian.showcaseview.b_2;
import com.espian.showcaseview.g;

public interface ShowcaseAnimation {
    void animate(b_2 showcaseView, g target, e showcaseViewListener);
}
