/*
 * Stand-in for AnimationUtils.AnimationEndListener (espian ShowcaseView library, not served here).
 * Member: a() = onAnimationEnd().
 */
package com.espian.showcaseview.b;

public interface e {
    void a();
}
