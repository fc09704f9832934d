package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnevio.sqlush.client.GameListener;
import com.solnevio.sqlush.client.OverviewCallback;
import com.solnevio.sqlush.client.PageCallback;
import com.solnevio.sqlush.client.QueryCallback;
import com.solnevio.sqlush.client.RecordCallback;
import com.solnevio.sqlush.client.ServiceSqlushClient;
import com.solnevio.sqlush.client.SessionManager;
import com.solnevio.sqlush.client.SqlushClient;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlScript;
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

    /**
     * Deck 60 is the first deck; its cards are 601, 602, 604 and so on.
     */
    private static final BasicDeck FIRST = new BasicDeck(60);

    private static SessionManager data() {
        return (SessionManager) AppContainer.getInstance().getDataProvider();
    }

    private static Progress deck60(SessionState state) {
        return (Progress) state.getCourse().findById(60);
    }

    /** What is stored follows the verdict: a blank answer is stored unvalidated and does not count as answered. */
    @Test
    public void answersAreStoredWithTheirVerdict() {
        SessionManager data = data();
        // 601 is answered right and 602 wrong. 604 first gets a wrong answer, which the blank then
        // replaces. That leaves 1 correct and 2 answered: 601 and 602.
        data.validate(FIRST, new BasicQuestion(601), "select firstname, lastname from customer");
        data.validate(FIRST, new BasicQuestion(602), "SELECT FirstName FROM Customer");
        // A wrong answer (without the DISTINCT the card asks for), then a blank one.
        data.validate(FIRST, new BasicQuestion(604), "SELECT Country FROM Customer GROUP BY Country");
        assertEquals("INTERNAL_ERROR", data.validate(FIRST, new BasicQuestion(604), " ").getStatus().name());

        // The game state reads the counts back from the answers database, then drops the session.
        Progress first = deck60(data.getGameState());
        assertEquals(1, first.getCorrectCount());
        assertEquals(2, first.getAnsweredCount());
        Session session = data.loadOverview(FIRST);
        assertEquals(ValidationState.Correct, session.getStatus(new BasicQuestion(601)));
        assertEquals(ValidationState.Incorrect, session.getStatus(new BasicQuestion(602)));
        // The stored text is kept exactly as typed, case included.
        assertEquals("SELECT FirstName FROM Customer", session.getResponseText(new BasicQuestion(602)));
        assertEquals(ValidationState.NotValidated, session.getStatus(new BasicQuestion(604)));
    }

    /** An answer's result looked at (read-only), then validated: the validation still runs it for writing. */
    @Test
    public void anAnswerViewedThenValidatedRunsAgainWritable() {
        String answer = "DELETE FROM Customer WHERE Country <> 'Canada'; SELECT FirstName, LastName FROM Customer";
        // Read-only, the script gives no result table. Validated, the DELETE takes effect and
        // leaves fewer customers than the expected rows, hence ROW_COUNT_DIFFERENT.
        assertNull(data().findRecord(new SqlScript(answer), "chinook_customer").getTable());
        assertEquals("ROW_COUNT_DIFFERENT", data().validate(FIRST, new BasicQuestion(601), answer).getStatus().name());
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
        client.validateAsync(FIRST, card, "SELECT FirstName, LastName FROM Customer", page(calls));
        client.removeAsync(FIRST, () -> calls.add("remove"));
        client.findRecordAsync(new SqlScript("SELECT COUNT(*) FROM Customer"), "chinook_customer", 7, record(calls));
        client.loadItemAsync("HELP", s -> calls.add("item " + s.getName() + " " + s.getColumnNames().contains("Person")));
        client.loadHelpRefsAsync((refs, s) -> calls.add("refs " + refs.contains("JOIN") + " " + s.getName()));
        client.loadArticleAsync("select", (a, s, refs) -> calls.add("article " + (a != null) + " " + s.getName()
                + " " + refs.contains("WHERE")));
        client.clearAsync(() -> calls.add("clear"));
        // Failing tasks: a deck that does not exist, a database that does not exist.
        client.validateAsync(new BasicDeck(99), card, "SELECT 1", page(calls));
        // The failing record lookup reaches onIndex with the index it was given (3); the failing
        // validation reaches onFailure.
        client.findRecordAsync(new SqlScript("SELECT 1"), "nowhere", 3, record(calls));
        // Every call is only queued; no handler runs before the looper is settled.
        assertTrue(calls.isEmpty());

        AppHost.settle();
        // The handlers run in the order the calls were made. The Customer table gives 10 rows to
        // the solution, and COUNT(*) gives 10 back with the index 7 it was asked for.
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
        // The first loads go to the service and answer only after settling.
        assertTrue(calls.isEmpty());
        AppHost.settle();
        // Loaded once, both are answered at once from then on, as is the deck's database.
        client.loadGameStateAsync(game);
        client.loadOverviewAsync(FIRST, overview);
        client.loadItemAsync("chinook_customer", s -> calls.add("item " + s.getName()));
        // These answers needed no settle: the cached results are delivered during the call itself.
        assertEquals(Arrays.asList("game 0 false", "overview 60", "game 0 false", "overview 60", "item chinook_customer"), calls);

        // A validation makes the cached game state stale: the next one comes from the service.
        calls.clear();
        client.validateAsync(FIRST, new BasicQuestion(601), "SELECT FirstName, LastName FROM Customer", page(calls));
        AppHost.settle();
        client.loadGameStateAsync(game);
        // Only the validation's page has arrived. The game state was not answered from the cache
        // and waits for the service.
        assertEquals(1, calls.size());
        AppHost.settle();
        // 1 answered now, and an assignment is set.
        assertEquals(Arrays.asList("page OK 10", "game 1 true"), calls);
    }

    @Test
    public void cachedModeAnswersALoadedArticleAtOnce() {
        final List<String> calls = new ArrayList<>();
        SqlushClient client = AppContainer.getInstance().getHelpDatabase();
        QueryCallback article = (a, s, refs) -> calls.add("article " + (a != null) + " " + s.getName());

        client.loadArticleAsync("select", article);
        AppHost.settle();
        // Once loaded, the article, its database and the help refs are held by the session manager.
        client.loadArticleAsync("select", article);
        // The second call is answered with no settle in between.
        assertEquals(Arrays.asList("article true HELP", "article true HELP"), calls);
    }

    @Test
    public void queryDelayHoldsEachTaskInADebugBuild() {
        // The delay is only honoured in a debuggable build.
        AppHost.debuggable();
        // The service asserts the debug interface (pref_debug_ui) whenever a delay is set.
        AppHost.put("pref_debug_ui", true);
        // "1" holds each task for one second, hence the check below for at least 1,000,000,000 ns.
        AppHost.put("pref_delay_query", "1");
        final List<String> calls = new ArrayList<>();
        new ServiceSqlushClient(RuntimeEnvironment.getApplication(), "HELP").clearAsync(() -> calls.add("clear"));
        long start = System.nanoTime();
        AppHost.settle();
        // A sleep lasts at least the time asked for.
        assertTrue(System.nanoTime() - start >= 1000000000L);
        assertEquals(Arrays.asList("clear"), calls);
    }

    private static PageCallback page(final List<String> calls) {
        return new PageCallback() {
            public void onFailure() {
                calls.add("page empty");
            }

            public void onValidated(ComparisonOutcome o) {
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
