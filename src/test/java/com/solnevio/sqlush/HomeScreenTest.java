/*
 * Drives the home screen under Robolectric through AppHost and checks what it shows and starts:
 * deck tiles, toolbar menu, drawer, settings, dialogs and debug items. Each test first sets
 * preferences with AppHost.put or records answers with answer(), and only then calls launch(), so
 * the first load already reflects that state. Tiles and menus are compared as flattened strings of
 * visible texts joined by "|". After later changes the test calls AppHost.comeBack(controller) or
 * settle() before reading rows again. The controller and home fields are replaced whenever a new
 * home screen is followed or recreated.
 */
package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevio.sqlush.client.SessionManager;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.util.NavArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The home screen's jobs: start, progress and unlocking, opening a deck, the drawer, settings,
 * reset answers and the debug items; and the services rebuilt on a watched preference.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Controller of the home screen under test; recreate() and comeBack act on it, so it must be
     * swapped whenever the test follows a newly started home screen.
     */
    ActivityController<?> controller;
    DeckSelectionActivity home;

    /**
     * Must run before row(), tapDrawerRow() or nextStarted(), which all dereference home.
     */
    void launch() throws Exception {
        controller = AppHost.launch();
        home = (DeckSelectionActivity) controller.get();
    }

    /** Validates answers through the app's gateway: the first cards get their solution, the next a wrong query. */
    static void answer(long deckId, int right, int wrong) {
        // The data provider is cast to SessionManager, so answers go through the same gateway the
        // screens read.
        SessionManager gateway = (SessionManager) AppContainer.getInstance().getDataProvider();
        Deckable deck = (Deckable) gateway.getDeckInfos().findById(deckId);
        int i = 0;
        // The counter covers every card in overview order, and only the first right+wrong cards
        // are validated; with right=3 and wrong=1, cards 0 to 2 get their solution, card 3 gets
        // the wrong query and the rest stay unanswered.
        for (SqlQuestion card : (Iterable<SqlQuestion>) gateway.loadOverview(deck).getCards()) {
            if (i < right + wrong) {
                // "SELECT 1" serves as the wrong answer; the tests' expected counts treat it as
                // not solving the card.
                gateway.validate(deck, card, i < right ? card.getAnswer() : "SELECT 1");
            }
            i++;
        }
    }

    /**
     * Depth-first walk that drops any view not VISIBLE together with its whole subtree, and emits
     * each shown TextView's text followed by "|". The result is in child order, so a tile reads as
     * title, description, count and status, e.g. "Joining tables|Combine tables with JOIN.|4
     * cards|Not started|".
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        String out = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out += texts(((ViewGroup) view).getChildAt(i));
        }
        return out;
    }

    /**
     * Keeps menu order and lists only items whose isVisible() is true; an empty or fully hidden
     * menu gives "".
     */
    static String visibleItems(Menu menu) {
        String shown = "";
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible()) shown += menu.getItem(i).getTitle() + "|";
        }
        return shown;
    }

    String row(long deckId) {
        return texts(AppHost.deckTile(home, deckId));
    }

    /**
     * Settling after the tap lets the resulting activity start be recorded before nextStarted()
     * reads it.
     */
    void tapDrawerRow(int drawerId) {
        AppHost.tapDrawerRow(home, drawerId);
        AppHost.settle();
    }

    /**
     * Robolectric removes the intent it returns, so each call sees the next start only once; it
     * gives null when nothing was started.
     */
    Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsTheCourseTheMenuAndTheDrawer() throws Exception {
        launch();
        assertEquals("Sqlush", home.getToolbar().getTitle().toString());
        assertEquals("First queries|Read columns with SELECT and pick rows with WHERE.|4 cards|Not started|", row(60));
        // With the tutorial on, five decks are open.
        assertEquals("Joining tables|Combine tables with JOIN.|4 cards|Not started|", row(64));
        // Deck 65 is the only locked tile at first start, while deck 64 is open.
        assertEquals("Putting it together|Joins, groups, patterns and sorting in one query.|4 cards|Locked|", row(65));
        // A release build: the debug items are hidden; signed in at start, so sign-out shows.
        assertEquals("Sign out of Google Play Games|Delete all answers|Settings|", visibleItems(home.getToolbar().getMenu()));

        // The first start's tutorial opens the drawer, which hides the menu; Back closes it first.
        AppHost.runFrames(home, Duration.ofMillis(500));
        assertTrue(home.isDrawerOpen());
        assertEquals("Start|Practice|SQL reference|Google Play Games|Achievements|Leaderboard|Quests|0|"
                + "Send feedback|Rate the app|Share the app|", texts(home.drawerMenu.getMenuView()));
        // While the drawer is open no toolbar item is visible.
        assertEquals("", visibleItems(home.getToolbar().getMenu()));
        home.onBackPressed();
        AppHost.runFrames(home, Duration.ofMillis(500));
        assertFalse(home.isDrawerOpen());
        // Back only closed the drawer; the activity itself stays running.
        assertFalse(home.isFinishing());
    }

    @Test
    public void answersChangeTheCountsAndUnlockTheNextDeck() throws Exception {
        // Turning the tutorial off before launch changes which decks start open.
        AppHost.put("pref_tutorial_enabled", false);
        answer(63, 3, 1);
        launch();
        // Deck 63 has five cards: three right answers leave the wrong one and the unanswered one,
        // hence "2 cards left".
        assertEquals("Counting and grouping|Sum up rows with COUNT and GROUP BY.|2 cards left|In progress|", row(63));
        ProgressBar bar = (ProgressBar) AppHost.deckTile(home, 63).findViewById(R.id.progressBar_deck);
        assertEquals(3, bar.getProgress());
        assertEquals(5, bar.getMax());
        // Without the tutorial only four decks are open; 3 of 5 is under the 80% threshold.
        assertTrue(row(64).endsWith("|4 cards|Locked|"));

        // A locked deck answers a tap with a toast and starts no activity, which nextStarted()
        // returning null confirms.
        AppHost.tapDeck(home, 64);
        assertEquals(home.getString(R.string.toast_deck_locked), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Re-answering the first four cards correctly gives 4 of 5, exactly 80%, which completes
        // deck 63 and unlocks deck 64.
        answer(63, 4, 0);
        AppHost.comeBack(controller);
        assertTrue(row(63).endsWith("|1 card left|Completed|"));
        assertTrue(row(64).endsWith("|4 cards|Not started|"));
        AppHost.tapDeck(home, 64);
        assertEquals(DeckIntroActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aCompletedDeckChangesColourOnce() throws Exception {
        AppHost.put("pref_tutorial_enabled", false);
        launch();
        // The user answers the first deck, the last card on its card screen, and leaves with End,
        // which starts the home screen anew; the colour change plays there, and once.
        answer(60, 3, 0);
        // Three of the four cards are already answered, so the card screen reached from the intro
        // holds the last one.
        AppHost.tapDeck(home, 60);
        Activity intro = AppHost.follow(home).get();
        shadowOf(intro).clickMenuItem(R.id.action_start_deck);
        QuestionActivity card = (QuestionActivity) AppHost.follow(intro).get();
        card.answerEditor.append(card.currentCard.getAnswer());
        AppHost.settle();
        shadowOf(card).clickMenuItem(R.id.action_validate_answer);
        Activity verdict = AppHost.follow(card).get();
        shadowOf(verdict).clickMenuItem(R.id.action_end_quiz);
        // End starts a new home screen, so controller and home now point at that instance.
        controller = AppHost.follow(verdict);
        home = (DeckSelectionActivity) controller.get();
        assertTrue(row(60).endsWith("|All cards answered|Completed|"));
        assertTrue(AppHost.deckTile(home, 60).getBackground() instanceof TransitionDrawable);
        // Three seconds of looper time let the colour transition run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHost.comeBack(controller);
        // After coming back the tile no longer has the transition background, so it played only
        // once.
        assertFalse(AppHost.deckTile(home, 60).getBackground() instanceof TransitionDrawable);
    }

    @Test
    public void aTapOnADeckOpensItsIntroWithItsMenu() throws Exception {
        launch();
        AppHost.tapDeck(home, 63);
        DeckIntroActivity intro = (DeckIntroActivity) AppHost.follow(home).get();
        assertEquals("Counting and grouping", intro.getTitle().toString());
        assertEquals("Count customers and tracks and add up the invoices of the whole store. Start the deck.",
                ((TextView) intro.findViewById(R.id.deck_description)).getText().toString());
        // Idling lets the intro finish building its toolbar menu before the items are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A release build: no debug items; the deck's database has several tables.
        assertEquals("Start|Cards|Database|", visibleItems(intro.getToolbar().getMenu()));
        shadowOf(intro).clickMenuItem(R.id.action_start_deck);
        // Start hands the deck and its first card, 631, to the next screen through NavArgs.
        NavArgs args = NavArgs.fromIntent(shadowOf(intro).getNextStartedActivity());
        assertEquals(63, args.getDeck().getId());
        assertEquals(631, args.getCard().getId());
        shadowOf(intro).clickMenuItem(R.id.action_access_db);
        assertEquals(StructureIndexActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // Deck 61's database has one table, offered by name; an answer turns Start into Resume.
        answer(61, 1, 0);
        AppHost.tapDeck(home, 61);
        intro = (DeckIntroActivity) AppHost.follow(home).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Resume|Cards|Table Track|", visibleItems(intro.getToolbar().getMenu()));
        shadowOf(intro).clickMenuItem(R.id.action_start_deck);
        // After one right answer in deck 61, Resume points at card 612 rather than the first card.
        assertEquals(612, NavArgs.fromIntent(shadowOf(intro).getNextStartedActivity()).getCard().getId());
        shadowOf(intro).clickMenuItem(R.id.action_access_first_table_in_db);
        // With a single table the database item opens that table's query result instead of the
        // structure index.
        assertEquals(QueryResultActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        shadowOf(intro).clickMenuItem(R.id.action_list_cards);
        assertEquals(CardListActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void debugBuildsAnswerAndClearADeckFromItsIntro() throws Exception {
        // The debug items need both a debuggable build and the debug UI preference, set before
        // launch.
        AppHost.debuggable();
        AppHost.put("pref_debug_ui", true);
        launch();
        AppHost.tapDeck(home, 61);
        DeckIntroActivity intro = (DeckIntroActivity) AppHost.follow(home).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start|Cards|Table Track|Go to card|Answer all cards|Clear all answers|",
                visibleItems(intro.getToolbar().getMenu()));
        shadowOf(intro).clickMenuItem(R.id.action_answer_all_deck_cards);
        AppHost.settle();
        // Finishing the intro returns to the home screen, which reloads on comeBack.
        intro.finish();
        AppHost.comeBack(controller);
        assertTrue(row(61).endsWith("|All cards answered|Completed|"));
        // With the debug UI setting on, the new events show in a dialog, which a recreated screen
        // shows again.
        String events = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        // The message is captured before recreation so the dialog shown by the new instance can be
        // compared with it.
        controller.recreate();
        home = (DeckSelectionActivity) controller.get();
        AppHost.settle();
        assertEquals(events, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        AppHost.tapDeck(home, 61);
        intro = (DeckIntroActivity) AppHost.follow(home).get();
        shadowOf(intro).clickMenuItem(R.id.action_clear_answer_all_deck_cards);
        AppHost.settle();
        intro.finish();
        AppHost.comeBack(controller);
        // Clearing brings deck 61 back to its full five cards.
        assertTrue(row(61).endsWith("|5 cards|Not started|"));
    }

    @Test
    public void eachDrawerRowDoesItsJob() throws Exception {
        launch();
        // (The games rows and feedback are GamesTest's.)
        AppHost.runFrames(home, Duration.ofMillis(500));
        tapDrawerRow(R.id.drawer_menu_start_id);
        // At first Start opens deck 60; once all of deck 60 is answered it moves on to deck 61.
        assertEquals(60, NavArgs.fromIntent(nextStarted()).getDeck().getId());
        answer(60, 4, 0);
        AppHost.comeBack(controller);
        tapDrawerRow(R.id.drawer_menu_start_id);
        assertEquals(61, NavArgs.fromIntent(nextStarted()).getDeck().getId());

        tapDrawerRow(R.id.drawer_menu_reference_id);
        assertEquals(HelpIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapDrawerRow(R.id.drawer_menu_rate_id);
        Intent rate = nextStarted();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.solnevio.sqlush", rate.getDataString());
        tapDrawerRow(R.id.drawer_menu_share_id);
        Intent share = nextStarted();
        // Share wraps an ACTION_SEND intent in a chooser, carried as EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.share_app_body), send.getStringExtra(Intent.EXTRA_TEXT));
        // Practice stays disabled.
        assertFalse(((ListView) home.drawerMenu.getMenuView()).getAdapter().isEnabled(AppHost.drawerRow(home, R.id.drawer_menu_practice_id)));
    }

    @Test
    public void settingsShowThePreferencesAndANewThresholdReloadsHome() throws Exception {
        // Two of deck 64's four cards answered is 50%, below the default threshold, so deck 65
        // stays locked.
        answer(64, 2, 0);
        launch();
        assertTrue(row(64).endsWith("|2 cards left|In progress|"));
        assertTrue(row(65).endsWith("|4 cards|Locked|"));
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // The settings screen hosts its PreferenceFragment in android.R.id.content.
        PreferenceFragment settings = (PreferenceFragment) AppHost.follow(home).get().getFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals(home.getString(R.string.pref_lock_for_decks_summary),
                settings.findPreference("pref_lock_for_decks").getSummary());
        assertEquals("1.0", settings.findPreference("pref_version").getSummary());
        // A release build hides the developer sections.
        assertNull(settings.findPreference("pref_dev"));
        assertNull(settings.findPreference("pref_dev_info"));

        // Only a watched preference rebuilds the services: 2 of 4 meets a 50% threshold, and the
        // home screen, still open below, reloads with the new rule.
        AppContainer before = AppContainer.getInstance();
        // Changing a preference that is not watched leaves the same AppContainer instance in
        // place.
        AppHost.put("pref_animation_enabled", false);
        assertSame(before, AppContainer.getInstance());
        ((EditTextPreference) settings.findPreference("pref_threshold_to_unlock_next_deck")).setText("50");
        AppHost.settle();
        assertNotSame(before, AppContainer.getInstance());
        assertTrue(row(64).endsWith("|2 cards left|Completed|"));
        assertTrue(row(65).endsWith("|4 cards|Not started|"));

        // Reopening settings from a debuggable build reveals the developer entries the release
        // build hid.
        AppHost.debuggable();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        settings = (PreferenceFragment) AppHost.follow(home).get().getFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(settings.findPreference("pref_android_build").getSummary().toString().endsWith("SDK: 35"));
        Preference delay = settings.findPreference("pref_delay_query");
        // The listener is called directly, so only its verdict is checked: a negative delay is
        // refused and 3 is accepted.
        assertFalse(delay.getOnPreferenceChangeListener().onPreferenceChange(delay, "-1"));
        assertTrue(delay.getOnPreferenceChangeListener().onPreferenceChange(delay, "3"));
    }

    @Test
    public void resetAnswersAsksFirstAndDeletesOnYes() throws Exception {
        // One right and one wrong answer on four cards leaves three cards left, because only the
        // right one counts.
        answer(60, 1, 1);
        launch();
        assertTrue(row(60).endsWith("|3 cards left|In progress|"));
        shadowOf(home).clickMenuItem(R.id.action_reset_answers);
        AppHost.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.title_dialog_delete_all_answers), shadowOf(dialog).getMessage().toString());
        // No deletes nothing, so the counts stay the same.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        AppHost.comeBack(controller);
        assertTrue(row(60).endsWith("|3 cards left|In progress|"));

        // Yes still deletes and refreshes after the screen and its dialog are recreated.
        shadowOf(home).clickMenuItem(R.id.action_reset_answers);
        AppHost.settle();
        // The dialog is open while the screen is recreated; the latest dialog afterwards is the
        // one the new instance shows.
        controller.recreate();
        home = (DeckSelectionActivity) controller.get();
        AppHost.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // Yes deletes every answer, shows a toast and refreshes the tiles without another
        // comeBack.
        assertEquals(home.getString(R.string.toast_all_answered_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(row(60).endsWith("|4 cards|Not started|"));
    }

    @Test
    public void debugItemsResetSettingsOpenTheScratchPadAndDispatch() throws Exception {
        AppHost.debuggable();
        launch();
        assertEquals("Sign out of Google Play Games|Delete all answers|Reset game progress|Settings|Scratch pad|"
                + "Dispatch analytics|Reset settings|", visibleItems(home.getToolbar().getMenu()));

        // Unlocking all decks opens deck 65; Reset settings then restores the default lock.
        AppHost.put("pref_lock_for_decks", false);
        AppHost.settle();
        assertTrue(row(65).endsWith("|Not started|"));
        shadowOf(home).clickMenuItem(R.id.action_reset_settings);
        AppHost.settle();
        // The default passed to getBoolean is false, so reading true proves the value stored by
        // the reset.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("pref_lock_for_decks", false));
        assertTrue(row(65).endsWith("|Locked|"));

        shadowOf(home).clickMenuItem(R.id.action_dispatch_tracker);
        // Dispatch writes to the GoogleAnalytics log tag, and its first entry starts with
        // dispatchLocalHits.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg.startsWith("dispatchLocalHits"));

        // The scratch pad moves a choice into the answer; a tap there takes it and what follows back.
        shadowOf(home).clickMenuItem(R.id.action_scratch_activity);
        ScratchActivity scratch = (ScratchActivity) AppHost.follow(home).get();
        ViewGroup answer = (ViewGroup) scratch.findViewById(R.id.editText_answer);
        ViewGroup choices = (ViewGroup) scratch.findViewById(R.id.editText_choices);
        // A row holding a tall choice: the next row starts below it.
        View tall = choices.getChildAt(0);
        // The first choice is made twice as tall as the second, and the layout width leaves one
        // pixel beyond it, so the second choice has to wrap to a new row.
        tall.setMinimumHeight(choices.getChildAt(1).getMeasuredHeight() * 2);
        choices.layout(0, 0, choices.getPaddingLeft() + tall.getMeasuredWidth() + 1, choices.getHeight());
        assertTrue(choices.getChildAt(1).getTop() >= tall.getBottom());
        // Taps FirstName and then LastName; the expected strings show both leave the choices and
        // join the answer in tap order.
        choices.getChildAt(1).performClick();
        choices.getChildAt(3).performClick();
        assertEquals("FirstName|LastName|", texts(answer));
        assertEquals("SELECT |, | FROM Customer|", texts(choices));
        // Tapping the first answer item returns it and everything after it, so the choices come
        // back in their original order.
        answer.getChildAt(0).performClick();
        assertEquals("", texts(answer));
        assertEquals("SELECT |FirstName|, |LastName| FROM Customer|", texts(choices));
    }
}
