package com.solnevio.sqlush.showcase.animation;

import com.b.a.a_2;
import com.b.a.b;

/**
 * Passes the animation's end event on to the transition's listener, if one is set.
 */
class TextTransitionListener implements b {

    final NineOldAndroidsTextTransition transition;

    TextTransitionListener(NineOldAndroidsTextTransition transition) {this.transition = transition; }

    @Override
    public void a(a_2 animation) {
    }

    @Override
    public void b(a_2 animation) {
        // The listener is optional; without one the end is silently ignored.
        if (transition.listener != null) {
            transition.listener.a();
        }
    }

    @Override
    public void c(a_2 animation) {

    }
}
