package com.solnevio.sqlush.preferences;

import android.preference.Preference;

/**
 * The preference operations needed by PreferenceSummaries.
 */
public interface PreferenceAccessor {

	/**
	 * Retrieves a preference associated with a key
	 * @param key The key
	 * @return The preference if one was found
	 */
	public Preference findPreference( final String key );

	/**
	 * Removes a preference associated with a key. Nothing is removed if no
	 * matching key is found.
	 * @param key The preference key
	 */
	void removePreference(final String key );
}
