/*
 * Abstract game-services API covering scores, events, achievements, quest and snapshot screens,
 * and connection control. ListenerHub adds listener bookkeeping, and DeferredPlayback wraps
 * another instance to buffer work until it is connected.
 */
package com.solnevio.sqlush.game;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public abstract class Playback {

    public abstract Intent getLeaderboardIntent();

    public abstract void submitScore(long score);

    public void attachToActivity(Activity a, boolean showOnConnect) {
        // The activity's content view is used as the attach point; a null activity passes a null
        // view to attachView.
        View view = a != null ? a.getWindow().getDecorView()
                .findViewById(android.R.id.content) : null;
        attachView(view, showOnConnect);
    }

    public abstract void attachView(View view, boolean showOnConnect);

    public abstract void recordEvent(GameEventType eventType, int quantity);

    public abstract void recordAchievement(Achievement a);

    public abstract void loadQuestCount(IntegerListener listener);

    public abstract void addListener(GameServiceListener listener);

    public abstract boolean resetGameData(String accountName);

    public abstract Intent getAchievementsIntent();

    public abstract Intent getQuestsIntent();

    public abstract Intent getSnapshotsIntent();

    public abstract boolean isConnected();

    public abstract boolean isConnecting();
    
    public abstract void signOut();

    public abstract void disconnect();
}
