/*
 * Reads and writes user preferences in a SharedPreferences store and turns raw values into typed
 * settings with defaults. Integer settings are stored as strings and parsed, and bad input falls
 * back to the default. Some getters then check or convert the number, such as percent to fraction
 * or seconds to milliseconds. The analytics checks also look at the build type and at whether
 * Google Play services are reachable through the application context.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * The persistence manager for the application settings
 */
public class AppSettings extends Settings {
    private static final String TAG = AppSettings.class.getName();

    private final SharedPreferences preferences;
    private final Context context;

    public AppSettings(SharedPreferences preferences, Context appContext) {
        this.preferences = preferences;
        this.context = appContext;
    }

    /**
     * Reads the value as a string, using the default formatted with %d when the key is missing,
     * then parses it. A value that fails to parse logs a warning and returns the default
     * unchanged, so "abc" with default 80 yields 80.
     */
    private int getIntSetting(String key, int defaultValue) {
        String defaultValueStr = StringUtils.format("%d", defaultValue);
        String valueStr = this.preferences.getString(key, defaultValueStr);
        try {
            defaultValue = Integer.valueOf(valueStr);
        } catch (Exception ex) {
            Log.w(TAG, "The setting is not an integer");
        }

        return defaultValue;
    }

    private boolean getBooleanSetting(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    @Override
    public float getUnlockThreshold() {
        int thresholdPercentage = getIntSetting("pref_threshold_to_unlock_next_deck", 80);
        Assertions.assertTrue("0% to 100% is a valid range",
                thresholdPercentage >= 0 && thresholdPercentage <= 100);

        // Converts the percentage to a fraction, so the default 80 becomes 0.8f.
        return thresholdPercentage / 100.0f;
    }

    @Override
    public void setPromptGameLoginAtStart(boolean value) {
        this.preferences.edit().putBoolean("pref_prompt_game_login_at_start", value).apply();
    }

    @Override
    public void setDrawerMenuEnabled(boolean value) {
        this.preferences.edit().putBoolean("pref_show_drawer_menu", value).apply();
    }

    @Override
    public boolean shouldRecreateDb() {
        return preferences.getBoolean("pref_recreate_db", true);
    }

    @Override
    public ExecutionMode getAccessMode() {
        // Find among configured access modes
        int accessCode = getIntSetting("pref_access_mode", 0);
        // This is the fallback when no mode carries the stored code; otherwise the first mode
        // whose code matches wins.
        ExecutionMode selected = ExecutionMode.AsyncWithCache;
        for (ExecutionMode mode : ExecutionMode.values()) {
            if (mode.getCode() == accessCode) {
                selected = mode;
                break;
            }
        }

        return selected;
    }

    @Override
    public int getQueryDelayMillis() {
        int delaySeconds = getIntSetting("pref_delay_query", 0);
        Assertions.assertTrue(delaySeconds >= 0);

        int delayMilliseconds = 0;
        // Seconds are scaled to milliseconds, so 3 gives 3000. A value that is not positive leaves
        // the result at 0.
        if (delaySeconds > 0) {
            delayMilliseconds = delaySeconds * 1000;
        }

        return delayMilliseconds;
    }

    @Override
    public int getMinEditorHeight() {
        int height = getIntSetting("pref_min_editor_height_before_expanding", 0);
        Assertions.assertTrue(height >= 0);

        // Any value that is not positive is returned as 0.
        if (height <= 0) {
            height = 0;
        }

        return height;
    }

    @Override
    public boolean isDebugUi() {
        return getBooleanSetting("pref_debug_ui", false);
    }

    @Override
    public boolean isAnimationEnabled() {
        return getBooleanSetting("pref_animation_enabled", true);
    }

    @Override
    public boolean isTutorialEnabled() {
        return getBooleanSetting("pref_tutorial_enabled", true);
    }

    @Override
    public boolean isLockForDecks() {
        return getBooleanSetting("pref_lock_for_decks", true);
    }

    @Override
    public boolean isPromptGameLoginAtStart() {
        return getBooleanSetting("pref_prompt_game_login_at_start", true);
    }

    @Override
    public boolean isDrawerMenuEnabled() {
        return getBooleanSetting("pref_show_drawer_menu", true);
    }

    @Override
    public boolean isPlaceholderGame() {
        return getBooleanSetting("pref_placeholder_game", false);
    }

    /** Whether analytics can send events */
    public boolean isAnalyticsAllowed() {
        // Without the debug UI, analytics is allowed by default. With the debug UI on, a dedicated
        // preference decides.
        boolean allowed = true;
        if (isDebugUi()) {
            allowed = getBooleanSetting("pref_analytics_enabled_in_debug", true);
        }

        // Only send data if GooglePlayService is there
        boolean analyticsAllowed = false;
        try {
            // When analytics is already disallowed, short-circuiting skips the Play services check
            // and the result stays false. A NoClassDefFoundError while loading those classes also
            // leaves it false.
            if (allowed && GooglePlayServicesUtil.isGooglePlayServicesAvailable(this.context) != ConnectionResult.SUCCESS) {
                Log.w(TAG, "GooglePlayService is not available");
            } else {
                analyticsAllowed = allowed;
            }
        } catch (NoClassDefFoundError ex) {
            Log.e(TAG, "Error when loading the Google Analytics classes");
        }

        return analyticsAllowed;
    }

    /** Whether analytics can send events */
    public boolean isAnalyticsEnabled() {
        boolean enabled;
        // Release builds always enable analytics. Debug builds read the same preference that
        // isAnalyticsAllowed consults under the debug UI.
        if (DebugUtils.isDebugBuild(this.context)) {
            enabled = getBooleanSetting("pref_analytics_enabled_in_debug", true);
        } else {
            enabled = true;
        }
        return enabled;
    }
}
