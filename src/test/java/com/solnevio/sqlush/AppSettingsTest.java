package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings' conversions: integer preferences are stored as strings (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final AppSettings settings = new AppSettings(prefs, RuntimeEnvironment.getApplication());

    private void put(String threshold, String accessMode, String delay, String editorHeight) {
        prefs.edit().putString("pref_threshold_to_unlock_next_deck", threshold).putString("pref_access_mode", accessMode)
                .putString("pref_delay_query", delay).putString("pref_min_editor_height_before_expanding", editorHeight)
                .commit();
    }

    @Test
    public void integerPreferencesAreReadFromTheirStrings() {
        // The XML defaults that the application wrote at its start
        assertEquals(0.8f, settings.getUnlockThreshold(), 1e-6);
        assertEquals(ExecutionMode.AsyncWithCache, settings.getAccessMode());
        assertEquals(0, settings.getQueryDelayMillis());
        assertEquals(0, settings.getMinEditorHeight());

        put("65", "2", "3", "120");
        assertEquals(0.65f, settings.getUnlockThreshold(), 1e-6);
        assertEquals(ExecutionMode.Sync, settings.getAccessMode());
        assertEquals(3000, settings.getQueryDelayMillis());
        assertEquals(120, settings.getMinEditorHeight());

        put("100", "1", "0", "0");
        assertEquals(1f, settings.getUnlockThreshold(), 1e-6);
        assertEquals(ExecutionMode.AsyncWithoutCache, settings.getAccessMode());
    }

    @Test
    public void valuesThatDoNotFitFallBack() {
        // Text that is no number gives the default; an unknown mode the cached one; a negative height 0.
        put("abc", "7", "x", "-5");
        assertEquals(0.8f, settings.getUnlockThreshold(), 1e-6);
        assertEquals(ExecutionMode.AsyncWithCache, settings.getAccessMode());
        assertEquals(0, settings.getQueryDelayMillis());
        assertEquals(0, settings.getMinEditorHeight());
    }
}
