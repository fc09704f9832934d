/*
 * End-to-end tests that drive the card screens the way a user would: each test opens the app, taps
 * a deck, moves through intro, question, answer, result, list, structure and help screens by
 * clicking toolbar menu items, then checks what each screen shows. Screen changes are never
 * launched directly; a click records the next started intent, and AppHost.follow turns that intent
 * into the next live activity, so every step must click before it follows. Preferences set through
 * AppHost.put before a launch shape the run. The private helpers at the end either play a user
 * step (type, tap, swipe, share) or read the screen back (cells, rows, verdict, counts).
 */
package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The card jobs as a user runs them from the deck grid: write, complete, validate, result tables,
 * navigation, structure, help, share and the debug helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

    /**
     * Plays deck 60's first card: the prompt text and its table link, Validate following blank
     * versus real text, then an answer built one word at a time from the candidate bar.
     */
    @Test
    public void writeAnswerWithCompletion() throws Exception {
        // Set before start, so the value is already stored when the deck's screens are created.
        AppHost.put("pref_tutorial_enabled", false);
        QuestionActivity q = start(60);
        assertEquals("List the first and last name of every customer in the Customer table.", text(q, R.id.textView_question_questionActivity));
        // Hidden in a normal run; debugBuildCopiesTheSolution shows it turning visible once
        // AppHost.debuggable() is called.
        assertFalse(menu(q).findItem(R.id.action_copy_solution).isVisible());

        // The prompt's table link is live.
        clickLink((TextView) q.findViewById(R.id.textView_question_questionActivity));
        // The link's intent is only read off the shadow, not launched, so the test stays on the
        // question screen.
        assertEquals(QueryResultActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());

        // Blank text leaves Validate disabled in both menus.
        assertFalse(validateEnabled(q));
        // Text made only of spaces still counts as blank.
        type(q, "   ");
        assertFalse(validateEnabled(q));

        // After "SEL" the bar must hold "SELECT" and no more than five candidates in all.
        type(q, "SEL");
        List<String> candidates = candidates(q);
        assertTrue(candidates.toString(), candidates.contains("SELECT") && candidates.size() <= 5);
        tapCandidate(q, "SELECT");
        // append, not type, keeps the text already accepted; a chosen candidate ends with a space,
        // so "Firs" starts a new word: "SELECT " plus "Firs" completes to "SELECT FirstName ".
        q.answerEditor.append("Firs");
        AppHost.settle();
        tapCandidate(q, "FirstName");
        q.answerEditor.append("FROM Cus");
        AppHost.settle();
        tapCandidate(q, "Customer");
        // The editor keeps the trailing space left by the last candidate, while the session's
        // stored response, checked next, holds the same text without it.
        assertEquals("SELECT FirstName FROM Customer ", q.answerEditor.getText().toString());
        assertEquals("SELECT FirstName FROM Customer", q.session.getResponseText(q.currentCard));
        assertTrue(validateEnabled(q));

        // Two cards on, the solution's literal is offered.
        q = next(next(q));
        // Two Next clicks from the first card land on the third of the deck's four cards.
        assertEquals("3 of 4", q.getSupportActionBar().getSubtitle().toString());
        type(q, "SELECT FirstName FROM Customer WHERE Country = 'Ca");
        // A word opened with a quote completes to the quoted literal, quotes included, followed by
        // the usual space.
        tapCandidate(q, "'Canada'");
        assertEquals("SELECT FirstName FROM Customer WHERE Country = 'Canada' ", q.answerEditor.getText().toString());
    }

    /** A minimum height above the editor's own puts it in small-editor mode. */
    @Test
    public void editorShrinksAndExpands() throws Exception {
        // A minimum far above any real editor height, so this run always counts as small-editor
        // mode.
        AppHost.put("pref_min_editor_height_before_expanding", "100000");
        QuestionActivity q = start(61);
        View scroll = q.findViewById(R.id.scrollView_answer);
        Toolbar shortcut = (Toolbar) q.findViewById(R.id.toolbar_shortcut);

        // A plain tap on the answer area; the looper clock is then moved 500 ms on so delayed work
        // posted by the tap runs before the check.
        gesture(scroll, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertShrunk(q, true);
        // Back sent before the input method sees it leaves the shrunk state.
        q.answerEditor.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertShrunk(q, false);
        // Each gesture toggles the mode: an upward swipe of 250 px shrinks, the shortcut toolbar's
        // shrink action expands, and on the scroll view up shrinks and down expands again.
        gesture(q.answerEditor, 0, -250);
        assertShrunk(q, true);
        shortcut.getMenu().performIdentifierAction(R.id.action_shrink_editor, 0);
        assertShrunk(q, false);
        gesture(scroll, 0, -250);
        assertShrunk(q, true);
        gesture(scroll, 0, 250);
        assertShrunk(q, false);

        // A double tap validates, once there is an answer.
        doubleTap(q.answerEditor);
        // With an empty answer the double tap starts nothing.
        assertNull(shadowOf(q).getNextStartedActivity());
        type(q, "SELECT Name FROM Track");
        doubleTap(q.answerEditor);
        assertEquals(AnswerActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * One wrong and one right answer on deck 61: the waiting state, each verdict, the counts, the
     * menu titles, Edit, and the left and right flings.
     */
    @Test
    public void validateShowsTheVerdictAndFollowsIt() throws Exception {
        QuestionActivity q = start(61);
        type(q, "SELECT Name FROM Track WHERE Milliseconds > 300000");
        // While the comparison runs, the screen shows the validating section and no verdict.
        shadowOf(q).clickMenuItem(R.id.action_validate_answer);
        // Built by hand from the recorded intent instead of follow, so the screen can be checked
        // after idle but before settle finishes the comparison.
        AnswerActivity a = Robolectric.buildActivity(AnswerActivity.class, shadowOf(q).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_AnswerValidatingSection).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.textView_feedbackIncorrect).getVisibility());
        AppHost.settle();
        assertVerdict(a, false, R.string.validation_column_count_different_msg);
        // Correct count then incorrect count: this first answer adds one wrong.
        assertCounts(a, "0", "1");
        assertTrue(menu(a).findItem(R.id.action_edit_card).isVisible());
        // A wrong answer offers Skip; the correct one below turns the same item into Next.
        assertEquals("Skip", menu(a).findItem(R.id.action_next_card).getTitle().toString());

        // Edit goes back to the same card with the answer kept.
        shadowOf(a).clickMenuItem(R.id.action_edit_card);
        // Edit returns to card 611 with the typed answer still in the editor.
        q = (QuestionActivity) AppHost.follow(a).get();
        assertEquals(611, q.currentCard.getId());
        assertEquals("SELECT Name FROM Track WHERE Milliseconds > 300000", q.answerEditor.getText().toString());
        type(q, "SELECT Name, Milliseconds FROM Track WHERE Milliseconds > 300000");
        a = validate(q);
        assertVerdict(a, true, R.string.validation_ok_msg);
        assertCounts(a, "1", "0");
        assertFalse(menu(a).findItem(R.id.action_edit_card).isVisible());
        assertEquals("Next", menu(a).findItem(R.id.action_next_card).getTitle().toString());

        // A right fling on a correct answer does nothing; a left one goes to the next card.
        gesture(a.findViewById(R.id.textView_solution), 300, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        gesture(a.findViewById(R.id.textView_solution), -300, 0);
        q = (QuestionActivity) AppHost.follow(a).get();
        assertEquals(612, q.currentCard.getId());

        // A wrong answer flung right goes back to its question.
        type(q, "SELECT Name FROM Track");
        a = validate(q);
        assertVerdict(a, false, R.string.validation_row_count_different_msg);
        gesture(a.findViewById(R.id.textView_solution), 300, 0);
        // The wrong answer on 612 flung right reopens 612.
        assertEquals(612, ((QuestionActivity) AppHost.follow(a).get()).currentCard.getId());

        // The answers are stored: the grid counts them.
        shadowOf(a).clickMenuItem(R.id.action_end_quiz);
        Activity home = AppHost.follow(a).get();
        // The stored answers change the grid's unanswered count text.
        assertTrue(AppHost.describe(home).contains(home.getString(R.string.deck_info_more_than_one_left_unanswered, 4)));
    }

    /** Each comparison status reaches the user as its own message. */
    @Test
    public void eachComparisonStatusShowsItsMessage() throws Exception {
        // The home screen is launched once and reused as the launch context for every case.
        Activity home = AppHost.launch().get();
        // Each row is deck id, card id, typed answer and the message id the verdict must show;
        // only the last row is a correct answer.
        Object[][] cases = {
                {61L, 612L, "SELECT Name FRM Track", R.string.validation_syntax_error_msg},
                {61L, 612L, "-- not written yet", R.string.validation_internal_error_msg},
                {61L, 611L, "SELECT Name FROM Track WHERE Milliseconds > 300000", R.string.validation_column_count_different_msg},
                {61L, 612L, "SELECT Name FROM Track", R.string.validation_row_count_different_msg},
                {61L, 611L, "SELECT Name, Milliseconds AS Length FROM Track WHERE Milliseconds > 300000", R.string.validation_columns_name_different_msg},
                {61L, 611L, "SELECT Name, Name AS Milliseconds FROM Track WHERE Milliseconds > 300000", R.string.validation_columns_type_different_msg},
                {61L, 612L, "SELECT Name FROM Track LIMIT 3", R.string.validation_data_different_msg},
                {62L, 621L, "SELECT Name FROM Track ORDER BY Name DESC", R.string.validation_order_different_msg},
                {61L, 612L, "SELECT Name FROM Track WHERE substr(Name, 1, 4) = 'Blue'", R.string.validation_positive_constraint_broken_msg},
                {61L, 612L, "select name from track where name like 'blue%'", R.string.validation_ok_msg},
        };
        for (Object[] c : cases) {
            // The intent is built directly, skipping the grid and intro, so each case opens its
            // card straight away.
            Intent intent = QuestionActivity.createIntent(new LaunchContext(home), new BasicDeck((Long) c[0]), new BasicQuestion((Long) c[1]));
            QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
            AppHost.settle();
            type(q, (String) c[2]);
            // The verdict is expected to be correct only when the message is the OK message.
            assertVerdict(validate(q), (Integer) c[3] == R.string.validation_ok_msg, (Integer) c[3]);
        }
    }

    @Test
    public void resultTablesShowCountsHeadersCellsAndErrors() throws Exception {
        QuestionActivity q = start(61);
        // Shows the solution's result: counts, header names and the first row's cells.
        shadowOf(q).clickMenuItem(R.id.action_query_result_solution);
        Activity solution = AppHost.follow(q).get();
        assertEquals("Expected result", solution.getTitle().toString());
        assertEquals("6 rows", text(solution, R.id.textView_row_count));
        assertEquals("2 columns", text(solution, R.id.textView_column_count));
        assertEquals(Arrays.asList("Name", "Milliseconds"), cells((ViewGroup) solution.findViewById(R.id.linearLayout_headerTable)));
        ViewGroup row = row(solution, 0);
        assertEquals(Arrays.asList("Blue Anchor", "312500"), cells(row));
        // The mask drops vertical bits: the text cell is left-aligned and the number cell
        // right-aligned.
        assertEquals(Gravity.LEFT, ((TextView) row.getChildAt(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(Gravity.RIGHT, ((TextView) row.getChildAt(1)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // The answer's own result is checked for its row count and first cell.
        type(q, "SELECT Name FROM Track WHERE Milliseconds > 400000");
        shadowOf(q).clickMenuItem(R.id.action_query_result_answer);
        Activity answer = AppHost.follow(q).get();
        assertEquals("2 rows", text(answer, R.id.textView_row_count));
        assertEquals(Arrays.asList("Ember Song"), cells(row(answer, 0)));
        // A misspelled table name gives a screen that shows the database's error text.
        type(q, "SELECT Name FROM Trak");
        shadowOf(q).clickMenuItem(R.id.action_query_result_answer);
        assertTrue(AppHost.describe(AppHost.follow(q).get()).contains("no such table: Trak"));

        // The single-table database's menu item shows the whole table, NULL cells set apart.
        assertFalse(menu(q).findItem(R.id.action_access_db).isVisible());
        assertEquals("Table Track", menu(q).findItem(R.id.action_access_first_table_in_db).getTitle().toString());
        shadowOf(q).clickMenuItem(R.id.action_access_first_table_in_db);
        Activity table = AppHost.follow(q).get();
        assertEquals("14 rows", text(table, R.id.textView_row_count));
        // Column 4 of row 5 holds a NULL, shown as the word in italics, while row 0's value in
        // that column stays normal.
        TextView composer = (TextView) row(table, 5).getChildAt(4);
        assertEquals("NULL", composer.getText().toString());
        assertEquals(Typeface.ITALIC, composer.getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, ((TextView) row(table, 0).getChildAt(4)).getTypeface().getStyle());
    }

    /**
     * Column widths are measured with a run of the letter a, so the repeat must not depend on
     * locale digits.
     */
    @Test
    public void resultColumnsAreSizedWithLatinLettersInAnyLocale() {
        // Arabic formats its numbers with its own digits; the width text stays a run of "a".
        Locale locale = Locale.getDefault();
        // Switched for this test only; the finally block restores the old default so later tests
        // see it unchanged.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            assertEquals("aaa", StringUtils.repeat("a", 3));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /**
     * Moves around deck 61 through the card list: state marks, reopening answered and unanswered
     * cards, Next skipping, and End on the last card.
     */
    @Test
    public void navigateBetweenCards() throws Exception {
        Activity intro = openDeck(61);
        // The card picker is hidden unless the build is debuggable, as
        // debugCardPickerOpensACardById shows.
        assertFalse(menu(intro).findItem(R.id.action_select_card).isVisible());
        shadowOf(intro).clickMenuItem(R.id.action_start_deck);
        // Next from the first card gives 612, answered here with a LIKE query that the status
        // cases list as correct.
        QuestionActivity q = next((QuestionActivity) AppHost.follow(intro).get());
        type(q, "SELECT Name FROM Track WHERE Name LIKE 'Blue%'");
        AnswerActivity a = validate(q);

        // The list shows each card's state and marks the current one.
        shadowOf(a).clickMenuItem(R.id.action_list_cards);
        Activity list = AppHost.follow(a).get();
        ListView cards = (ListView) list.findViewById(R.id.listView_cardIndex);
        // Child 0 is card 611, still unanswered; child 1 is 612, marked correct and carrying the
        // current-card marker.
        assertEquals(5, cards.getCount());
        assertEquals(View.VISIBLE, cards.getChildAt(1).findViewById(R.id.textView_cardItem_Correct).getVisibility());
        assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.textView_cardItem_Unknown).getVisibility());
        assertEquals(View.VISIBLE, cards.getChildAt(1).findViewById(R.id.img_CardSelector).getVisibility());
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.img_CardSelector).getVisibility());
        // An answered card opens its answer screen; an unanswered one, clicked next, opens its
        // question.
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertEquals(AnswerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        q = (QuestionActivity) AppHost.follow(list).get();
        assertEquals(611, q.currentCard.getId());

        // Next skips the card answered right.
        assertEquals(613, next(q).currentCard.getId());

        // The last card offers End instead of Next, back to the grid.
        cards.performItemClick(cards.getChildAt(4), 4, 4);
        q = (QuestionActivity) AppHost.follow(list).get();
        assertTrue(menu(q).findItem(R.id.action_end_quiz).isVisible());
        assertFalse(menu(q).findItem(R.id.action_next_card).isVisible());
        shadowOf(q).clickMenuItem(R.id.action_end_quiz);
        assertEquals(DeckSelectionActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Three ids go through the debug picker: text that is no number, 0, and 623; only 623 starts a
     * question screen.
     */
    @Test
    public void debugCardPickerOpensACardById() throws Exception {
        AppHost.debuggable();
        Activity intro = openDeck(62);
        assertTrue(menu(intro).findItem(R.id.action_select_card).isVisible());
        for (String id : new String[] {"abc", "0", "623"}) {
            shadowOf(intro).clickMenuItem(R.id.action_select_card);
            idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(id);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        // follow takes the one started question; the empty queue then shows the first two inputs
        // started nothing.
        QuestionActivity q = (QuestionActivity) AppHost.follow(intro).get();
        assertEquals(623, q.currentCard.getId());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void structureListsTablesAndOpensOne() throws Exception {
        // Deck 63 has several tables, so the structure item is shown and the single-table item
        // hidden.
        QuestionActivity q = start(63);
        assertTrue(menu(q).findItem(R.id.action_access_db).isVisible());
        assertFalse(menu(q).findItem(R.id.action_access_first_table_in_db).isVisible());
        shadowOf(q).clickMenuItem(R.id.action_access_db);
        Activity structure = AppHost.follow(q).get();
        ListView tables = (ListView) structure.findViewById(R.id.listview_structureIndex);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < tables.getCount(); i++) {
            names.add((String) tables.getItemAtPosition(i));
        }
        // The listed names come back in this order; position 2, Genre, is opened next.
        assertEquals(Arrays.asList("Artist", "Album", "Genre", "Track", "Customer", "Invoice"), names);
        tables.performItemClick(tables.getChildAt(2), 2, 2);
        Activity genre = AppHost.follow(structure).get();
        assertEquals("Table Genre", genre.getTitle().toString());
        // The second header cell of the Genre table is Name.
        assertEquals("Name", cells((ViewGroup) genre.findViewById(R.id.linearLayout_headerTable)).get(1));
    }

    @Test
    public void helpOpensTheArticleOrTheTopicChooser() throws Exception {
        // A card with one keyword starts the help screen directly with that keyword as its topic
        // extra.
        QuestionActivity q = start(61);
        shadowOf(q).clickMenuItem(R.id.action_list_help);
        Intent article = shadowOf(q).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("WHERE", article.getStringExtra("topic"));

        // The next card has two keywords: the chooser (HelpTest's) lists both.
        q = next(q);
        // A card with two keywords shows a chooser dialog listing both instead.
        shadowOf(q).clickMenuItem(R.id.action_list_help);
        idle();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
    }

    @Test
    public void shareCarriesThePromptAndFlushesTheTracker() throws Exception {
        // Registers a test activity that accepts plain-text ACTION_SEND, so the share provider has
        // a target to list first.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);

        QuestionActivity q = next(next(start(61)));
        // No analytics log before the share; the share itself writes one.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").isEmpty());
        Intent sent = share(q);
        assertEquals(mail, sent.getComponent());
        assertEquals("Can you answer this with SQL? Which tracks have no composer on record? Show their names (the expected result has four rows).",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(ShadowLog.getLogsForTag("GoogleAnalytics").isEmpty());

        // With the debug UI preference on, the shared text becomes the deck and card ids.
        AppHost.put("pref_debug_ui", true);
        // next(q) is card 614 of deck 61.
        assertEquals("Deck 61, card 614", share(next(q)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void debugBuildCopiesTheSolution() throws Exception {
        // In a debuggable run, Copy solution fills the editor with the solution, and validating
        // that text gives the OK verdict.
        AppHost.debuggable();
        QuestionActivity q = start(61);
        assertTrue(menu(q).findItem(R.id.action_copy_solution).isVisible());
        shadowOf(q).clickMenuItem(R.id.action_copy_solution);
        assertEquals("SELECT Name, Milliseconds FROM Track WHERE Milliseconds > 300000", q.answerEditor.getText().toString());
        assertVerdict(validate(q), true, R.string.validation_ok_msg);
    }

    // ---- helpers: the user's steps

    private static void idle() {
        // Runs every main-looper task due by the current clock, without moving time forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the app and taps the deck. */
    private static Activity openDeck(long deckId) throws Exception {
        // Leaves the grid and returns the deck's intro screen.
        Activity home = AppHost.launch().get();
        AppHost.tapDeck(home, deckId);
        return AppHost.follow(home).get();
    }

    /**
     * Deck intro, then Start, giving that deck's first question screen.
     */
    private static QuestionActivity start(long deckId) throws Exception {
        Activity intro = openDeck(deckId);
        shadowOf(intro).clickMenuItem(R.id.action_start_deck);
        return (QuestionActivity) AppHost.follow(intro).get();
    }

    /**
     * Each step helper clicks a menu item and follows the intent that click started; a missing
     * intent makes follow fail.
     */
    private static QuestionActivity next(QuestionActivity q) throws Exception {
        shadowOf(q).clickMenuItem(R.id.action_next_card);
        return (QuestionActivity) AppHost.follow(q).get();
    }

    private static AnswerActivity validate(QuestionActivity q) throws Exception {
        shadowOf(q).clickMenuItem(R.id.action_validate_answer);
        return (AnswerActivity) AppHost.follow(q).get();
    }

    /** Replaces the editor's text as typed, the cursor at the end. */
    private static void type(QuestionActivity q, String text) {
        // Clearing and then appending puts the cursor at the end, as after real typing, before
        // settle lets completion and menus catch up.
        q.answerEditor.setText("");
        q.answerEditor.append(text);
        AppHost.settle();
    }

    private static Menu menu(Activity activity) {
        // Reads the main toolbar's menu, not the shortcut toolbar's.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static boolean validateEnabled(QuestionActivity q) {
        Toolbar shortcut = (Toolbar) q.findViewById(R.id.toolbar_shortcut);
        boolean enabled = menu(q).findItem(R.id.action_validate_answer).isEnabled();
        // Checks the two Validate items agree before returning the state.
        assertEquals(enabled, shortcut.getMenu().findItem(R.id.action_validate_answer).isEnabled());
        return enabled;
    }

    private static List<String> candidates(QuestionActivity q) {
        // Candidate labels come in child order, so an index in this list is also a child index in
        // the bar.
        return cells((ViewGroup) q.findViewById(R.id.groupView_candidate));
    }

    private static void tapCandidate(QuestionActivity q, String candidate) {
        ViewGroup group = (ViewGroup) q.findViewById(R.id.groupView_candidate);
        int index = candidates(q).indexOf(candidate);
        // Fails with the current list in the message when the candidate is absent.
        assertTrue(candidate + " in " + candidates(q), index >= 0);
        group.getChildAt(index).findViewById(R.id.button_candidate).performClick();
        AppHost.settle();
    }

    /** A tap (no move) or a quick swipe by (dx, dy) on the view. */
    private static void gesture(View view, float dx, float dy) {
        // Touches start at (150, 300); a swipe adds a midpoint move and lifts at (150+dx, 300+dy),
        // 20 ms after the down, fast enough to count as a fling.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 150, 300, 0));
        if (dx != 0 || dy != 0) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150 + dx / 2, 300 + dy / 2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 150 + dx, 300 + dy, 0));
        idle();
    }

    /**
     * Two taps of 10 ms each, their downs 50 ms apart.
     */
    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        for (long down : new long[] {t, t + 50}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 150, 300, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_UP, 150, 300, 0));
        }
        idle();
    }

    private static void clickLink(TextView view) {
        Spanned text = (Spanned) view.getText();
        // Fires the first clickable span found in the text; the text must hold at least one.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
    }

    private static Intent share(QuestionActivity q) {
        MenuItem item = menu(q).findItem(R.id.menu_item_share);
        SubMenu targets = item.getSubMenu();
        ((ShareActionProvider) MenuItemCompat.getActionProvider(item)).onPrepareSubMenu(targets);
        targets.performIdentifierAction(targets.getItem(0).getItemId(), 0);
        // The share intent is read from the application's shadow rather than the activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---- helpers: what the screen shows

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Plain TextView children are read directly; any other child is taken as a candidate item and
     * its button's label is read.
     */
    private static List<String> cells(ViewGroup group) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            TextView cell = (TextView) (child instanceof TextView ? child : child.findViewById(R.id.button_candidate));
            texts.add(cell.getText().toString());
        }
        return texts;
    }

    private static ViewGroup row(Activity result, int index) {
        ListView rows = (ListView) result.findViewById(R.id.listView_queryTable);
        // Builds the row straight from the adapter with no recycled view, so it needn't be on
        // screen.
        return (ViewGroup) rows.getAdapter().getView(index, null, rows);
    }

    /**
     * Shrunk means the question layout is gone, the shortcut toolbar shows and the action bar is
     * hidden; expanded is the reverse.
     */
    private static void assertShrunk(QuestionActivity q, boolean shrunk) {
        assertEquals(shrunk ? View.GONE : View.VISIBLE, q.findViewById(R.id.layout_questionActivity).getVisibility());
        assertEquals(shrunk ? View.VISIBLE : View.GONE, q.findViewById(R.id.toolbar_shortcut).getVisibility());
        assertEquals(!shrunk, q.getSupportActionBar().isShowing());
    }

    private static void assertVerdict(AnswerActivity a, boolean correct, int message) {
        // Picks the correct or incorrect feedback view by the expected verdict; the other must
        // stay hidden.
        TextView shown = (TextView) a.findViewById(correct ? R.id.textView_feedbackCorrect : R.id.textView_feedbackIncorrect);
        TextView hidden = (TextView) a.findViewById(correct ? R.id.textView_feedbackIncorrect : R.id.textView_feedbackCorrect);
        String details = a.currentCard.getFilter() == null ? null : a.currentCard.getFilter().getPattern();
        // The message is formatted with deck id, card id and the card's filter pattern (null when
        // there is no filter), HTML-stripped and trimmed; messages that use fewer placeholders
        // ignore the extra arguments.
        String expected = Html.fromHtml(a.getString(message, a.deck.getId(), a.currentCard.getId(), details)).toString().trim();
        assertEquals(expected, shown.getText().toString());
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_AnswerValidatingSection).getVisibility());
    }

    private static void assertCounts(AnswerActivity a, String correct, String incorrect) {
        // Both counts are read from the deck status item's action view.
        View status = MenuItemCompat.getActionView(menu(a).findItem(R.id.action_deck_status));
        assertEquals(correct, ((TextView) status.findViewById(R.id.textView_correct_answer_count)).getText().toString());
        assertEquals(incorrect, ((TextView) status.findViewById(R.id.textView_incorrect_answer_count)).getText().toString());
    }
}
