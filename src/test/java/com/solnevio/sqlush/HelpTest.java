package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solnevio.sqlush.help.ArticleRef;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.LaunchContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The help jobs as a user reaches them: the drawer's reference row opens the index, an index row
 * or a help link opens an article, a card with several keywords opens the topic chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Test
    public void indexListsEveryArticleByTitleAndOpensTheTappedOne() throws Exception {
        HelpIndexActivity index = openIndex();
        ListView rows = (ListView) index.findViewById(R.id.listview_helpIndex);

        // The index lists 15 articles; rows 0 and 14 are the first and last, and tapping row 14
        // starts an article whose "topic" extra is its key, "JOIN".
        assertEquals(15, rows.getCount());
        assertEquals("SELECT: read columns", rowText(rows, 0));
        assertEquals("JOIN: combine tables", rowText(rows, 14));
        tapRow(rows, 14);
        assertEquals("JOIN", shadowOf(index).getNextStartedActivity().getStringExtra("topic"));
        // The menu opens the tables of the database the samples run on.
        shadowOf(index).clickMenuItem(R.id.action_access_db);
        // The database-tables item names its database in the "Database" extra; the samples run on
        // HELP.
        assertEquals("HELP", shadowOf(index).getNextStartedActivity().getStringExtra("Database"));
    }

    /** (AccessModesTest opens an article in each access mode.) */
    @Test
    public void articleShowsItsSectionsAndSampleResultsAndOpensItsLinks() throws Exception {
        HelpIndexActivity index = openIndex();
        tapRow((ListView) index.findViewById(R.id.listview_helpIndex), 0);
        // follow takes the screen the tap started, so the article is checked as the user would
        // reach it.
        Activity select = AppHost.follow(index).get();

        String shown = AppHost.describe(select);
        assertTrue(shown, shown.contains("SELECT: read columns\n[Navigate up]\nSELECT\nA query starts with SELECT,"));
        // The first sample only shows its text, the second runs on HELP with its table under it.
        assertTrue(shown, shown.contains("SELECT column1, column2 FROM table\nThe samples"));
        // A sample that runs lists its row and column counts, then the column names, then the
        // cells row by row.
        assertTrue(shown, shown.contains("SELECT Name, City FROM Person\n6 rows\n2 columns\nName\nCity\nAlice\nParis\nBruno"));

        TextView links = textContaining(select, "The samples of these articles");
        click(links, "WHERE");
        shown = AppHost.describe(AppHost.follow(select).get());
        assertTrue(shown, shown.contains("WHERE: filter rows\n[Navigate up]\nWHERE\n"));
        assertTrue(shown, shown.contains("Age > 30 AND City = 'Paris'\n2 rows\n2 columns\nName\nAge\nAlice\n34\nCarla\n45"));

        // The same link view is used again: each click starts a new screen from the first article,
        // which follow picks up.
        click(links, "Pet");
        assertTrue(AppHost.describe(AppHost.follow(select).get()).contains("Shadow"));

        // A topic with no article shows an empty page.
        Activity missing = showArticle(select, "NOSUCH");
        // No child views at all, not even a title, is how an empty page shows.
        assertEquals(0, ((ViewGroup) missing.findViewById(R.id.helpView_main)).getChildCount());
    }

    @Test
    public void topicChooserListsTheArticlesOfTheCardsKeywordsAndOpensTheChosenOne() throws Exception {
        HelpIndexActivity index = openIndex();
        // As a card screen does for a card with several keywords; one of them has no article.
        SqlQuestion card = new SqlQuestion(1).addKeyword("like").addKeyword("nosuch").addKeyword("where");
        HelpTopicDialogFragment.newInstance(card, index.articles).show(index.getSupportFragmentManager(), "dialog");
        // The dialog exists only after the main looper runs the fragment's pending show.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView topics = dialog.getListView();
        // "nosuch" has no article, so only two of the three keywords get a row.
        assertEquals(2, topics.getCount());
        assertEquals("WHERE: filter rows", rowText(topics, 0));
        assertEquals("LIKE: match text patterns", rowText(topics, 1));
        tapRow(topics, 1);
        String shown = AppHost.describe(AppHost.follow(index).get());
        assertTrue(shown, shown.contains("LIKE: match text patterns\n[Navigate up]\nLIKE\n"));
    }

    /** Links to what a help page cannot open (no article, no session) are shown disabled. */
    @Test
    public void linksThatCannotOpenAreShownDisabled() throws Exception {
        HelpIndexActivity index = openIndex();
        TextView view = new TextView(index);
        new HtmlLinkifier(new LaunchContext(index), index.database, index.articles).setLinkedHtmlText(view,
                "<a href=\"help:NOSUCH\">none</a> <a href=\"answer_result:60/1\">answer</a> <a href=\"https://example.org\">web</a>");

        Spanned text = (Spanned) view.getText();
        // "none answer" spans the first two links, so finding no ClickableSpan there means both
        // are shown disabled.
        assertEquals(0, text.getSpans(0, "none answer".length(), ClickableSpan.class).length);
        click(view, "web");
        assertEquals(Intent.ACTION_VIEW, shadowOf(index).getNextStartedActivity().getAction());
    }

    /** Home screen → drawer → the reference row → the help index, loaded. */
    private static HelpIndexActivity openIndex() throws Exception {
        DeckSelectionActivity home = (DeckSelectionActivity) AppHost.launch().get();
        // The first start's tutorial opens the drawer.
        AppHost.runFrames(home, Duration.ofMillis(500));
        AppHost.tapDrawerRow(home, R.id.drawer_menu_reference_id);
        return (HelpIndexActivity) AppHost.follow(home).get();
    }

    private static Activity showArticle(Activity from, String key) throws Exception {
        from.startActivity(HelpActivity.createHelpIntent(new LaunchContext(from), new ArticleRef(key)));
        return AppHost.follow(from).get();
    }

    private static void tapRow(ListView list, int position) {
        // A null view is passed, so the click handler only receives the position and id.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    private static String rowText(ListView list, int position) {
        // A null convertView makes the adapter build a new row, so the text comes from this
        // position and not from a reused view.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    private static TextView textContaining(Activity activity, String text) {
        ViewGroup main = (ViewGroup) activity.findViewById(R.id.helpView_main);
        for (int i = 0; i < main.getChildCount(); i++) {
            View child = main.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().contains(text)) {
                return (TextView) child;
            }
        }
        // Fails the test with the text it looked for.
        throw new AssertionError("No text " + text);
    }

    /** Clicks the link over the given words, as a tap on it would. */
    private static void click(TextView view, String words) {
        Spanned text = (Spanned) view.getText();
        // Only the first place the words appear is used; the words should appear only once in the
        // text.
        int start = text.toString().indexOf(words);
        ClickableSpan[] spans = text.getSpans(start, start + words.length(), ClickableSpan.class);
        // Exactly one link must cover the words; the message names them.
        assertEquals(words, 1, spans.length);
        spans[0].onClick(view);
    }
}
