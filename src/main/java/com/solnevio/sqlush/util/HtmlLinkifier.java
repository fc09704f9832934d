package com.solnevio.sqlush.util;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.solnevio.sqlush.HelpActivity;
import com.solnevio.sqlush.QueryResultActivity;
import com.solnevio.sqlush.QuestionActivity;
import com.solnevio.sqlush.R;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.BasicDeck;
import com.solnevio.sqlush.model.BasicQuestion;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;

/**
 * Converts Html to intent links so the bindings are contained in here
 */
public class HtmlLinkifier {

    private static final String logTag = HtmlLinkifier.class.getName();

    final LaunchContext context;

    private final Schema database;
    private final HelpArticleRefCollection helpRefs;
    private final Session session;

    /**
     * Creates an instance of the HtmlLinkifier bound to a session
     * @param context the launch context
     * @param session the current session
     * @param knownArticles collection of known articles so we can use the refs if available. Value of null means that the
     *                      refs are not available
     */
    public HtmlLinkifier(LaunchContext context, Session session, HelpArticleRefCollection knownArticles) {
        // A null session yields a null schema, which disables table links as well as session
        // links.
        this(context, session == null ? null : session.getSchema(), session, knownArticles);
    }

    private HtmlLinkifier(LaunchContext context, Schema database, Session session, HelpArticleRefCollection knownArticles) {
        // The context is required because link intents and click handling both depend on it.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        this.database = database;
        this.context = context;
        this.session = session;
        this.helpRefs = knownArticles;
    }

    public HtmlLinkifier(LaunchContext context, Schema database, HelpArticleRefCollection knownArticles) {
       this(context, database, null, knownArticles);
    }

    /**
     * Builds the intent from the given link
     * @return the intent, or null when the link cannot be resolved
     */
    private Intent buildLinkIntent(Link link) {

        final Intent intent;
        // Each link type needs its backing object; when it is null the type falls through to the
        // later branches, ending at the generic URI check.
        if (link.isType("help") && this.helpRefs != null) {
            final String refName = link.getPart(0);
            // Unknown help article names produce no intent, so the link is shown disabled.
            if (this.helpRefs.contains(refName)) {
                intent = HelpActivity.createHelpIntent(this.context, this.helpRefs.find(refName));
            }
            else
                intent = null;
        }
        else if (link.isType("table") && this.database != null) {
            final String table = link.getPart(0);
            intent = QueryResultActivity.createTableIntent(this.context, table, this.database);
        }
        else if (link.isType("answer_result") && this.session != null) {
            // Segment 0 is the deck id and segment 1 the card id; both must match the current
            // session or the link is disabled.
            final Deckable deck = this.resolveDeck(link, 0);
            final Question card = resolveCard(link, 1, deck);
            if (card != null)
                intent = QueryResultActivity.createAnswerIntent(this.context, this.session, card);
            else
                intent = null;
        }
        else if (link.isType("solution_result") && this.session != null) {
            final Deckable deck = this.resolveDeck(link, 0);
            final Question card = resolveCard(link, 1, deck);
            if (card != null)
                intent = QueryResultActivity.createSolutionIntent(this.context, this.session, card);
            else
                intent = null;
        }
        else if (link.isType("start_deck") && this.session != null) {

            // A session with no next card disables the start link instead of opening an empty
            // question screen.
            final SqlQuestion question = this.session.getNextCard();
            if (question == null) {
                intent = null;
            }
            else {
                intent = QuestionActivity.createIntent(this.context, this.session.getDeck(), question);
            }
        }
        else if (link.hasUri()) {
            // Anything else carrying a URI opens through the system's ACTION_VIEW handler.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(link.getUri());
        }

        // unsupported link
        else intent = null;
        return intent;
    }

