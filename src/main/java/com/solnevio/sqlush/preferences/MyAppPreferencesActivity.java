package com.solnevio.sqlush.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * Preference screen hosting SharedPreferencesFragment; systems without fragments (before API 11)
 * get MyAppPreferencesBackwardCompatibleActivity instead.
 */
public class MyAppPreferencesActivity extends Activity {

	/**
	 * Picks the screen by API level, so callers never start this fragment-based activity below
	 * Honeycomb.
	 */
	public static Intent createIntent(final Context context) {
		final Class<?> screen = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				? MyAppPreferencesActivity.class : MyAppPreferencesBackwardCompatibleActivity.class;
		return new Intent(context, screen);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// After a re-creation the fragment manager has already restored the fragment
		if ( savedInstanceState == null ) {
			// replace rather than add, so the content view holds one preferences fragment.
			getFragmentManager().beginTransaction()
					.replace(android.R.id.content, new SharedPreferencesFragment())
					.commit();
		}
	}
}
