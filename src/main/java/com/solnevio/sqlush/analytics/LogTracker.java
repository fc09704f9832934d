/*
 * Implements Tracker by writing one info log line per call, formatted as "LOG TRACKING: <name>
 * <value>", and sends nothing elsewhere. Calls without a value pass null through logEvent.
 * trackDeckCompleted ignores its arguments, and trackTask logs only the category, not the
 * duration.
 */
package com.solnevio.sqlush.analytics;

import com.solnevio.sqlush.game.GameEventType;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.comparison.ComparisonStatus;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

public class LogTracker extends Tracker {
    private static final String tag = LogTracker.class.getName();

    private static void log(String name, String value) {
        Logger.info(tag, StringUtils.format("LOG TRACKING: %s %s",
                name, value));
    }

    private static void logEvent(String name) {
        // Events with no value use null as the second format argument.
        log(name, null);
    }

    @Override
    public void trackShare() {
        logEvent("Share");
    }

    @Override
    public void trackValidation(ComparisonStatus status) {
        log("ValidationStatus", status.name());
    }

    @Override
    public void trackDeckCompleted(Deckable deck, int position, int total) {
        logEvent("Deck Completed");
    }

    @Override
    public void trackEvent(GameEventType eventType, int count) {
        log("EventTypeFired", eventType.toString());
    }

    @Override
    public void trackScreen(String name) {
        log("Screen", name);
    }

    @Override
    public void trackTask(String category, long duration) {
        log("TaskCompleted", category);
    }

    @Override
    public void flush() {
        // Nothing is buffered by this tracker, so there is nothing to flush.
        return;
    }

    @Override
    public void trackFeedback() {
        logEvent("Feedback");
    }

    @Override
    public void trackRate() {
        logEvent("Rate");
    }
}
