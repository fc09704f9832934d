package com.solnevio.sqlush.preferences;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.solnevio.sqlush.R;

/**
 * Preference screen built on the older PreferenceActivity, for backward compatibility.
 */

public class MyAppPreferencesBackwardCompatibleActivity extends PreferenceActivity {
	private static final String tag = MyAppPreferencesBackwardCompatibleActivity.class.getName();

	/**
	 * Summaries are filled here, after the resource is loaded, since findPreference returns null
	 * for keys not yet inflated.
	 */
	private void setupPreferences() {
		final PreferenceSummaries allThePreferences = new PreferenceSummaries( new ActivityPreferenceAccessor(this), getApplicationContext() );
		allThePreferences.populateSummaries();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loading the preferences from the XML file
		addPreferencesFromResource(R.xml.shared_preferences);
		// Must follow addPreferencesFromResource, otherwise every summary lookup finds nothing.
		setupPreferences();
	}
}
