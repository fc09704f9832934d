/*
 * Loads every deck and its cards through the app's content source and session manager, then runs
 * each card's own answer against the deck's database. It also scans deck, card and help texts for
 * href links. Every help key, whether from a card keyword, a help: link or the article refs, must
 * have an article, and every table: link must name a table of the database its text belongs to.
 * Faults are gathered into a list instead of failing at the first one, so a single run reports
 * them all.
 */
package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solnevio.sqlush.client.SessionManager;
import com.solnevio.sqlush.database.loader.ContentSource;
import com.solnevio.sqlush.help.ArticleParser;
import com.solnevio.sqlush.help.ArticleRef;
import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpContent;
import com.solnevio.sqlush.help.HelpContentType;
import com.solnevio.sqlush.model.CardList;
import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.comparison.ComparisonOutcome;
import com.solnevio.sqlush.util.Link;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The course's own rules, read through the app's parsers, runners and help provider. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * Group 1 is the text inside double quotes after href=, with optional spaces around the equals
     * sign; for href = "help:JOIN" it is help:JOIN. Single-quoted values do not match.
     */
    private static final Pattern HREF = Pattern.compile("href\\s*=\\s*\"([^\"]*)\"");

    @Test
    public void decksCardsAndHelpKeepTheirRules() {
        AppContainer container = AppContainer.getInstance();
        SessionManager data = (SessionManager) container.getDataProvider();
        ContentSource content = container.createContentSource();
        Set<Long> cardIds = new HashSet<>();
        // Grows during the whole test: keywords, help: links and article refs all land here, and
        // each must resolve to an article at the end.
        Set<String> helpKeys = new HashSet<>();
        List<String> faults = new ArrayList<>();

        Iterable<Deck> decks = content.loadDecks();
        for (Deck deck : decks) {
            CardList cards = content.loadCards(deck);
            assertEquals("cards of deck " + deck.getId(), deck.getCardCount(), cards.size());
            Session session = data.loadOverview(deck);
            assertNotNull("session of deck " + deck.getId(), session);
            links(deck.getSubject() + deck.getDescription(), "deck " + deck.getId(), session.getSchema(), helpKeys, faults);
            for (SqlQuestion card : (Iterable<SqlQuestion>) session.getCards()) {
                String where = "card " + card.getId();
                // Set.add returns false for an id already present, so a card id repeated in any
                // deck fails here.
                assertTrue(where + " is not unique", cardIds.add(card.getId()));
                // The solution runs on the deck's database, gives rows and passes every check,
                // its own constraint included.
                ComparisonOutcome outcome = data.validate(deck, card, card.getAnswer());
                // The status is compared by name, and an answer that yields no rows is a fault
                // even with an OK status.
                if (!"OK".equals(outcome.getStatus().name()) || !outcome.getActual().hasRows()) {
                    faults.add(where + ": " + outcome.getStatus());
                }
                for (String keyword : card.getKeywords()) {
                    helpKeys.add(keyword);
                }
                links(card.getPrompt(), where, session.getSchema(), helpKeys, faults);
            }
        }
        // Fewer than 21 distinct cards fails, so a nearly empty course cannot pass the checks
        // above by having little to check.
        assertTrue(cardIds.size() > 20);

        // Links inside help articles are checked against this HELP database's tables, not a
        // deck's.
        Schema helpTables = data.loadItem("HELP");
        for (ArticleRef ref : data.getArticleRefs()) {
            helpKeys.add(ref.getKey());
        }
        // Iterates a copy because links() can add keys to helpKeys inside this loop; keys added
        // here are not visited in this pass but are caught by the loop below.
        for (String key : new ArrayList<>(helpKeys)) {
            HelpArticle article = data.getArticleRefs().contains(key) ? data.findHelpArticle(key) : null;
            if (article == null) {
                faults.add("no help article " + key);
                continue;
            }
            for (HelpContent item : article.getContents()) {
                if (item.getType() == HelpContentType.Text) {
                    links(item.getText(), "help " + key, helpTables, helpKeys, faults);
                }
            }
        }
        for (String key : helpKeys) {
            if (!data.getArticleRefs().contains(key)) {
                faults.add("no help article " + key);
            }
        }
        // Comparing with an empty list makes a failure print every collected fault at once.
        assertEquals(new ArrayList<String>(), faults);
    }

    /** A data file escapes &, < and > as XML does; the parser gives back the characters. */
    @Test
    public void xmlEscapesReadAsTheirCharacters() {
        HelpArticle article = new ArticleParser(() -> "<result><item><title>Tom &amp; Jerry</title><content>"
                + "<code>SELECT 1 WHERE 2 &lt; 3</code></content></item></result>").openReader();
        assertEquals("SELECT 1 WHERE 2 < 3", article.getContents().iterator().next().getText());
    }

    /** Notes each help: key; a table: link must name a table of the given database. */
    private static void links(String html, String where, Schema tables, Set<String> helpKeys, List<String> faults) {
        // String.valueOf turns a null text into "null", which holds no href, so a missing prompt
        // or description adds nothing.
        Matcher matcher = HREF.matcher(String.valueOf(html));
        while (matcher.find()) {
            Link link = new Link(matcher.group(1));
            if (link.isType("help")) {
                // Uppercased, so help:select and help:SELECT both require the article SELECT.
                helpKeys.add(link.getPart(0).toUpperCase());
            } else if (link.isType("table") && tables.findColumn(link.getPart(0)) == null) {
                faults.add(where + ": no table " + link.getPart(0));
            }
        }
    }
}
