/*
 * Gives fragments access to the application container. It builds the intent that opens a deck
 * introduction, or instead starts a game sign-in prompt through the session owned by the hosting
 * activity.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.solnevio.sqlush.game.Playback;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.util.LaunchContext;

/**
 * A fragment with common utility methods for interacting with the system
 */
public abstract class BaseFragment extends Fragment {

    /** Provides the application object */
    protected static AppContainer getAppComponent() {
        return AppContainer.getInstance();
    }

    /** Reloads dynamic fields */
    public void refresh() {
    }

    /**
     * Returns null when the user is prompted to sign in instead, so callers must check the result
     * before starting it. The prompt appears only when the setting is on, the deck is not unlocked
     * and the game session is neither connected nor connecting.
     */
    protected Intent createDeckIntent(Progress progress, IdentifiableList cards) {
        boolean unlocked = BaseFragment.getAppComponent().isMatchingKey(cards, progress);

        Playback playback = getGameSession();
        boolean promptUser = BaseFragment.getAppComponent().getSettings().isPromptGameLoginAtStart()
                && !unlocked && !playback.isConnected() && !playback.isConnecting();

        Intent intent = null;
        if (promptUser) {
            playback.attachToActivity(getActivity(), true);
        } else {
            intent = DeckIntroActivity.createIntent(new LaunchContext(getActivity()), progress, unlocked);
        }

        return intent;
    }

    /**
     * Null when the fragment has no activity.
     */
    protected Playback getGameSession() {
        Playback gameSession = null;
        GameActivity activity = (GameActivity) getActivity();
        if (activity != null) {
            gameSession = activity.getGameService();
        }

        return gameSession;
    }
}
