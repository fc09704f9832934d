package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevio.sqlush.client.LocalSqlushClient;
import com.solnevio.sqlush.client.ServiceSqlushClient;
import com.solnevio.sqlush.client.SessionManager;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.util.NavArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The home screen's jobs (issue 10): start, progress and unlocking, opening a deck, the drawer,
 * settings, reset answers and the debug items; and the services rebuilt on a watched preference
 * (issue 5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeScreenTest {

    ActivityController<?> controller;
    DeckSelectionActivity home;

    void launch() throws Exception {
        controller = AppHost.launch();
        home = (DeckSelectionActivity) controller.get();
    }

    /** Validates answers through the app's gateway: the first cards get their solution, the next a wrong query. */
    static void answer(long deckId, int right, int wrong) {
        SessionManager gateway = (SessionManager) AppContainer.getInstance().getDataProvider();
        Deckable deck = (Deckable) gateway.getDeckInfos().findById(deckId);
        int i = 0;
        for (SqlQuestion card : (Iterable<SqlQuestion>) gateway.loadOverview(deck).getCards()) {
            if (i < right + wrong) {
                gateway.loadPage(deck, card, i < right ? card.getAnswer() : "SELECT 1");
            }
            i++;
        }
    }

    static void put(String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, (String) value);
        editor.commit();
    }

    static void debuggable() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        String out = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    static String visibleItems(Menu menu) {
        String shown = "";
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) shown += menu.getItem(i).getTitle() + "|";
        }
        return shown;
    }

    GridView grid() {
        // The fragment's root view, the grid, takes the id of the layout's fragment tag.
        return (GridView) home.findViewById(R.id.fragment_DeckSelection);
    }

    View rowView(long deckId) {
        GridView grid = grid();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getItemIdAtPosition(grid.getFirstVisiblePosition() + i) == deckId) return grid.getChildAt(i);
        }
        throw new AssertionError("Deck " + deckId + " is not shown");
    }

    String row(long deckId) {
        return texts(rowView(deckId));
    }

    void tapDeck(long deckId) {
        View view = rowView(deckId);
        grid().performItemClick(view, grid().getPositionForView(view), deckId);
    }

    /** The user leaves the home screen and comes back to it. */
    void comeBack() {
        controller.pause().stop().restart().start().resume();
        AppHost.settle();
    }

    void clickDrawerRow(String title) {
        ListView list = (ListView) home.drawerMenu.getMenuView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((DrawerMenuItem) list.getItemAtPosition(i)).getTitle().equals(title)) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
                AppHost.settle();
                return;
            }
        }
        throw new AssertionError("No drawer row " + title);
    }

    Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsTheCourseTheMenuAndTheDrawer() throws Exception {
        launch();
        assertEquals("Sqlush", home.getToolbar().getTitle().toString());
        assertEquals("First queries|Read columns with SELECT and pick rows with WHERE.|4 cards|Not started|", row(60));
        assertEquals("Counting and grouping|Sum up rows with COUNT and GROUP BY.|5 cards|Not started|", row(63));
        // With the tutorial on, five decks are open.
        assertEquals("Joining tables|Combine tables with JOIN.|4 cards|Not started|", row(64));
        assertEquals("Putting it together|Joins, groups, patterns and sorting in one query.|4 cards|Locked|", row(65));
        // A release build: the debug items are hidden; signed in at start, so sign-out shows.
        assertEquals("Sign out of Google Play Games|Delete all answers|Settings|", visibleItems(home.getToolbar().getMenu()));

        // The first start's tutorial opens the drawer, which hides the menu; Back closes it first.
        AppHost.runFrames(home, Duration.ofMillis(500));
        assertTrue(home.isDrawerOpen());
        assertEquals("Start|Practice|SQL reference|Google Play Games|Achievements|Leaderboard|Quests|0|"
                + "Send feedback|Rate the app|Share the app|", texts(home.drawerMenu.getMenuView()));
        assertEquals("", visibleItems(home.getToolbar().getMenu()));
        home.onBackPressed();
        AppHost.runFrames(home, Duration.ofMillis(500));
        assertFalse(home.isDrawerOpen());
        assertFalse(home.isFinishing());
    }

    @Test
    public void answersChangeTheCountsAndUnlockTheNextDeck() throws Exception {
        put("pref_tutorial_enabled", false);
        answer(63, 3, 1);
        launch();
        assertEquals("Counting and grouping|Sum up rows with COUNT and GROUP BY.|2 cards left|In progress|", row(63));
        ProgressBar bar = (ProgressBar) rowView(63).findViewById(R.id.progressBar_deck);
        assertEquals(3, bar.getProgress());
        assertEquals(5, bar.getMax());
        // Without the tutorial only four decks are open; 3 of 5 is under the 80% threshold.
        assertTrue(row(64).endsWith("|4 cards|Locked|"));

        tapDeck(64);
        assertEquals(home.getString(R.string.toast_deck_locked), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        answer(63, 4, 0);
        comeBack();
        assertTrue(row(63).endsWith("|1 card left|Completed|"));
        assertTrue(row(64).endsWith("|4 cards|Not started|"));
        tapDeck(64);
        assertEquals(DeckIntroActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCompletedDeckChangesColourOnce() throws Exception {
        launch();
        // The user opens the first deck and answers every card; the colour change plays on return.
        tapDeck(60);
        AppHost.follow(home);
        answer(60, 4, 0);
        comeBack();
        assertTrue(row(60).endsWith("|All cards answered|Completed|"));
        assertTrue(rowView(60).getBackground() instanceof TransitionDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        comeBack();
        assertFalse(rowView(60).getBackground() instanceof TransitionDrawable);
    }

    @Test
    public void aTapOnADeckOpensItsIntroWithItsMenu() throws Exception {
        launch();
        tapDeck(63);
        DeckIntroActivity intro = (DeckIntroActivity) AppHost.follow(home).get();
        assertEquals("Counting and grouping", intro.getTitle().toString());
        assertEquals("Count customers and tracks and add up the invoices of the whole store. Start the deck.",
                ((TextView) intro.findViewById(R.id.deck_description)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        // A release build: no debug items; the deck's database has several tables.
        assertEquals("Start|Cards|Database|", visibleItems(intro.getToolbar().getMenu()));
        shadowOf(intro).clickMenuItem(R.id.action_start_deck);
        NavArgs args = NavArgs.fromIntent(shadowOf(intro).getNextStartedActivity());
        assertEquals(63, args.getDeck().getId());
        assertEquals(631, args.getCard().getId());
        shadowOf(intro).clickMenuItem(R.id.action_access_db);
        assertEquals(StructureIndexActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // Deck 61's database has one table, offered by name; an answer turns Start into Resume.
        answer(61, 1, 0);
        tapDeck(61);
        intro = (DeckIntroActivity) AppHost.follow(home).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Resume|Cards|Table Track|", visibleItems(intro.getToolbar().getMenu()));
        shadowOf(intro).clickMenuItem(R.id.action_start_deck);
        assertEquals(612, NavArgs.fromIntent(shadowOf(intro).getNextStartedActivity()).getCard().getId());
        shadowOf(intro).clickMenuItem(R.id.action_access_first_table_in_db);
        assertEquals(QueryResultActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        shadowOf(intro).clickMenuItem(R.id.action_list_cards);
        assertEquals(CardListActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugBuildsAnswerAndClearADeckFromItsIntro() throws Exception {
        debuggable();
        launch();
        tapDeck(61);
        DeckIntroActivity intro = (DeckIntroActivity) AppHost.follow(home).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start|Cards|Table Track|Go to card|Answer all cards|Clear all answers|",
                visibleItems(intro.getToolbar().getMenu()));
        shadowOf(intro).clickMenuItem(R.id.action_select_card);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(intro).clickMenuItem(R.id.action_answer_all_deck_cards);
        AppHost.settle();
        intro.finish();
        comeBack();
        assertTrue(row(61).endsWith("|All cards answered|Completed|"));

        tapDeck(61);
        intro = (DeckIntroActivity) AppHost.follow(home).get();
        shadowOf(intro).clickMenuItem(R.id.action_clear_answer_all_deck_cards);
        AppHost.settle();
        intro.finish();
        comeBack();
        assertTrue(row(61).endsWith("|5 cards|Not started|"));
    }

    @Test
    public void eachDrawerRowDoesItsJob() throws Exception {
        launch();
        AppHost.runFrames(home, Duration.ofMillis(500));
        clickDrawerRow("Start");
        assertEquals(60, NavArgs.fromIntent(nextStarted()).getDeck().getId());
        answer(60, 4, 0);
        comeBack();
        clickDrawerRow("Start");
        assertEquals(61, NavArgs.fromIntent(nextStarted()).getDeck().getId());

        clickDrawerRow("SQL reference");
        assertEquals(HelpIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Signed in at start: the games header is done, its rows open the games' screens.
        ListView list = (ListView) home.drawerMenu.getMenuView();
        assertFalse(list.getAdapter().isEnabled(3));
        for (String games : new String[] {"Achievements", "Leaderboard", "Quests"}) {
            clickDrawerRow(games);
            assertTrue(nextStarted().getAction().startsWith("com.google.android.gms.games.SHOW_"));
        }
        clickDrawerRow("Send feedback");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDrawerRow("Rate the app");
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.solnevio.sqlush", rate.getDataString());
        clickDrawerRow("Share the app");
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.share_app_body), send.getStringExtra(Intent.EXTRA_TEXT));
        // Practice stays disabled.
        assertFalse(list.getAdapter().isEnabled(1));
    }

    @Test
    public void settingsShowThePreferencesAndANewThresholdReloadsHome() throws Exception {
        answer(64, 2, 0);
        launch();
        assertTrue(row(64).endsWith("|2 cards left|In progress|"));
        assertTrue(row(65).endsWith("|4 cards|Locked|"));
        shadowOf(home).clickMenuItem(R.id.action_settings);
        PreferenceFragment settings = (PreferenceFragment) AppHost.follow(home).get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals(home.getString(R.string.pref_lock_for_decks_summary),
                settings.findPreference("pref_lock_for_decks").getSummary());
        assertEquals("1.0", settings.findPreference("pref_version").getSummary());
        // A release build hides the developer sections.
        assertNull(settings.findPreference("pref_dev"));
        assertNull(settings.findPreference("pref_dev_info"));

        // 2 of 4 meets a 50% threshold: the home screen, still open below, reloads with the new rule.
        AppContainer before = AppContainer.getInstance();
        ((EditTextPreference) settings.findPreference("pref_threshold_to_unlock_next_deck")).setText("50");
        AppHost.settle();
        assertNotSame(before, AppContainer.getInstance());
        assertTrue(row(64).endsWith("|2 cards left|Completed|"));
        assertTrue(row(65).endsWith("|4 cards|Not started|"));

        debuggable();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        settings = (PreferenceFragment) AppHost.follow(home).get().getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(settings.findPreference("pref_android_build").getSummary().toString().endsWith("SDK: 35"));
        Preference delay = settings.findPreference("pref_delay_query");
        assertFalse(delay.getOnPreferenceChangeListener().onPreferenceChange(delay, "-1"));
        assertTrue(delay.getOnPreferenceChangeListener().onPreferenceChange(delay, "3"));
    }

    @Test
    public void aWatchedPreferenceRebuildsTheServicesInEachAccessMode() throws Exception {
        launch();
        AppContainer first = AppContainer.getInstance();
        put("pref_animation_enabled", false);
        assertSame(first, AppContainer.getInstance());

        // Answers stored behind the screen's back show once a watched preference changes.
        answer(60, 1, 0);
        put("pref_access_mode", "2");
        assertTrue(AppContainer.getInstance().getHelpDatabase() instanceof LocalSqlushClient);
        AppHost.settle();
        assertTrue(row(60).endsWith("|In progress|"));
        answer(61, 1, 0);
        put("pref_access_mode", "1");
        assertTrue(AppContainer.getInstance().getHelpDatabase() instanceof ServiceSqlushClient);
        AppHost.settle();
        assertTrue(row(61).endsWith("|In progress|"));
    }

    @Test
    public void resetAnswersAsksFirstAndDeletesOnYes() throws Exception {
        answer(60, 1, 1);
        launch();
        assertTrue(row(60).endsWith("|3 cards left|In progress|"));
        shadowOf(home).clickMenuItem(R.id.action_reset_answers);
        AppHost.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.title_dialog_delete_all_answers), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        comeBack();
        assertTrue(row(60).endsWith("|3 cards left|In progress|"));

        shadowOf(home).clickMenuItem(R.id.action_reset_answers);
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(home.getString(R.string.toast_all_answered_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(row(60).endsWith("|4 cards|Not started|"));
    }

    @Test
    public void debugItemsResetSettingsOpenTheScratchPadAndDispatch() throws Exception {
        debuggable();
        launch();
        assertEquals("Sign out of Google Play Games|Delete all answers|Reset game progress|Settings|Scratch pad|"
                + "Dispatch analytics|Reset settings|", visibleItems(home.getToolbar().getMenu()));

        put("pref_lock_for_decks", false);
        AppHost.settle();
        assertTrue(row(65).endsWith("|Not started|"));
        shadowOf(home).clickMenuItem(R.id.action_reset_settings);
        AppHost.settle();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_lock_for_decks", false));
        assertTrue(row(65).endsWith("|Locked|"));

        shadowOf(home).clickMenuItem(R.id.action_dispatch_tracker);
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg.startsWith("dispatchLocalHits"));

        // The scratch pad moves a choice into the answer; a tap there takes it and what follows back.
        shadowOf(home).clickMenuItem(R.id.action_scratch_activity);
        ScratchActivity scratch = (ScratchActivity) AppHost.follow(home).get();
        ViewGroup answer = (ViewGroup) scratch.findViewById(R.id.editText_answer);
        ViewGroup choices = (ViewGroup) scratch.findViewById(R.id.editText_choices);
        choices.getChildAt(1).performClick();
        choices.getChildAt(3).performClick();
        assertEquals("FirstName|LastName|", texts(answer));
        assertEquals("SELECT |, | FROM Customer|", texts(choices));
        answer.getChildAt(0).performClick();
        assertEquals("", texts(answer));
        assertEquals("SELECT |FirstName|, |LastName| FROM Customer|", texts(choices));
    }
}
