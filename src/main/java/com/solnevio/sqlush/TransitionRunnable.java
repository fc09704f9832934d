package com.solnevio.sqlush;

import android.graphics.drawable.TransitionDrawable;

/**
 * Delayed task that starts the deck row's colour transition with the given duration in
 * milliseconds.
 */
class TransitionRunnable implements Runnable {

    final TransitionDrawable drawable;
    final DeckAdapter adapter;
    final int duration;

    TransitionRunnable(DeckAdapter adapter, TransitionDrawable drawable, int duration) {
        this.adapter = adapter;
        this.drawable = drawable;
        this.duration = duration;
    }

    @Override
    public void run() {
        drawable.startTransition(duration);
    }

}
