package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

import com.solnevio.sqlush.client.GameListener;
import com.solnevio.sqlush.client.OverviewCallback;
import com.solnevio.sqlush.client.PageCallback;
import com.solnevio.sqlush.client.RecordCallback;
import com.solnevio.sqlush.client.ServiceSqlushClient;
import com.solnevio.sqlush.client.SessionManager;
import com.solnevio.sqlush.client.SqlushClient;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.model.IdentifiableList;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.model.Status2;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.model.comparison.ComparisonOutcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data layer as the app builds it: SessionManager on the real assets, and the tasks of ServiceSqlushClient. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private static final BasicDeck FIRST = new BasicDeck(60);

    private static SessionManager data() {
        return (SessionManager) AppContainer.getInstance().getDataProvider();
    }

    private static Progress deck60(SessionState state) {
        return (Progress) state.getCourse().findById(60);
    }

    private static String validate(SessionManager data, long card, String answer) {
        return data.loadPage(FIRST, new BasicQuestion(card), answer).getStatus().name();
    }

    @Test
    public void courseSessionValidationAnswersAndReset() {
        SessionManager data = data();
        SessionState state = data.getGameState();
        IdentifiableList<Progress> course = state.getCourse();
        assertEquals(6, course.size());
        assertEquals("First queries", course.get(0).getTitle());
        assertEquals(4, course.get(0).getCardCount());
        assertEquals(Status2.NotStarted, course.get(0).getStatus());
        // With the tutorial on, the first five decks are open and the sixth waits for the fifth.
        assertEquals(Status2.NotStarted, course.get(4).getStatus());
        assertEquals(Status2.Locked, course.get(5).getStatus());
        assertEquals(0, state.getIndex());

        Session session = data.loadOverview(FIRST);
        assertEquals(4, session.getCardCount());
        assertEquals(601, session.getNextCard().getId());
        assertTrue(session.getSchema().getColumnNames().contains("Customer"));

        assertEquals("OK", validate(data, 601, "select firstname, lastname from customer"));
        assertEquals("COLUMN_COUNT_DIFFERENT", validate(data, 602, "SELECT FirstName FROM Customer"));
        assertEquals("SYNTAX_ERROR", validate(data, 603, "SELEC FirstName FROM Customer"));
        // Same rows as the solution, but without the DISTINCT the card asks for.
        assertEquals("CONSTRAINT_BROKEN", validate(data, 604, "SELECT Country FROM Customer GROUP BY Country"));
        assertEquals("INTERNAL_ERROR", validate(data, 604, " "));
        assertEquals("DATA_DIFFERENT", validate(data, 603,
                "SELECT FirstName, LastName FROM Customer WHERE Country <> 'Canada' LIMIT 3"));

        // The game state reads the counts back from the answers database, then drops the session.
        state = data.getGameState();
        Progress first = deck60(state);
        assertEquals(1, first.getCorrectCount());
        assertEquals(3, first.getAnsweredCount());
        assertEquals(Status2.InProgress, first.getStatus());
        assertEquals(1, state.getIndex());
        session = data.loadOverview(FIRST);
        assertEquals(ValidationState.Correct, session.getStatus(new BasicQuestion(601)));
        assertEquals(ValidationState.Incorrect, session.getStatus(new BasicQuestion(602)));
        assertEquals("SELECT FirstName FROM Customer", session.getResponseText(new BasicQuestion(602)));
        // the blank answer was stored unvalidated, and it is not read back as an answer
        assertEquals(ValidationState.NotValidated, session.getStatus(new BasicQuestion(604)));

        // Passing the fifth deck opens the sixth.
        BasicDeck fifth = new BasicDeck(64);
        for (SqlQuestion card : (Iterable<SqlQuestion>) data.loadOverview(fifth).getCards()) {
            data.loadPage(fifth, card, card.getAnswer());
        }
        data.getGameState();
        assertEquals(Status2.Completed, course.get(4).getStatus());
        assertEquals(Status2.NotStarted, course.get(5).getStatus());

        data.reset();
        state = data.getGameState();
        assertEquals(Status2.Locked, course.get(5).getStatus());
        assertEquals(0, deck60(state).getAnsweredCount());
        assertEquals(Status2.NotStarted, deck60(state).getStatus());
        assertEquals(0, state.getIndex());
        assertFalse(data.loadOverview(FIRST).hasAnswered());
    }

    @Test
    public void eachClientCallRunsAsATaskAndReachesItsHandler() {
        final List<String> calls = new ArrayList<>();
        ServiceSqlushClient client = new ServiceSqlushClient(RuntimeEnvironment.getApplication(), "HELP");
        BasicQuestion card = new BasicQuestion(601);

        client.loadGameStateAsync(s -> calls.add("game " + s.getCourse().size()));
        client.loadOverviewAsync(FIRST, (s, refs) -> calls.add("overview " + s.getCardCount() + " " + refs.contains("SELECT")));
        // tables, columns and keywords of the deck's database; a bracket takes no space
        client.queryAsync(FIRST, card, c -> calls.add("completion " + c.complete("Cust").contains("Customer ") + " "
                + c.complete("cou").contains("COUNT(") + " " + c.complete("c").isEmpty()));
        client.loadPageAsync(FIRST, card, "SELECT FirstName, LastName FROM Customer", page(calls));
        client.removeAsync(FIRST, () -> calls.add("remove"));
        client.findRecordAsync(new SqlScript("SELECT COUNT(*) FROM Customer"), "chinook_customer", 7, record(calls));
        client.loadItemAsync("HELP", s -> calls.add("item " + s.getName() + " " + s.getColumnNames().contains("Person")));
        client.loadHelpRefsAsync((refs, s) -> calls.add("refs " + refs.contains("JOIN") + " " + s.getName()));
        client.loadArticleAsync("select", (a, s, refs) -> calls.add("article " + (a != null) + " " + s.getName()
                + " " + refs.contains("WHERE")));
        client.clearAsync(() -> calls.add("clear"));
        // Failing tasks: a deck that does not exist, a database that does not exist.
        client.loadPageAsync(new BasicDeck(99), card, "SELECT 1", page(calls));
        client.findRecordAsync(new SqlScript("SELECT 1"), "nowhere", 3, record(calls));
        assertTrue(calls.isEmpty());

        AppHost.settle();
        assertEquals(Arrays.asList("game 6", "overview 4 true", "completion true true true", "page OK 10", "remove",
                "record 7 10", "item HELP true", "refs true HELP", "article true HELP true", "clear",
                "page empty", "index 3"), calls);
        // remove wrote every card of the deck, clear dropped them all again
        assertEquals(0, deck60(data().getGameState()).getAnsweredCount());
    }

    @Test
    public void cachedModeAnswersFromTheSessionManagerUntilAnAnswerChangesIt() {
        final List<String> calls = new ArrayList<>();
        SqlushClient client = AppContainer.getInstance().getHelpDatabase();
        GameListener game = s -> calls.add("game " + deck60(s).getAnsweredCount() + " " + (s.getAssignment() != null));
        OverviewCallback overview = (s, refs) -> calls.add("overview " + s.getDeck().getId());

        client.loadGameStateAsync(game);
        client.loadOverviewAsync(FIRST, overview);
        assertTrue(calls.isEmpty());
        AppHost.settle();
        // Loaded once, both are answered at once from then on, as is the deck's database.
        client.loadGameStateAsync(game);
        client.loadOverviewAsync(FIRST, overview);
        client.loadItemAsync("chinook_customer", s -> calls.add("item " + s.getName()));
        assertEquals(Arrays.asList("game 0 false", "overview 60", "game 0 false", "overview 60", "item chinook_customer"), calls);

        // A validation makes the cached game state stale: the next one comes from the service.
        calls.clear();
        client.loadPageAsync(FIRST, new BasicQuestion(601), "SELECT FirstName, LastName FROM Customer", page(calls));
        AppHost.settle();
        client.loadGameStateAsync(game);
        assertEquals(1, calls.size());
        AppHost.settle();
        assertEquals(Arrays.asList("page OK 10", "game 1 true"), calls);
    }

    @Test
    public void queryDelayHoldsEachTaskInADebugBuild() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The service asserts the debug interface (pref_debug_ui) whenever a delay is set.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_debug_ui", true).putString("pref_delay_query", "1").commit();
        final List<String> calls = new ArrayList<>();
        long start = System.currentTimeMillis();
        new ServiceSqlushClient(RuntimeEnvironment.getApplication(), "HELP").clearAsync(() -> calls.add("clear"));
        AppHost.settle();
        assertEquals(Arrays.asList("clear"), calls);
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }

    private static PageCallback page(final List<String> calls) {
        return new PageCallback() {
            public void onEmpty() {
                calls.add("page empty");
            }

            public void onPageLoaded(ComparisonOutcome o) {
                calls.add("page " + o.getStatus() + " " + o.getActual().getTable().getRowCount());
            }
        };
    }

    private static RecordCallback record(final List<String> calls) {
        return new RecordCallback() {
            public void onRecordLoaded(Result r, int index) {
                calls.add("record " + index + " " + r.getTable().getValue(0, 0));
            }

            public void onIndex(int index) {
                calls.add("index " + index);
            }
        };
    }
}
