package com.solnevio.sqlush;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.solnevio.sqlush.client.SqlushClient;
import com.solnevio.sqlush.showcase.ShowcaseScenario;
import com.solnevio.sqlush.showcase.ShowcaseState;
import com.solnevio.sqlush.showcase.ShowcaseStep;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

/**
 * An activity that defines the standard approach for ActionBar
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getName();

    private final int menuResId;
    private final int layoutResId;
    private final boolean showLogo;

    private boolean resumed = false;
    private ShowcaseScenario showcaseScenario;
    private ShowcaseStep showcaseInjector;

    /**
     * Creates a new instance
     *
     * @param layoutResId
     *         The resource of the layour for the activity, -1 if none should be set
     * @param menu
     *         The resource id for the menu
     */
    protected BaseActivity(int layoutResId, int menu) {
        this(layoutResId, menu, false);
    }

    /**
     * Creates a new instance
     *
     * @param layoutResId
     *         The resource of the layour for the activity, -1 if none should be set
     * @param menu
     *         The resource id for the menu
     * @param showLogo
     *         Whether to use a logo in the ActionBar
     */
    protected BaseActivity(int layoutResId, int menu, boolean showLogo) {
        this.layoutResId = layoutResId;
        this.menuResId = menu;
        this.showLogo = showLogo;
    }

    private static void logIntent(String seed, Intent intent, int requestCode, Bundle bundle) {
        if (intent != null) {
            StringBuilder stream = new StringBuilder();
            stream.append(seed);

            if (intent.getComponent() != null) {
                stream.append(StringUtils.format(" - Component: \"%s\"", intent.getComponent()
                    .getShortClassName()));
            }

            // Negative codes such as the -1 used from onCreate are left out of the log.
            if (requestCode > 0) {
                stream.append(StringUtils.format(" - RequestCode: %d", requestCode));
            }

            if (intent.getExtras() != null) {
                stream.append(StringUtils.format(" - Extras: \"%s\"", intent.getExtras().toString()));
            }

            if (bundle != null) {
                stream.append(" - Bundle Found");
            }

            BaseActivity.getAppComponent().getBreadcrumbTracker().leaveBreadcrumb(TAG, stream.toString());
        }
    }

    /** Provides the application object */
    protected static AppContainer getAppComponent() {
        return AppContainer.getInstance();
    }

    /** Gives default repository implementation */
    protected static SqlushClient getRepository() {
        return BaseActivity.getAppComponent().getHelpDatabase();
    }

    /**
     * Whether the activity is on the foreground
     *
     * @return true if the callback onResume has been called
     */
    protected boolean isForeground() {
        return this.resumed;
    }

    /**
     * Inheriting classes process the menu item id.
     *
     * @param item
     *         The menu item
     * @return true if the id is valid and processed
     */
    protected boolean handleMenuItem(MenuItem item) {
        // To be implemented by inheriting classes
        return false;
    }

    /**
     * Whether the progress wheel should spin
     *
     * @param visible
     *         true if the progress spinner should be displayed
     */
    public void setProgressVisible(boolean visible) {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            View progress = toolbar.findViewById(R.id.progress_spinner);
            // Toolbars without a progress_spinner view would throw here.
            progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Subclasses that may run a tutorial must override this; the base throws.
     */
    protected ShowcaseStep createShowcaseInjector() {
        throw new IllegalArgumentException("not implemented");
    }

    /**
     * True once the screen's content is ready; the progress spinner shows while it is false.
     */
    protected boolean shouldShowProgressSpinner() {
        return true;
    }

    /** Prepares the toolbar for use */
    protected void setupToolbar() {
        // Zero or -1 means the subclass sets its own content view.
        if (this.layoutResId > 0) {
            setContentView(this.layoutResId);
        }

        Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            // The toolbar is installed only once the layout holding it has been set.
            setSupportActionBar(toolbar);

            if (this.showLogo) {
                toolbar.setLogo(R.drawable.ic_launcher);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        setProgressVisible(!this.shouldShowProgressSpinner());

        if (getSupportActionBar() != null) {
            // A parent activity turns on the up button.
            boolean childActivity = android.support.v4.app.NavUtils.getParentActivityName(this) != null;

            getSupportActionBar().setDisplayHomeAsUpEnabled(childActivity);
        }

        // Tutorial
        if(isTutorialEnabled()) {
            this.showcaseInjector = this.createShowcaseInjector();
            if (this.showcaseInjector == null) {
                throw new IllegalStateException("no injector has been provided for the tutorial");
            }

            this.showcaseScenario = new ShowcaseScenario(this, savedInstanceState);
            this.showcaseScenario.addClickTargets(this.showcaseInjector.getActionIds());
            int showcaseViewId = this.showcaseInjector.getLayoutId();
            // A nonpositive layout id means there is no view to highlight.
            if (showcaseViewId > 0) {
                this.showcaseScenario.highlightView(showcaseViewId, getRootView());
            }
        }

        logIntent("onCreate", getIntent(), -1, savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (this.menuResId > 0) {
            getMenuInflater().inflate(this.menuResId, menu);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        // While a tutorial runs, only menu items the scenario allows are dispatched; others return
        // false.
        if (this.showcaseScenario == null || this.showcaseScenario.allowMenuItem(item)) {
            result = handleMenuItem(item);
            if (!result) {
                // Let the ActionBar handle the other actions
                result = super.onOptionsItemSelected(item);
            }
        }

        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The spinner shows until shouldShowProgressSpinner reports the content ready, as in onCreate.
        setProgressVisible(!shouldShowProgressSpinner());
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The scenario saves its own state so it can be restored from the bundle in onCreate.
        if (this.showcaseScenario != null) {
            // Let the scenario handle the appropriate field saving
            this.showcaseScenario.saveState(outState);
        }
    }

    /** Whether the activity has an active tutorial */
    protected boolean isTutorialEnabled() {
        boolean enabled = NavArgs.fromActivity(this).isTutorial();
        return enabled;
    }

    /** Dismisses a showcase view */
    protected void dismissShowcase() {
        if (showcaseScenario != null) {
            showcaseScenario.stop();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // All starts, including plain startActivity calls, pass through here and are logged.
        logIntent("startActivity", intent, requestCode, options);
        super.startActivityForResult(intent, requestCode, options);
    }

    /** Presents the availability of a tutorial to the user */
    protected void startShowcaseIfNeeded() {
        if (isTutorialEnabled() && this.showcaseScenario != null) {
            // Prepare the goals
            if (!this.showcaseScenario.hasRemainingSteps()
                    && this.showcaseScenario.getState() == ShowcaseState.NotStarted) {
                this.showcaseInjector.configure(this.showcaseScenario, this, getAppComponent()
                        .getSettings().isAnimationEnabled());
            }
            this.showcaseInjector.onStepShown();

            this.showcaseScenario.start();
        }
    }

    public Toolbar getToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        return toolbar;
    }

    protected View getRootView() {
        View root = findViewById(R.id.view_root);
        if (root == null) {
            Logger.warning(TAG, "The root view does not exists");
        }

        return root;
    }

    protected void refreshUi() {
        DebugUtils.refreshActivity(this);
    }

    protected MyApplication getAppInstance() {
        return (MyApplication) getApplication();
    }
}
