package com.solnevio.sqlush;

/**
 * The application settings the services and screens read; AppSettings keeps them in the shared
 * preferences.
 */
public abstract class Settings {

    /** The fraction of correct answers, from 0 to 1, that unlocks the next deck */
    public abstract float getUnlockThreshold();

    /**
     * Only the sign-in prompt and the drawer menu can be written through this class; every other
     * setting here is read-only.
     */
    public abstract void setPromptGameLoginAtStart(boolean value);

    public abstract void setDrawerMenuEnabled(boolean value);

    public abstract boolean shouldRecreateDb();

    public abstract ExecutionMode getAccessMode();

    public abstract int getQueryDelayMillis();

    public abstract int getMinEditorHeight();

    public abstract boolean isDebugUi();

    public abstract boolean isAnimationEnabled();

    public abstract boolean isTutorialEnabled();

    public abstract boolean isLockForDecks();

    public abstract boolean isPromptGameLoginAtStart();

    public abstract boolean isDrawerMenuEnabled();

    public abstract boolean isPlaceholderGame();
}
