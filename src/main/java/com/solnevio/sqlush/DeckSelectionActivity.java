/*
 * Main screen that hosts a deck grid fragment and a navigation drawer fragment and reports game
 * results. On each resume or refresh it shows progress, refreshes both fragments and asks the help
 * database for the game state with a DeckSelectionCallback. applyGameState takes a loaded state
 * and evaluates achievements when game data is present. It sends events and completions to the
 * games service and event tracker, submits the score, and hands the state to both fragments. The
 * drawer methods do nothing when the layout has no DrawerLayout, and the menu hides every item
 * while the drawer is open.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.solnevio.sqlush.game.Achievement;
import com.solnevio.sqlush.game.AchievementEvaluator;
import com.solnevio.sqlush.game.EventCount;
import com.solnevio.sqlush.game.PendingEvents;
import com.solnevio.sqlush.game.Playback;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.DeckStatus;
import com.solnevio.sqlush.preferences.MyAppPreferencesActivity;
import com.solnevio.sqlush.showcase.DrawerMenuStep;
import com.solnevio.sqlush.showcase.ShowcaseStep;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.analytics.Tracker;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

import java.util.Iterator;

public class DeckSelectionActivity extends GameActivity implements RefreshListener {
  private static final String TAG = DeckSelectionActivity.class.getName();

  DrawerMenuFragment drawerMenu;
  private DrawerLayout drawerLayout;
  private ActionBarDrawerToggle drawerToggle;
  private ViewGroup drawerMenuFrame;

  private DeckSelectionFragment deckFragment;

  public DeckSelectionActivity() {
    super(R.layout.activity_deck_selection, R.menu.deck_selection, true);
  }

  final void refreshContent() {
    // Progress is shown before the asynchronous load starts, so the spinner covers the wait.
    setProgressVisible(true);
    refreshFragments();

    getAppComponent().getHelpDatabase().loadGameStateAsync(new DeckSelectionCallback(this));
  }

  private void refreshFragments() {
    drawerMenu.refresh();
    deckFragment.refresh();
  }

  final boolean isDrawerOpen() {
    // False when the layout has no DrawerLayout, so callers then act as if the drawer were closed.
    return drawerLayout != null && drawerLayout.isDrawerOpen(drawerMenuFrame);
  }

  final void openDrawer() {
    if (drawerLayout != null) {
      drawerLayout.openDrawer(drawerMenuFrame);
    }
  }

  final void closeDrawer() {
    if (drawerLayout != null) {
      drawerLayout.closeDrawer(drawerMenuFrame);
    }
  }

  private void resetSettings() {
    DebugUtils.resetPreferences(this, R.xml.shared_preferences);
  }

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, DeckSelectionActivity.class);
    // CLEAR_TOP reuses an instance already in the task and finishes the activities above it
    // instead of stacking a second copy.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return intent;
  }

  void applyGameState(SessionState gameState) {
    // Evaluation and reporting run only when the state carries game data; the score and fragment
    // updates below run in every case.
    if (gameState.getGameState() != null) {
      PendingEvents info = new AchievementEvaluator(gameState).evaluate();

      syncGameResults(info, gameState);
      updateCompletion(info, gameState);
      if (getAppComponent().isDebug()) {
        // The events dialog appears only in debug builds.
        showInfoDialog(info);
      }
    }

    Playback gamesService = getGameService();
    // The score is submitted even without game data, whenever a games service exists.
    if (gamesService != null) {
      gamesService.submitScore(gameState.getScore());
    }

    drawerMenu.onProgressLoaded(gameState);
    deckFragment.setGameState(gameState);
  }

  private void showInfoDialog(PendingEvents info) {
    Assertions.assertTrue(getAppComponent().isDebug());
    // An empty event set shows no dialog.
    if (!info.isEmpty()) {
      DeckInfoDialogFragment df = new DeckInfoDialogFragment();
      df.setEvents(info);
      df.show(getSupportFragmentManager(), "info");
    }
  }

  /**
   * Records events and achievements only when there is an assignment whose deck isMatchingKey
   * rejects for the course, and only if a games service exists.
   */
  private void syncGameResults(PendingEvents events, SessionState gameState) {
    // Record it game system
    if ((gameState.getAssignment() != null) && !getAppComponent().isMatchingKey(gameState.getCourse(), gameState.getAssignment().getDeck())) {
      Playback gamesService = getGameService();
      if (gamesService != null) {
        if (gamesService.isConnecting()) {
          // Recording still goes ahead while connecting; the warning only logs that results may be
          // lost.
          Logger.warning(TAG, "Game service is connecting - we may be loosing results");
        }

        for (EventCount ec: events.getEventCounts()) {
          gamesService.recordEvent(ec.getType(), ec.getCount());
        }

        Iterator<Achievement> userAchievements = events.getAchievements().iterator();
        while (userAchievements.hasNext()) {
          Achievement achievement = userAchievements.next();
          gamesService.recordAchievement(achievement);
        }
      }

    }
  }

  private void updateCompletion(PendingEvents events, SessionState gameState) {
    // Record it game system
    Tracker tracker = getAppComponent().getEventTracker();

    if (gameState.getAssignment() != null) {
      Deck deck = gameState.getAssignment().getDeck();

      // The deck's derived status is compared with the stored reference to detect a change.
      DeckStatus status = gameState.getDerivedRef().getStatus(deck);
      getAppComponent().getDefaultParams().withDeck(deck);

      if (gameState.getRef().hasStatusChanged(deck, status)) {
        if (status == DeckStatus.Completed) {
          // Deck position is sent one-based, so a deck at index 2 of a five-deck course is
          // reported as 3 of 5.
          tracker.trackDeckCompleted(deck, 1 + gameState.getCourse().indexOf(deck), gameState.getCourse().size());
        }
      }
    }

    // Event counts go to the tracker on every call, with or without an assignment.
    for (EventCount ec: events.getEventCounts()) {
      tracker.trackEvent(ec.getType(), ec.getCount());
    }

    getAppComponent().getDefaultParams();
  }

  @Override
  protected boolean handleMenuItem(MenuItem item) {
    boolean handled;
    switch (item.getItemId()) {
      case R.id.action_settings:
        Intent intent = MyAppPreferencesActivity.createIntent(this);
        startActivity(intent);
        handled = true;
        break;

      case R.id.action_scratch_activity:
        intent = ScratchActivity.createIntent(this);
        startActivity(intent);
        handled = true;
        break;

      // Flushes pending tracker events, then leaves handled false so the base handler also sees
      // the item.
      case R.id.action_dispatch_tracker:
        getAppComponent().getEventTracker().flush();
        handled = false;
        break;

      case R.id.action_googlegames_signin:
        getGameService().attachToActivity(this, true);
        handled = true;
        break;

      case R.id.action_googlegames_signout:
        getGameService().signOut();
        // Signing out notifies no listener: the drawer's games header is refreshed here.
        drawerMenu.onProgressLoaded(null);
        refreshUi();
        handled = true;
        break;

      // The dialog gets a DeckRefreshListener for this screen; handled stays false, so the base
      // handler also runs.
      case R.id.action_reset_answers:
        FragmentManager ft = getSupportFragmentManager();
        DeleteAnswersDialog frag = DeleteAnswersDialog.newInstance(new DeckRefreshListener(this));
        frag.show(ft, "dialog");
        handled = false;
        break;

      case R.id.action_reset_settings:
        resetSettings();
        handled = true;
        break;

      default:
        handled = false;
    }

    // this will consume or present the default menu actions
    return handled ? handled : super.handleMenuItem(item);
  }


  @Override
  protected ShowcaseStep createShowcaseInjector() {
    return new DrawerMenuStep(new DeckShowcaseTarget(this));
  }

  @Override
  public void onBackPressed() {
    // Back closes an open drawer first and leaves the screen only when the drawer is already
    // closed.
    if (isDrawerOpen()) {
      closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    drawerMenuFrame = (ViewGroup) findViewById(R.id.frameMenu);
    drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
    drawerMenu = (DrawerMenuFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_DrawerMenu);
    deckFragment = (DeckSelectionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_DeckSelection);

    if (drawerLayout != null) {
      // The toggle links the toolbar to the drawer and is kept so onPostCreate can sync its state.
      drawerToggle = new DeckDrawerToggle(this, this, drawerLayout, getToolbar());
      drawerLayout.setDrawerListener(drawerToggle);

      getSupportActionBar().setHomeButtonEnabled(true);
      // The drawer starts closed on every creation.
      closeDrawer();
    }

    // A delete dialog restored with this screen has lost its callback: it gets one for this screen.
    DeleteAnswersDialog restored = (DeleteAnswersDialog) getSupportFragmentManager().findFragmentByTag("dialog");
    if (restored != null) {
      restored.callback = new DeckRefreshListener(this);
    }

    // Registers this activity, as a RefreshListener, with the app instance's reload hook.
    getAppInstance().setReloadListener(this);
    getAppComponent().getDefaultParams();
    getAppComponent().getEventTracker().trackScreen("deck-selection");
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Sync the toggle state after onRestoreInstanceState has occurred.
    if (drawerToggle != null) {
      drawerToggle.syncState();
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    if (isDrawerOpen()) {
      // With the drawer open every item is hidden, and the base preparation is skipped.
      DebugUtils.setAllItemsVisible(menu, false);
    } else {
      DebugUtils.setAllItemsVisible(menu, true);
      super.onPrepareOptionsMenu(menu);

      DebugUtils.hideDebugItems(menu, new int[]{R.id.action_dispatch_tracker, R.id.action_scratch_activity, R.id.action_reset_settings});
      Playback gamesService = getGameService();
      // Sign-in shows while not connected or still connecting, and is disabled while connecting;
      // sign-out shows only when connected and not connecting.
      boolean showSignIn = ! gamesService.isConnected() || gamesService.isConnecting();
      DebugUtils.setItemVisible(menu, R.id.action_googlegames_signin, showSignIn);
      DebugUtils.setItemEnabled(menu, R.id.action_googlegames_signin, ! gamesService.isConnecting());

      DebugUtils.setItemVisible(menu, R.id.action_googlegames_signout, ! showSignIn);
    }
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each resume reloads the game state, so the grid and drawer show current progress.
    refreshContent();
  }

  @Override
  public void refresh() {
    refreshContent();
  }

  @Override
  protected boolean isTutorialEnabled() {
    boolean tutorial = super.isTutorialEnabled();
    // A tutorial already enabled by the base class wins; otherwise it runs only when isFirstTime
    // reports true.
    return (tutorial == false) ? getAppComponent().isFirstTime() : tutorial;
  }

}
