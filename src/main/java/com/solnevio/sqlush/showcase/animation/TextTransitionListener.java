package com.solnevio.sqlush.showcase.animation;

import com.nineoldandroids.animation.Animator;

/**
 * Forwards the end of an animation to the listener held by the transition it wraps. The start,
 * cancel and repeat callbacks do nothing.
 */
class TextTransitionListener implements Animator.AnimatorListener {

    final NineOldAndroidsTextTransition transition;

    TextTransitionListener(NineOldAndroidsTextTransition transition) {this.transition = transition; }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is read from the transition when the animation ends, so a change made after
        // construction still counts; null means no call.
        if (transition.listener != null) {
            transition.listener.a();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
