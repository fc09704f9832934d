/*
 * Holds the app-wide collaborators (context, settings, two trackers and one shared params builder)
 * and hands out data objects that are built on first use and then cached. One instance is
 * published through setInstance and read through getInstance. getDataProvider builds a single
 * SessionManager from several parts: the XML content source, string resources, the unlock rule,
 * the database runner provider, a store factory and a help provider. getHelpDatabase reuses that
 * provider or wraps it, depending on the execution mode in settings.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.solnevio.sqlush.analytics.Tracker;
import com.solnevio.sqlush.client.CachedSessionProvider;
import com.solnevio.sqlush.client.DataGateway;
import com.solnevio.sqlush.client.LocalSqlushClient;
import com.solnevio.sqlush.client.ServiceSqlushClient;
import com.solnevio.sqlush.client.SessionManager;
import com.solnevio.sqlush.client.SqlushClient;
import com.solnevio.sqlush.database.loader.ContentSource;
import com.solnevio.sqlush.database.loader.XmlContentSource;
import com.solnevio.sqlush.runner.RunnerProvider;
import com.solnevio.sqlush.help.XmlHelpProvider;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Identifiable;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.unlock.NeverLockedRule;
import com.solnevio.sqlush.model.unlock.PrerequisiteRule;
import com.solnevio.sqlush.model.unlock.UnlockRule;
import com.solnevio.sqlush.util.AssetManagerResolver;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.ResourceStringProvider;
import com.solnevio.sqlush.util.UrlParamsBuilder;
import com.solnevio.sqlush.util.assertion.Assertions;

public class AppContainer {
	
	static final String TAG = AppContainer.class.getName();
	final Context context;
	final Settings settings;
	private final boolean isFirstTimeStart;
	/**
	 * Created once here and shared by every SessionManager request; it keeps its own cache of
	 * runners by name.
	 */
	private final RunnerProvider dbProvider;
	final UrlParamsBuilder props;
	private final Tracker eventTracker;
	private final com.solnevio.sqlush.util.tracking.Tracker breadcrumbTracker;

	/**
	 * Both fields start null, are set on first request and are then reused; the synchronized
	 * getters guard them with the container's lock.
	 */
	private SqlushClient helpDatabase;
	private DataGateway provider;

	public AppContainer(Context context, Settings settings, Tracker eventTracker,
						com.solnevio.sqlush.util.tracking.Tracker breadcrumbTracker,
						UrlParamsBuilder props, boolean isFirstTimeStart) {
		// The trackers, props, settings and context are required; isFirstTimeStart is the
		// only argument with no null check.
		if (context == null || settings == null || eventTracker == null ||
				props == null || breadcrumbTracker == null)
			throw new IllegalArgumentException();

		this.context = context;
		this.settings = settings;
		this.isFirstTimeStart = isFirstTimeStart;
		// DatabaseProvider's constructor only stores this reference; it reads settings, context
		// and props later, when runners are requested.
		this.dbProvider = new DatabaseProvider(this, new AssetManagerResolver(context.getAssets()));
		this.props = props;
		this.eventTracker = eventTracker;
		this.breadcrumbTracker = breadcrumbTracker;

		// Set once at startup; populateParams does not write this key.
		this.props.putBool("first-time-start", isFirstTimeStart);
	}

	private static AppContainer instance;

	public static AppContainer getInstance() {
		return instance;
	}

	/**
	 * Replacing an existing instance is allowed and only logged; code that already holds the old
	 * container keeps that reference.
	 */
	public static synchronized void setInstance(AppContainer value) {
		if (instance != null)
			Log.i(TAG, "Global has been reinitialized");

		instance = value;
	}

	/**
	 * With locking off every item stays unlocked; with locking on a prerequisite rule is used,
	 * needing 5 with the tutorial on and 4 otherwise.
	 */
	private UnlockRule createUnlockRule() {
		UnlockRule rule;
		boolean locking = settings.isLockForDecks();
		float threshold = settings.getUnlockThreshold();
		if (!locking) {
			rule = new NeverLockedRule(threshold);
		} else {
			int minimum = (settings.isTutorialEnabled() ? 5 : 4);
			rule = new PrerequisiteRule(threshold, minimum);
		}
		return rule;
	}

	/**
	 * Writes into the one shared props builder and returns it, so each call overwrites the keys
	 * set by the previous call; a null navArgs passes null for the card and the deck.
	 */
	public UrlParamsBuilder populateParams(NavArgs navArgs) {
		props.putParam("keyboard", DebugUtils.getKeyboardType(context));
		props.putBool("debug", isDebug());
		props.putBool("rebuild-db", settings.shouldRecreateDb());
		props.withCard(navArgs == null ? null : navArgs.getCard());
		props.withDeck(navArgs == null ? null : navArgs.getDeck());
		props.putBool("tutorial", navArgs == null ? null : navArgs.isTutorial());
		props.putInt("sdk", Build.VERSION.SDK_INT);
		return props;
	}

	public boolean isMatchingKey(IdentifiableList result, Deckable browse) {
		// Only the tutorial compares ids; otherwise this is always false. result must be non-empty
		// and its first element an Identifiable.
		return settings.isTutorialEnabled() ? ((Identifiable) result.first()).getId() == browse.getId() : false;
	}

	public Context getContext() {
		return context;
	}

	public Settings getSettings() {
		return settings;
	}

	public Tracker getEventTracker() {
		return eventTracker;
	}

	public com.solnevio.sqlush.util.tracking.Tracker getBreadcrumbTracker() {
		return breadcrumbTracker;
	}

	public boolean isDebug() {
		return getSettings().isDebugUi();
	}

	public boolean isFirstTime() {
		return isFirstTimeStart;
	}

	/**
	 * Same as populateParams(null), so it also writes into the shared builder.
	 */
	public UrlParamsBuilder getDefaultParams() {
		return populateParams(null);
	}

	/**
	 * The card path is a format pattern with an integer placeholder, unlike the fixed deck path.
	 */
	public ContentSource createContentSource() {
		return new XmlContentSource("rest/decks.xml", "rest/cards_%d.xml",
				new AssetManagerResolver(context.getAssets()));
	}

	/**
	 * Cached after the first call, so later changes to the access mode in settings have no effect
	 * on this container.
	 */
	public synchronized SqlushClient getHelpDatabase() {
		if (helpDatabase != null)
			return helpDatabase;

		ExecutionMode am = settings.getAccessMode();
		Log.i(TAG, "BAL AccessMode:" + am);
		// AsyncWithCache wraps the service client around the shared data provider,
		// AsyncWithoutCache uses the service client alone, and any other mode falls to the local
		// client.
		if (am == ExecutionMode.AsyncWithCache)
			helpDatabase = new CachedSessionProvider(new ServiceSqlushClient(context, "HELP"), getDataProvider());
		else if (am == ExecutionMode.AsyncWithoutCache)
			helpDatabase = new ServiceSqlushClient(context, "HELP");
		else {
			Assertions.assertEquals(ExecutionMode.Sync, am);
			helpDatabase = new LocalSqlushClient("HELP", getDataProvider());
		}

		return helpDatabase;
	}

	/**
	 * Built once; getHelpDatabase calls this while it already holds the same lock, which Java's
	 * reentrant monitors allow.
	 */
	public synchronized DataGateway getDataProvider() {
		if (provider == null) {
			ContentSource factory = createContentSource();
			provider = new SessionManager(factory, new ResourceStringProvider(context.getResources()),
					createUnlockRule(), dbProvider, new ModelDatabaseFactory(this),
					new XmlHelpProvider(new AssetManagerResolver(context.getAssets())));
		}

		return provider;
	}

}
