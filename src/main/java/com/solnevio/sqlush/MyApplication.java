/*
 * Startup reads shared preferences, writes their defaults and builds AppSettings from them. It
 * then builds the global services and installs them as the AppContainer singleton: a breadcrumb
 * tracker, an event tracker, a URL-parameter builder, the logger and the asserter. A version
 * change since the last launch makes that first build reset caches. Afterwards, a change to any
 * watched preference rebuilds every service without a cache reset and notifies the reload
 * listener.
 */
package com.solnevio.sqlush;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.solnevio.sqlush.analytics.GmsEventTracker;
import com.solnevio.sqlush.analytics.Tracker;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.UrlParamsBuilder;
import com.solnevio.sqlush.util.assertion.Asserter;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.assertion.CountingAsserter;
import com.solnevio.sqlush.util.assertion.JUnitAsserter;
import com.solnevio.sqlush.util.logging.AbstractLogger;
import com.solnevio.sqlush.util.logging.AndroidLogger;
import com.solnevio.sqlush.util.logging.CompositeLogger;
import com.solnevio.sqlush.util.logging.Logger;
import com.solnevio.sqlush.util.logging.MintLogger;
import com.solnevio.sqlush.util.tracking.LogTracker;
import com.solnevio.sqlush.util.tracking.MintTracker;
import com.splunk.mint.Mint;

/**
 * Application instance that populates the global static repository.
 */
public class MyApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String logTag = MyApplication.class.getName();

    /**
     * Compared case-insensitively with each changed key; changes to any other key leave the
     * services as they are.
     */
    private static final String[] watchedPreferenceKeys = {
            "pref_debug_ui",
            "pref_access_mode",
            "pref_analytics_enabled_in_debug",
            "pref_tutorial_enabled",
            "pref_delay_query",
            "pref_threshold_to_unlock_next_deck",
            "pref_recreate_db",
            "pref_lock_for_decks"
    };
    private AppSettings appSettings;
    private RefreshListener reloadListener;

    /**
     * Order matters: the breadcrumb tracker feeds the AppStateListener on the URL builder, and the
     * event tracker takes that builder. The global logger and asserter are replaced before the
     * container is created, and each call replaces the singleton.
     */
    private AppContainer initServices(boolean resetCaches) {

        // build the global state; this can be rebuilt when watched preferences change
        UrlParamsBuilder urlParamsBuilder = new UrlParamsBuilder();
        com.solnevio.sqlush.util.tracking.Tracker tracker = createBreadcrumbTracker();
        urlParamsBuilder.setHandler(new AppStateListener(this, tracker));
        Tracker eventTracker = createTracker(urlParamsBuilder);
        Logger.setLogger(createLogger());
        Assertions.setAsserter(createAsserter());
        AppContainer container = new AppContainer(
            this.getApplicationContext(),
            this.appSettings,
            eventTracker,
                tracker,
                urlParamsBuilder,
                resetCaches);

        // set the provider singleton so it can be a global static
        AppContainer.setInstance(container);

        return container;
    }

    /** Checks if the version has changed, and makes a note of it. */
    private boolean checkVersionChanged(SharedPreferences prefs) {
        boolean didChange = false;
        try {
            // check if the version has changed (update)
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            int currentVersion = info.versionCode;

            String lastVersionStr = prefs.getString("pref_app_version_when_started_last_time","0");
            int lastVersion = Integer.parseInt(lastVersionStr);
            didChange = lastVersion != currentVersion;

            if (didChange) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("pref_app_version_when_started_last_time",
                        StringUtils.format("%d", currentVersion));
                // apply() writes asynchronously, without blocking startup.
                editor.apply();
            }
        } catch (Exception e) {
            Logger.warning(logTag, "Issue when retrieving the versions", e);
            didChange = false;
        }
        return didChange;
    }

    protected Tracker createTracker(UrlParamsBuilder urlParamsBuilder) {
        // determine whether this is going to be opted in or out
        if (appSettings != null && appSettings.isAnalyticsAllowed()) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Logger.info(logTag,"Google Analytics Enabled");
            return new GmsEventTracker(analytics.newTracker(R.xml.global_tracker), this, urlParamsBuilder);
        } else {
            Logger.info(logTag,"Google Analytics Disabled");
            return new com.solnevio.sqlush.analytics.LogTracker();
        }

    }

    private com.solnevio.sqlush.util.tracking.Tracker createBreadcrumbTracker() {
        // Log-only breadcrumbs happen only in debug builds with analytics disabled; release builds
        // always use Mint.
        boolean isLogOnly = DebugUtils.isDebugBuild(this) && !appSettings.isAnalyticsEnabled();
        return isLogOnly ? new LogTracker() : new MintTracker(this);
    }

    private Asserter createAsserter() {
        // Release builds count assertion failures, while debug builds use JUnit-style assertions.
        return !DebugUtils.isDebugBuild(this) ? new CountingAsserter() : new JUnitAsserter();
    }

    protected AbstractLogger createLogger() {

        // Release builds log to Mint only; debug builds log to Android, adding Mint when analytics
        // is enabled.
        if (!DebugUtils.isDebugBuild(this)) {
            return new MintLogger(this);
        } else {
            if(appSettings == null || !appSettings.isAnalyticsEnabled())
                return new AndroidLogger(this);
            else
                return new CompositeLogger()
                        .addLogger(new AndroidLogger(this))
                        .addLogger(new MintLogger(this));
        }
    }

    public void setReloadListener(RefreshListener listener) {
        this.reloadListener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Assertions.assertNotNull("It should not be NULL and have a default value", Logger.getLogger());

        // Crash reporting starts before any services are built.
        Mint.initAndStartSession(this, getResources().getString(R.string.bugsense_api_key));

        // initialize default settings without overwriting values already set
        PreferenceManager.setDefaultValues(this, R.xml.shared_preferences, false);

        // read shared preferences from disk
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // read the settings before the services are built
        this.appSettings = new AppSettings(prefs, this);

        // Settings must exist before this call because createBreadcrumbTracker reads them; caches are
        // reset only after a version change.
        initServices(this.checkVersionChanged(prefs));

        // Registered last, so preference writes made during startup never reach
        // onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        boolean isSaveAffectingKey = false;
        for (String watchedKey : watchedPreferenceKeys) {
            if (watchedKey.equalsIgnoreCase(key)) {
                isSaveAffectingKey = true;
                break;
            }
        }

        // rebuild the services when a watched preference has changed
        if (isSaveAffectingKey) {
            // The new container is in place before the reload listener refreshes.
            initServices(false);
            if (this.reloadListener != null) {
                this.reloadListener.refresh();
            }
            if (!DebugUtils.isDebugBuild(this)) {
                Logger.warning(logTag,
                        "Global has been rebuilt in release mode - it should not happen");
            }
        }
    }
}
