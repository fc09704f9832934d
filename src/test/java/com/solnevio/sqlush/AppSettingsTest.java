package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings' conversions: integer preferences are stored as strings. The values that fit are
 * the jobs' (threshold, access mode, editor height); here the delay and the fallbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /**
     * The assertions rely on AppHost.put writing to this same default preferences store, so each
     * value put below is what the getters read.
     */
    private final AppSettings settings = new AppSettings(
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());

    @Test
    public void theDelayIsInSecondsAndValuesThatDoNotFitFallBack() {
        AppHost.put("pref_delay_query", "3");
        // Three seconds, stored as text, become 3 × 1000 = 3000 milliseconds.
        assertEquals(3000, settings.getQueryDelayMillis());

        // Text that is no number gives the default; an unknown mode the cached one; a negative height 0.
        AppHost.put("pref_threshold_to_unlock_next_deck", "abc");
        AppHost.put("pref_access_mode", "7");
        AppHost.put("pref_delay_query", "x");
        AppHost.put("pref_min_editor_height_before_expanding", "-5");
        assertEquals(0.8f, settings.getUnlockThreshold(), 1e-6);
        assertEquals(ExecutionMode.AsyncWithCache, settings.getAccessMode());
        // A delay that does not parse gives no delay at all.
        assertEquals(0, settings.getQueryDelayMillis());
        assertEquals(0, settings.getMinEditorHeight());
    }
}
