/*
 * Adapts the PreferenceAccessor operations to a SharedPreferencesFragment. Lookups are forwarded
 * to the fragment, and a preference that is found is removed from the fragment's root preference
 * screen.
 */
package com.solnevio.sqlush.preferences;

import android.preference.Preference;

/**
 * An implementation of a PreferenceAccessor on top of a PreferenceFragment.
 */
class FragmentPreferenceAccessor implements PreferenceAccessor {
	final SharedPreferencesFragment fragment;
	FragmentPreferenceAccessor( final SharedPreferencesFragment fragment ) {
		this.fragment = fragment;
	}

	@Override
	@SuppressWarnings("deprecation")
	public Preference findPreference( final String key ) {
		return fragment.findPreference(key);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void removePreference( final String key ) {
		// The preference is looked up first, so an unknown key is ignored rather than handed to
		// the screen.
		final Preference preference = fragment.findPreference(key);
		if ( preference != null ) {
			fragment.getPreferenceScreen().removePreference(preference);
		}
	}

}
