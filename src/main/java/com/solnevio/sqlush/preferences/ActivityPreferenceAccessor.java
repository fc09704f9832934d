/*
 * Adapts the PreferenceAccessor operations to a MyAppPreferencesBackwardCompatibleActivity.
 * Lookups are forwarded to the activity, and a preference that is found is removed from the
 * activity's root preference screen.
 */
package com.solnevio.sqlush.preferences;

import android.preference.Preference;

/**
 * An implementation of a PreferenceAccessor on top of the old PreferenceActivity.
 */
class ActivityPreferenceAccessor implements PreferenceAccessor {
	final MyAppPreferencesBackwardCompatibleActivity activity;
	ActivityPreferenceAccessor( final MyAppPreferencesBackwardCompatibleActivity activity ) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public Preference findPreference( final String key ) {
		return activity.findPreference(key);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void removePreference( final String key ) {
		// The preference is looked up first, so an unknown key leaves the screen untouched.
		final Preference preference = activity.findPreference(key);
		if ( preference != null ) {
			activity.getPreferenceScreen().removePreference(preference);
		}
	}

}
