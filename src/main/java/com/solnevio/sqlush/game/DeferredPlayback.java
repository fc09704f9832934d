package com.solnevio.sqlush.game;

import android.content.Intent;
import android.view.View;

// Buffers events and achievements until the delegate reports that it is complete.
public class DeferredPlayback extends Playback {
    final Playback delegate;
    private PendingEvents pending = new PendingEvents();
    private Long pendingTime;

    public DeferredPlayback(Playback delegate) {
        this.delegate = delegate;
        // The listener lets a connect callback trigger replay of whatever was buffered.
        this.delegate.addListener(new DeferredListener(this));
    }

    final void flushPending() {
        // Replay happens only when the delegate is complete. Otherwise the buffer is kept
        // unchanged.
        if (delegate.isComplete()) {
            for (EventCount ec : pending.getEventCounts()) {
                delegate.recordEvent(ec.getType(), ec.getCount());
            }
            for (Achievement a : pending.getAchievements()) {
                delegate.recordAchievement(a);
            }
            if (pendingTime != null) {
                delegate.setTime(pendingTime);
            }
            // The buffer is reset after replay so the same events are not sent twice.
            clearPending();
        }
    }

    private void clearPending() {
        pending = new PendingEvents();
        pendingTime = null;
    }

    @Override
    public Intent getResultIntent() {
        return delegate.getResultIntent();
    }

    @Override
    public void setTime(long time) {
        // Once the delegate is complete, the time is forwarded and any buffered time is cleared.
        if (delegate.isComplete()) {
            delegate.setTime(time);
            pendingTime = null;
        } else if (pendingTime == null) {
            pendingTime = time;
        } else {
            // Only the largest buffered time survives. For example, setTime(30) followed by
            // setTime(20) keeps 30.
            pendingTime = Math.max(time, pendingTime);
        }
    }

    @Override
    public void attachView(View view, boolean showOnConnect) {
        delegate.attachView(view, showOnConnect);
    }

    @Override
    public void recordEvent(GameEventType type, int count) {
        if (delegate.isComplete()) {
            delegate.recordEvent(type, count);
        } else {
            pending.addEvent(type, count);
        }
    }

    @Override
    public void recordAchievement(Achievement a) {
        if (delegate.isComplete()) {
            delegate.recordAchievement(a);
        } else {
            pending.addAchievement(a);
        }
    }

    @Override
    public void addIntListener(IntegerListener listener) {
        delegate.addIntListener(listener);
    }

    @Override
    public void addListener(GameServiceListener listener) {
        delegate.addListener(listener);
    }

    @Override
    public boolean navigateTo(String accountName) {
        // Navigating away discards everything still buffered for the current screen.
        clearPending();
        return delegate.navigateTo(accountName);
    }

    @Override
    public Intent getNextIntent() {
        return delegate.getNextIntent();
    }

    @Override
    public Intent getPreviousIntent() {
        return delegate.getPreviousIntent();
    }

    @Override
    public Intent getHelpIntent() {
        return delegate.getHelpIntent();
    }

    @Override
    public boolean isComplete() {
        return delegate.isComplete();
    }

    @Override
    public boolean isActive() {
        return delegate.isActive();
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void resume() {
        delegate.resume();
    }
}
