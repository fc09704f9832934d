/*
 * Vetoes a preference change unless the new value, cast to a string, parses as an integer of zero
 * or more; returning false makes Android keep the old value.
 */
package com.solnevio.sqlush.preferences;

import android.preference.Preference;

/**
 * Accepts only values that parse as non-negative integers.
 */
class DelayQueryValidator implements Preference.OnPreferenceChangeListener {
	final PreferenceSummaries setup;

	DelayQueryValidator( final PreferenceSummaries setup ) {
		this.setup = setup;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object newValue) {
		boolean validValue;
		try {
			// Example: "5" is accepted, while "-1" and "abc" are rejected.
			final int value = Integer.parseInt((String) newValue);
			validValue = value >= 0;
		}
		catch (final NumberFormatException exception) {
			validValue = false;
		}

		return validValue;
	}
}
