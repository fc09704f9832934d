/*
 * Drives the home screen's games features under Robolectric. Each test launches the screen and
 * acts through menu items, drawer rows, deck taps and returned activity results. It then checks
 * the connection state, started intents, toasts, dialogs and the lines logged under the Games tag.
 * Answers go through the app's help database client and are settled before anything is read. A
 * connection failure can be queued before an action to send sign-in down its failure paths, and
 * the static state this touches is reset after every test.
 */
package com.solnevio.sqlush;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.p;
import com.google.android.gms.games.c;
import com.google.android.gms.games.quest.Quest;
import com.solnevio.sqlush.client.PageCallback;
import com.solnevio.sqlush.model.comparison.ComparisonOutcome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The games jobs from the home screen: sign-in, results sent after answers, the games screens, the
 * login prompt, the debug reset and the feedback dialog, against the Play services stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    private ActivityController<? extends Activity> controller;
    private DeckSelectionActivity home;

    /**
     * Runs after every test so a quest added or a connect failure queued in one test does not
     * carry into the next.
     */
    @After
    public void clearStandIns() {
        c.q.held.clear();
        p.failNextConnect(null);
    }

    private void launch() throws Exception {
        controller = AppHost.launch();
        home = (DeckSelectionActivity) controller.get();
    }

    /**
     * Settling after the click lets any task or message the item started finish before the test
     * looks at the result.
     */
    private void menu(int id) {
        shadowOf(home).clickMenuItem(id);
        AppHost.settle();
    }

    private boolean shown(int id) {
        return shadowOf(home).getOptionsMenu().findItem(id).isVisible();
    }

    /**
     * Reads the counter shown in the quests row of the drawer, found by the row's id rather than a
     * fixed position.
     */
    private String questsCount() {
        ListView list = (ListView) home.drawerMenu.getMenuView();
        return ((TextView) list.getChildAt(AppHost.drawerRow(home, R.id.drawer_menu_quests_id)).findViewById(R.id.counter)).getText().toString();
    }

    private boolean headerEnabled() {
        return ((ListView) home.drawerMenu.getMenuView()).getAdapter().isEnabled(AppHost.drawerRow(home, R.id.drawer_menu_gamesheader_id));
    }

    /**
     * Signed in means connected, sign-out shown and sign-in hidden, and the games header row
     * disabled; signed out is the exact opposite of each.
     */
    private void assertSignedIn(boolean signedIn) {
        assertEquals(signedIn, home.getGameService().isConnected());
        assertEquals(!signedIn, shown(R.id.action_googlegames_signin));
        assertEquals(signedIn, shown(R.id.action_googlegames_signout));
        assertEquals(!signedIn, headerEnabled());
    }

    private static void answer(final long deck, final long card, String sql) {
        // Deck and card are passed as lambdas returning the ids, and the callback ignores the
        // verdict: only what the answer later sends to the games service matters.
        AppContainer.getInstance().getHelpDatabase().validateAsync(() -> deck, () -> card, sql, new PageCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onValidated(ComparisonOutcome result) {
            }
        });
        // Runs the validation task so the answer is stored before the next one is given.
        AppHost.settle();
    }

    /** What the games stand-in received, one logged line each. */
    private static String sent() {
        StringBuilder out = new StringBuilder();
        // Each entry logged under the Games tag becomes one line, so checks can look for a whole
        // phrase with containsString.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Games")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    @Test
    public void signsInSilentlyAndThroughTheMenuTheHeaderAndAGamesRow() throws Exception {
        launch();
        // Launching alone signs in, without any tap.
        assertSignedIn(true);

        menu(R.id.action_googlegames_signout);
        assertSignedIn(false);
        // Tapping the games header while signed out signs in as well.
        AppHost.tapDrawerRow(home, R.id.drawer_menu_gamesheader_id);
        AppHost.settle();
        assertSignedIn(true);

        menu(R.id.action_googlegames_signout);
        AppHost.tapDrawerRow(home, R.id.drawer_menu_achievements_id);
        // A games row tapped again while connecting is ignored.
        assertTrue(home.getGameService().isConnecting());
        AppHost.tapDrawerRow(home, R.id.drawer_menu_achievements_id);
        AppHost.settle();
        assertSignedIn(true);
        // Neither achievements tap started a screen: the first only led to the sign-in, the second
        // was dropped.
        assertNull(shadowOf(home).getNextStartedActivity());

        menu(R.id.action_googlegames_signout);
        menu(R.id.action_googlegames_signin);
        assertSignedIn(true);
    }

    @Test
    public void resultsOfAnswersGoToTheGamesServiceWithTheScore() throws Exception {
        launch();
        answer(61, 612, "SELECT Name FROM Track WHERE Name LIKE 'Blue%'");
        answer(61, 615, "SELECT Name, Milliseconds FROM Track WHERE Milliseconds BETWEEN 240000 AND 300000");
        answer(61, 611, "SELECT Name FROM Track");
        answer(61, 611, "SELECT Name, Milliseconds FROM Track WHERE Milliseconds > 300000");
        // Card 613 gets three wrong answers before the right one, so it is answered on the fourth
        // try.
        for (int i = 0; i < 3; i++) {
            answer(61, 613, "SELECT Name FROM Track");
        }
        answer(61, 613, "SELECT Name FROM Track WHERE Composer IS NULL");
        // The results are read only after the home screen comes back to the front.
        AppHost.comeBack(controller);

        String sent = sent();
        // Four cards end correct: 612 and 615 at the first try, 611 at the second, 613 at the
        // fourth. That gives 4 answered, 2 in one try and 3 in three tries or fewer; only 612 uses
        // LIKE.
        assertThat(sent, containsString("Event event_AnswerQuestion incremented by 4 "));
        assertThat(sent, containsString("Event event_AnswerQuestionIn1Try incremented by 2 "));
        assertThat(sent, containsString("Event event_AnswerQuestionIn3TriesOrLess incremented by 3 "));
        assertThat(sent, containsString("Event event_AnswerQuestionWith_LIKE incremented by 1 "));
        assertThat(sent, containsString("Achievement achievement_Answer8QuestionsWith_LIKE incremented by 1 "));
        // Deck 61 is not completed here, and no deck 63 answer was given, so no assignment events
        // go out.
        assertThat(sent, not(containsString("CompleteAssignment_63")));
        assertThat(sent, not(containsString("AnswerAllQuestionsInAssignment")));
        assertThat(sent, containsString("Score 4 submitted to leaderboard leaderboard_placeholder"));

        // The first deck is the tutorial's: its answers are not sent, only the score.
        answer(60, 601, "SELECT FirstName, LastName FROM Customer");
        // Clearing the log leaves only what this second return sends, so the score of 5 includes
        // the earlier four.
        ShadowLog.clear();
        AppHost.comeBack(controller);
        assertThat(sent(), not(containsString("Event")));
        assertThat(sent(), containsString("Score 5 submitted"));
    }

    @Test
    public void resultsWaitForTheSignInAndThenGoOut() throws Exception {
        // Launch fails to connect, so answers are given while signed out.
        p.failNextConnect(new ConnectionResult(4, null));
        launch();
        assertSignedIn(false);
        answer(63, 631, "SELECT COUNT(*) FROM Customer");
        answer(63, 632, "SELECT GenreId, COUNT(*) AS Tracks FROM Track GROUP BY GenreId");
        answer(63, 633, "SELECT BillingCountry, SUM(Total) FROM Invoice GROUP BY BillingCountry");
        answer(63, 634, "SELECT Country, COUNT(*) FROM Customer GROUP BY Country HAVING COUNT(*) > 1");
        answer(63, 635, "SELECT AVG(Milliseconds) FROM Track");
        // Coming back tries to connect again; this queued failure keeps the results unsent.
        p.failNextConnect(new ConnectionResult(7, null));
        AppHost.comeBack(controller);
        assertThat(sent(), not(containsString("incremented")));

        // A successful sign-in from the menu sends everything held so far in one go.
        menu(R.id.action_googlegames_signin);
        String sent = sent();
        // Deck 63's five cards are each answered once; three of them use GROUP BY, and the deck
        // counts as fully answered and completed.
        assertThat(sent, containsString("Event event_AnswerQuestion incremented by 5 "));
        assertThat(sent, containsString("Event event_AnswerQuestionWith_GROUP_BY incremented by 3 "));
        assertThat(sent, containsString("Event event_AnswerAllQuestionsInAssignment incremented by 1 "));
        assertThat(sent, containsString("Event event_CompleteAssignment_63 incremented by 1 "));
        assertThat(sent, containsString("Event event_CompleteAssignment incremented by 1 "));
        assertThat(sent, containsString("Achievement achievement_ThreeQuestionsIn1TryInARow unlocked"));
        assertThat(sent, containsString("Score 5 submitted"));
    }

    @Test
    public void drawerRowsOpenTheGamesScreensAndQuestsRefreshTheirCount() throws Exception {
        launch();
        AppHost.tapDrawerRow(home, R.id.drawer_menu_achievements_id);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(home).getNextStartedActivity().getAction());
        AppHost.tapDrawerRow(home, R.id.drawer_menu_leaderboard_id);
        assertEquals("leaderboard_placeholder", shadowOf(home).getNextStartedActivity().getStringExtra("leaderboard_id"));
        // No quest is held yet, so the counter starts at 0.
        assertEquals("0", questsCount());

        AppHost.tapDrawerRow(home, R.id.drawer_menu_quests_id);
        Intent quests = shadowOf(home).getNextStartedActivity();
        assertEquals("com.google.android.gms.games.SHOW_QUESTS", quests.getAction());
        // Held from now on, so any refresh of the count will show 1.
        c.q.held.add(new Quest() { });
        // Leaving the quests screen with Back refreshes nothing; accepting a quest does.
        shadowOf(home).receiveResult(quests, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertEquals("0", questsCount());
        shadowOf(home).receiveResult(quests, Activity.RESULT_OK, null);
        AppHost.settle();
        assertEquals("1", questsCount());
    }

    /**
     * Queues the failure, picks sign-in from the menu and returns the activity the home screen
     * started in response.
     */
    private Activity failSignInFromTheMenu(ConnectionResult failure) throws Exception {
        p.failNextConnect(failure);
        menu(R.id.action_googlegames_signin);
        return AppHost.follow(home).get();
    }

    private void answerPrompt(Activity prompt, int button) {
        prompt.findViewById(button).performClick();
        assertTrue(prompt.isFinishing());
        // Hands the finished prompt's result back to the home screen, as the system would after it
        // closes.
        shadowOf(home).receiveResult(prompt.getIntent(), shadowOf(prompt).getResultCode(), shadowOf(prompt).getResultIntent());
        AppHost.settle();
    }

    @Test
    public void aFailedSignInAsksAndOkRetriesThroughTheResolutionOrShowsTheError() throws Exception {
        launch();
        menu(R.id.action_googlegames_signout);
        Intent resolution = new Intent("com.google.android.gms.SIGN_IN_RESOLUTION");

        // A failure that carries a resolution intent leads to the login prompt first.
        Activity prompt = failSignInFromTheMenu(new ConnectionResult(4, resolution));
        assertTrue(prompt instanceof GameLoginPromptActivity);
        answerPrompt(prompt, R.id.buttonOK);
        // OK starts that very resolution intent, unchanged.
        assertEquals(resolution, shadowOf(home).getNextStartedActivity());
        // The user backs out of the resolution: sign-in failed.
        shadowOf(home).receiveResult(resolution, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        assertEquals("Signing in to Google Play Games failed", ShadowToast.getTextOfLatestToast());
        assertSignedIn(false);

        prompt = failSignInFromTheMenu(new ConnectionResult(4, resolution));
        answerPrompt(prompt, R.id.buttonOK);
        // This time the resolution returns OK, which completes the sign-in.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        AppHost.settle();
        assertSignedIn(true);

        menu(R.id.action_googlegames_signout);
        // Without a resolution intent, OK on the prompt shows an error dialog whose message names
        // the failure's code.
        answerPrompt(failSignInFromTheMenu(new ConnectionResult(9, null)), R.id.buttonOK);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertThat(shadowOf(error).getMessage().toString(), containsString("error 9"));
        assertSignedIn(false);
    }

    @Test
    public void cancelInThePromptStopsAskingWhenADeckIsOpened() throws Exception {
        launch();
        menu(R.id.action_googlegames_signout);
        // The deck tap tries to sign in, and this queued failure brings up the prompt.
        p.failNextConnect(new ConnectionResult(4, null));
        AppHost.tapDeck(home, 61);
        AppHost.settle();
        Activity prompt = AppHost.follow(home).get();
        assertTrue(prompt instanceof GameLoginPromptActivity);
        answerPrompt(prompt, R.id.buttonCancel);
        // Cancel on the prompt leaves the deck unopened.
        assertNull(shadowOf(home).getNextStartedActivity());

        // After that cancel, a second tap opens deck 61's intro directly, with no prompt and no
        // new sign-in.
        AppHost.tapDeck(home, 61);
        AppHost.settle();
        Intent intro = shadowOf(home).getNextStartedActivity();
        assertEquals(DeckIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(61, intro.getExtras().getLong("DECK_ID"));
        assertSignedIn(false);
    }

    @Test
    public void resetGameInADebugBuildIsRefusedByTheAuthStandInAndShowsTheError() throws Exception {
        // The reset's AsyncTask runs at once on this thread, its result posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        AppHost.debuggable();
        launch();
        menu(R.id.action_reset_game);
        assertEquals("The game progress could not be reset", ShadowToast.getTextOfLatestToast());
        String logged = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged += item.msg + "\n";
        }
        assertThat(logged, containsString("Error when authenticating"));
        // The reset stops at the refused authentication and never reaches the request step that
        // logs this phrase.
        assertThat(logged, not(containsString("Posting to URL")));

        // Signed out the item is disabled, and a reset does not start.
        ShadowToast.reset();
        menu(R.id.action_googlegames_signout);
        // Signed out, the reset item is disabled, and clicking it anyway shows no toast.
        assertFalse(shadowOf(home).getOptionsMenu().findItem(R.id.action_reset_game).isEnabled());
        menu(R.id.action_reset_game);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetGameOnAWorkerThreadInADebugBuildStillEnds() throws Exception {
        // As on a device, the reset runs on a thread without a message loop; the error it logs
        // raises the debug toast from there.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread worker = new Thread(task);
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        AppHost.debuggable();
        // A watched preference rebuilds the services, with the debug build's logger.
        AppHost.put("pref_debug_ui", true);
        launch();
        menu(R.id.action_reset_game);
        assertEquals("The game progress could not be reset", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRowOpensTheDialogAndSendThanks() throws Exception {
        launch();
        AppHost.tapDrawerRow(home, R.id.drawer_menu_feedback_id);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Feedback Dialog Title", shadowOf(dialog).getTitle().toString());
        // The negative button closes the dialog without a toast.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());

        AppHost.tapDrawerRow(home, R.id.drawer_menu_feedback_id);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button shows the thank-you toast.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals("Thank you so much!", ShadowToast.getTextOfLatestToast());
    }
}
