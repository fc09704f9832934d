/*
 * Fragment form of the settings screen: it inflates the shared preferences XML, then passes itself
 * through a FragmentPreferenceAccessor to PreferenceSummaries to fill in the entries.
 */
package com.solnevio.sqlush.preferences;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.solnevio.sqlush.R;

/**
 * Preference screen built on PreferenceFragment
 */
@TargetApi(11)
public class SharedPreferencesFragment extends PreferenceFragment {

	private void setupPreferences() {
		final PreferenceSummaries allThePreferences = new PreferenceSummaries( new FragmentPreferenceAccessor(this), getActivity() );
		allThePreferences.populateSummaries();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Loading the preferences from the XML file
		addPreferencesFromResource(R.xml.shared_preferences);
		// Must run after the inflation, because PreferenceSummaries finds each preference by key
		// on the loaded screen.
		setupPreferences();
	}
}
