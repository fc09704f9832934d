/*
 * Wraps another Playback and forwards calls to it, except that events, achievements and scores
 * made while it is disconnected are held back. The constructor registers a DeferredListener on the
 * delegate, and its onConnected calls flushPending to replay the buffer in a fixed order: event
 * counts, then achievements, then the buffered score. Repeated events merge per type in
 * PendingEvents, and only one score is kept.
 */
package com.solnevio.sqlush.game;

import android.content.Intent;
import android.view.View;

// Buffers events and achievements until the delegate reports that it is connected.
public class DeferredPlayback extends Playback {
    final Playback delegate;
    /**
     * Replaced rather than emptied by clearPending; holds the merged per-type counts and the
     * distinct achievements.
     */
    private PendingEvents pending = new PendingEvents();
    /**
     * Null means no score is waiting; otherwise it holds the highest score submitted while
     * disconnected.
     */
    private Long pendingScore;

    public DeferredPlayback(Playback delegate) {
        this.delegate = delegate;
        this.delegate.addListener(new DeferredListener(this));
    }

    final void flushPending() {
        // Replay happens only when the delegate is connected. Otherwise the buffer is kept
        // unchanged.
        if (delegate.isConnected()) {
            for (EventCount ec : pending.getEventCounts()) {
                delegate.recordEvent(ec.getType(), ec.getCount());
            }
            for (Achievement a : pending.getAchievements()) {
                delegate.recordAchievement(a);
            }
            if (pendingScore != null) {
                delegate.submitScore(pendingScore);
            }
            // Clearing after the replay keeps a later connect callback from sending the same items
            // twice.
            clearPending();
        }
    }

    private void clearPending() {
        pending = new PendingEvents();
        pendingScore = null;
    }

    @Override
    public Intent getLeaderboardIntent() {
        return delegate.getLeaderboardIntent();
    }

    @Override
    public void submitScore(long score) {
        // Once the delegate is connected, the score is forwarded and any buffered score is cleared.
        if (delegate.isConnected()) {
            delegate.submitScore(score);
            pendingScore = null;
        } else if (pendingScore == null) {
            pendingScore = score;
        } else {
            // Only the largest buffered score survives. For example, submitScore(30) followed by
            // submitScore(20) keeps 30.
            pendingScore = Math.max(score, pendingScore);
        }
    }

    @Override
    public void attachView(View view, boolean showOnConnect) {
        delegate.attachView(view, showOnConnect);
    }

    @Override
    public void recordEvent(GameEventType type, int count) {
        if (delegate.isConnected()) {
            delegate.recordEvent(type, count);
        } else {
            pending.addEvent(type, count);
        }
    }

    @Override
    public void recordAchievement(Achievement a) {
        if (delegate.isConnected()) {
            delegate.recordAchievement(a);
        } else {
            pending.addAchievement(a);
        }
    }

    @Override
    public void loadQuestCount(IntegerListener listener) {
        delegate.loadQuestCount(listener);
    }

    @Override
    public void addListener(GameServiceListener listener) {
        // Listeners go straight to the delegate, so they receive its connection callbacks
        // alongside DeferredListener.
        delegate.addListener(listener);
    }

    @Override
    public boolean resetGameData(String accountName) {
        // Buffered items are dropped first, so nothing recorded before the reset is replayed after
        // it.
        clearPending();
        return delegate.resetGameData(accountName);
    }

    @Override
    public Intent getAchievementsIntent() {
        return delegate.getAchievementsIntent();
    }

    @Override
    public Intent getQuestsIntent() {
        return delegate.getQuestsIntent();
    }

    @Override
    public Intent getSnapshotsIntent() {
        return delegate.getSnapshotsIntent();
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public boolean isConnecting() {
        return delegate.isConnecting();
    }

    @Override
    public void signOut() {
        delegate.signOut();
    }

    @Override
    public void disconnect() {
        delegate.disconnect();
    }
}
