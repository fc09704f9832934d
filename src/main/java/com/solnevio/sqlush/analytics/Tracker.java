/*
 * Defines the analytics calls the game makes, each a one-way notification with no return value.
 * GmsEventTracker turns them into hits sent through an analytics client, while LogTracker only
 * writes them to the log, so callers can use either one.
 */
package com.solnevio.sqlush.analytics;

import com.solnevio.sqlush.game.GameEventType;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.comparison.ComparisonStatus;

public abstract class Tracker {

    public abstract void trackShare();

    public abstract void trackValidation(ComparisonStatus status);

    public abstract void trackDeckCompleted(Deckable deck, int position, int total);

    public abstract void trackEvent(GameEventType eventType, int count);

    public abstract void trackScreen(String screen);

    public abstract void trackTask(String category, long duration);

    public abstract void flush();

    public abstract void trackFeedback();

    public abstract void trackRate();
    
}