    private Question resolveCard(Link link, int index, Deckable deck) {

        // to be resolved, we need the following
        // 1. valid id
        // 2. deck is set
        // 3. current session has the same deck (Id) and contains the card
        final Long id = link.getLongSegment(index);
        final Question question;
        // Comparing against the session deck id keeps links from opening cards outside the deck
        // being studied.
        if (deck != null
                && id != null
                && id > 0
                && this.session != null
                && this.session.getDeck().getId() == deck.getId()
                && this.session.containsCard(new BasicQuestion(id)))
            question = new BasicQuestion(id);
        else
            question = null;
        return question;
    }

    /**
     * Resolves the deck from the link segment. The deck is only resolved when it is the current
     * deck in the session
     */
    private Deckable resolveDeck(Link link, int index) {

        final Deckable resolved;
        final Long id = link.getLongSegment(index);
        // Ids of zero or below, or any deck other than the session's current one, resolve to null.
        if (id == null || id <= 0 || this.session == null || this.session.getDeck().getId() != id)
            resolved = null;
        else {
            resolved = new BasicDeck(id);
        }
        return resolved;
    }

    /**
     * Translates the url span to app intent links, disabling links that cannot be translated
     * @return true if the link was translated to an intent
     */
    private boolean replaceLink(SpannableStringBuilder original, URLSpan span) {

        // get the position to where we will insert a new span
        final int spanStartPos = original.getSpanStart(span);
        final int spanEndPos = original.getSpanEnd(span);
        final int spanFlags = original.getSpanFlags(span);

        // disabled the link when it cannot be correctly translated
        final int disabledLinkColor = context.getResources().getColor(R.color.disabled_link);

        Intent linkIntent = null;
        final String linkSpec = span.getURL();
        if (StringUtils.isNotBlank(linkSpec)) {
            final Link link = new Link(linkSpec);
            linkIntent = this.buildLinkIntent(link);
        }

        // The replacement span reuses the original range and flags, so it covers exactly the text
        // the URL span did.
        final Object spannable = linkIntent != null
                ? new IntentLinkSpan(this, linkIntent)
                : new ForegroundColorSpan(disabledLinkColor);
        original.setSpan(spannable, spanStartPos, spanEndPos, spanFlags);
        // The URLSpan is removed so its default browser handling cannot fire alongside the new
        // span.
        original.removeSpan(span);
        return linkIntent != null;
    }

    /**
     * Sets the html text remove all embedded links, and replace with their inner text
     * @param textView the target text view
     * @param html the html text
     */
    public void setHtmlText(TextView textView, String html) {

        if (StringUtils.isNotBlank(html)) {
            final Spanned spanned = Html.fromHtml(html);
            // Html.fromHtml can add trailing newlines around blocks; trimming avoids blank space
            // in the view.
            final CharSequence formatted = StringUtils.trimWhitespace(spanned);
            final SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
            // The span range comes from the trimmed text, which is also what the builder holds.
            final URLSpan[] spans = builder.getSpans(0, formatted.length(), URLSpan.class);

            // remove all links
            for(URLSpan span : spans)
                builder.removeSpan(span);

            textView.setText(builder);
        }
        else
            textView.setText("");
    }

    /**
     * Sets the html text with its links bound to app intents
     */
    public void setLinkedHtmlText(TextView textView, String html) {

        if (StringUtils.isNotBlank(html)) {

            final Spanned spanned = Html.fromHtml(html);
            final CharSequence formatted = StringUtils.trimWhitespace(spanned);
            final SpannableStringBuilder builder = new SpannableStringBuilder(formatted);
            final URLSpan[] spans = builder.getSpans(0, formatted.length(), URLSpan.class);

            boolean requiresMovementMethod = false;
            for(URLSpan span : spans) {
                final boolean isWorking = this.replaceLink(builder, span);

                // if we found at least one legit link, then we change the movement method
                if (!requiresMovementMethod && isWorking) {
                    requiresMovementMethod = true;
                }
            }

            if (requiresMovementMethod) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setLinksClickable(true);
                // Keeps the text view from taking focus once link navigation is enabled.
                textView.setFocusable(false);
            }
            textView.setText(builder);
        }
        else {
            textView.setText("");
        }
    }
}
