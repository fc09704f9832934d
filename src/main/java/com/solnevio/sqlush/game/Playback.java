package com.solnevio.sqlush.game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Game-service front end: records events and achievements and supplies navigation intents.
 */
public abstract class Playback {

    public abstract Intent getResultIntent();

    public abstract void setTime(long time);

    public void attachToActivity(Activity a, boolean showOnConnect) {
        // A null activity detaches, because attachView then receives a null view.
        View view = a != null ? a.getWindow().getDecorView()
                .findViewById(android.R.id.content) : null;
        attachView(view, showOnConnect);
    }

    public abstract void attachView(View view, boolean showOnConnect);

    public abstract void recordEvent(GameEventType eventType, int quantity);

    public abstract void recordAchievement(Achievement a);

    public abstract void addIntListener(IntegerListener listener);

    public abstract void addListener(GameServiceListener listener);

    public abstract boolean navigateTo(String accountName);

    public abstract Intent getNextIntent();

    public abstract Intent getPreviousIntent();

    public abstract Intent getHelpIntent();

    public abstract boolean isComplete();

    public abstract boolean isActive();
    
    public abstract void pause();

    public abstract void resume();
}
