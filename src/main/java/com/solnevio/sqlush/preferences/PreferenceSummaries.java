package com.solnevio.sqlush.preferences;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.Preference;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.solnevio.sqlush.AppContainer;
import com.solnevio.sqlush.R;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

import java.util.Locale;

/**
 * A shared class for settings (used by PreferenceFragments and PreferenceActivity for older API)
 */
public class PreferenceSummaries {
	private static final String tag = PreferenceSummaries.class.getName();


	/**
	 * Hides whether the preferences live in a fragment or an activity, so one summary builder
	 * serves both.
	 */
	private final PreferenceAccessor accessor;
	private final Context context;

	public PreferenceSummaries( final PreferenceAccessor accessor, final Context context ) {
		this.accessor = accessor;
		this.context = context;
	}

	/**
	 * Construction the summary for a text field
	 * @param key The summary key
	 * @param message The summary
	 */
	private void setSummary( final String key, final String message ) {
		// Unknown keys are skipped silently, so a layout without a given key still works.
		final Preference preference = accessor.findPreference(key);
		if ( preference != null ) {
			preference.setSummary(message);
		}
	}

	/**
	 * Falls back to "UNKNOWN" when the package's own info cannot be read, rather than failing the
	 * screen.
	 */
	private String buildVersionSummary() {
		final PackageManager packageManager = context.getPackageManager();
		final String message;
		try {
			final PackageInfo packageInfo = packageManager.getPackageInfo( context.getPackageName(), 0);
			if ( DebugUtils.isDebugBuild(context) ) {
				// Debug builds show the version-code along with the application version
				message = context.getResources().getString( R.string.version_debug, packageInfo.versionName, packageInfo.versionCode);
			}
			else {
				message = context.getResources().getString( R.string.version_release, packageInfo.versionName );
			}
		}
		catch ( final PackageManager.NameNotFoundException exception ) {
			Logger.warning( tag, "Package version not found");
			return "UNKNOWN";
		}
		return message;
	}


	private static AppContainer getAppComponent() {
		return AppContainer.getInstance();
	}

	/**
	 * Builds a summary with some string formatter arguments formatted in the default locale
	 * @return The message
	 */
	private static String buildLocaleSummary() {
		final Locale locale = Locale.getDefault();
		// Shows how the default locale formats numbers, e.g. 1.3f at three decimals is "1.300" in
		// an English locale and "1,300" in a French one.
		return String.format( locale, "Integer: %d - Float: %.3f - Lang: %s - Country: %s", 1000, 1.3f, locale.getLanguage(), locale.getCountry() );
	}

	private String buildAndroidBuildSummary() {
		return StringUtils.format("Version: %s. SDK: %s", Build.VERSION.RELEASE, Build.VERSION.SDK_INT);
	}

	/**
	 * A NoClassDefFoundError is caught so the screen still opens when the Play services classes
	 * cannot be loaded; the result code is shown raw.
	 */
	private String buildGooglePlayServiceSummary() {
		String message;
		try {
			final int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
			message = context.getResources().getString( R.string.google_service_info_result, code );
		}
		catch (final NoClassDefFoundError exception) {
			Logger.error( tag, "Error when loading the Google Analytics classes");
			message = context.getResources().getString( R.string.google_service_info_linking_issue );
		}
		return message;
	}

	/**
	 * The validator is attached before any summaries so an invalid delay is rejected from the
	 * first edit.
	 */
	public void populateSummaries() {

		// We add a validator to the preferences so if someone enter a negative number, we do not
		// update the field
		final DelayQueryValidator validator = new DelayQueryValidator(this);
		final Preference preference = accessor.findPreference("pref_delay_query");
		if ( preference != null ) {
			preference.setOnPreferenceChangeListener(validator);
		}

		// Populating the basic text view
		setSummary( "pref_version", buildVersionSummary() );

		// Release builds drop the developer sections; debug builds fill them with diagnostic
		// summaries instead.
		if ( !DebugUtils.isDebugBuild(context) ) {
			accessor.removePreference("pref_dev");
			accessor.removePreference("pref_dev_info");
		}
		else {
			setSummary("pref_google_play_service_info", buildGooglePlayServiceSummary() );
			setSummary("pref_default_keyboard", DebugUtils.getKeyboardType(context) );
			setSummary("pref_sha1", DebugUtils.getSha1(context) );
			setSummary("pref_formatting_impact", buildLocaleSummary() );
			setSummary("pref_android_build", buildAndroidBuildSummary() );
		}

		// Track what we do here
		getAppComponent().getEventTracker().trackScreen( "settings" );
	}
}
