package com.solnevio.sqlush;

import android.graphics.drawable.TransitionDrawable;

import com.solnevio.sqlush.model.Deckable;

/**
 * Delayed task that starts the deck row's colour transition with the given duration in
 * milliseconds, and records the deck in the tracker as animated.
 */
class TransitionRunnable implements Runnable {

    final TransitionDrawable drawable;
    final DeckAdapter adapter;
    final int duration;
    final CompletionTracker tracker;
    final Deckable deck;

    TransitionRunnable(DeckAdapter adapter, TransitionDrawable drawable, int duration,
                       CompletionTracker tracker, Deckable deck) {
        this.adapter = adapter;
        this.drawable = drawable;
        this.duration = duration;
        this.tracker = tracker;
        this.deck = deck;
    }

    @Override
    public void run() {
        drawable.startTransition(duration);
        tracker.recordCompletion(deck);
    }

}
