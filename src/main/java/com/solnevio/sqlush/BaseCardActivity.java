/*
 * Shared base for screens that show one card of a quiz deck. onCreate reads the deck and card from
 * the launch intent and loads the deck overview asynchronously. CardSessionCallback later fills
 * session, deck, currentCard, helpArticles and cardRenderer, then refreshes titles and UI. Until
 * that load finishes those fields are null, so menu items tied to a card stay disabled and the
 * status and share items stay inert. Menu selections become intents for other screens, tagged with
 * a slide direction that the receiving screen reads back in its own onCreate, and lifecycle
 * callbacks keep the session's game in step with whether the screen is in front.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.solnevio.sqlush.help.ArticleRef;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

public abstract class BaseCardActivity extends BaseActivity implements CurrentDatabaseProvider {
    static final String TAG = BaseCardActivity.class.getName();
    /**
     * Card shown by this screen, looked up by the card id in the launch arguments; it can stay
     * null even after a successful load, since CardSessionCallback only logs an unknown id.
     */
    protected SqlQuestion currentCard;
    protected Deck deck;
    protected Session session;
    /**
     * Created by CardSessionCallback once the session and help articles are available; the card
     * list adapter uses it to render card HTML.
     */
    protected HtmlLinkifier cardRenderer;
    /**
     * Help article index from the overview load; used to resolve a card keyword to an article.
     */
    HelpArticleRefCollection helpArticles;
    /**
     * Slide direction read from the launch intent in onCreate and applied again as the outgoing
     * animation in onBackPressed.
     */
    private TransitionDirection transition;
    private final String analyticsScreenName;
    /**
     * Receives menu items this class does not recognise, through the default branch of
     * handleMenuItem, and prepares its own items in onPrepareOptionsMenu.
     */
    private final MenuActions menuDelegate;

    protected BaseCardActivity(int contentLayout, int menuLayout, String screenName) {
        super(contentLayout, menuLayout);
        this.analyticsScreenName = screenName;
        this.menuDelegate = new MenuActions(this, this);
    }

    /**
     * Fills the deck-status action view with the session's counts of correct and incorrect
     * responses; the item is hidden while no session is loaded.
     */
    private void updateDeckStatus(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_deck_status);
        DebugUtils.setItemVisible(item, session != null);

        if (item != null) {
            if (session != null) {
                // The counters live in the item's custom action view, not in its title.
                View statusLayout = MenuItemCompat.getActionView(item);
                TextView viewCorrectAnswers = (TextView)statusLayout.findViewById(R.id.textView_correct_answer_count);
                viewCorrectAnswers.setText(String.valueOf(session.countResponses(ValidationState.Correct)));

                TextView viewIncorrectAnswers = (TextView)statusLayout.findViewById(R.id.textView_incorrect_answer_count);
                viewIncorrectAnswers.setText(String.valueOf(session.countResponses(ValidationState.Incorrect)));
            }
        }
    }
    /**
     * When a subclass enables listening, the current card is handed to the session's game through
     * startQuestion; otherwise tickAll is called instead. Runs on resume, on pause and on each
     * title update, and does nothing before the session loads.
     */
    private void updateSessionListener() {
        if (session != null){
            if (isSessionListeningEnabled()) {
                session.getGame().startQuestion(currentCard);
            } else {
                session.getGame().tickAll();
            }
        }
    }

    /**
     * Returns null until the overview load has supplied a session.
     */
    public Schema getCurrentDatabase() {
        return session == null ? null : session.getSchema();
    }

    /**
     * Builds the share intent for the current card; while the deck or card is not loaded, no
     * intent is set here.
     */
    protected void setupShareAction(Menu menu) {
        MenuItem shareItem = menu.findItem(R.id.menu_item_share);
        DebugUtils.setItemEnabled(shareItem, session != null);

        if ((shareItem != null) && (deck != null) && (currentCard != null)) {
            ShareActionProvider actionProvider = (ShareActionProvider)MenuItemCompat.getActionProvider(shareItem);

            if (actionProvider != null) {
                Intent intent = new Intent();
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);

                String text;

                // Debug builds share the deck and card ids instead of the card text.
                if (getAppComponent().isDebug()) {
                    Resources strings = getResources();
                    text = strings.getString(R.string.share_card_debug_body, deck.getId(), currentCard.getId());
                } else {
                    Resources strings = getResources();
                    String subject = strings.getString(R.string.share_card_subject);
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);

                    // The prompt is stored as HTML; passing it through Html.fromHtml and back to a
                    // string drops the markup so the shared text is plain.
                    String prompt = Html.fromHtml(currentCard.getPrompt()).toString();
                    text = strings.getString(R.string.share_card_body, prompt);
                }

                intent.putExtra(Intent.EXTRA_TEXT, text);

                actionProvider.setShareIntent(intent);
                // The listener flushes pending analytics when a share target is picked.
                actionProvider.setOnShareTargetSelectedListener(new ShareTargetListener(this));
            }
        }
    }

    /**
     * Maps each card menu item to an intent for the next screen. When no intent results (help
     * shown as a dialog, no next card, or the delegate returns null), the item is passed to the
     * base class and its answer is returned instead of true.
     */
    @Override
    protected boolean handleMenuItem(MenuItem item) {
        boolean handled = true;
        Intent nextActivity = null;
        TransitionDirection direction = TransitionDirection.NONE;

        switch (item.getItemId()) {
            case R.id.action_edit_card:
                nextActivity = QuestionActivity.createIntent(new LaunchContext(this), deck, currentCard);
                break;
            case R.id.action_next_card:
                // session is dereferenced without a check; onPrepareOptionsMenu keeps this item
                // disabled until both a session and a card are loaded.
                SqlQuestion nextCard = session.getNextCardAfter(currentCard);

                if (nextCard != null) {
                    nextActivity = QuestionActivity.createIntent(new LaunchContext(this), deck, nextCard);
                    direction = TransitionDirection.RIGHT_TO_LEFT;
                } else {
                    Logger.warning(TAG, "The option NextCard should not be called as no card exists");
                }
                break;
            case R.id.action_end_quiz:
                nextActivity = DeckSelectionActivity.createIntent(this);
                break;
            case R.id.action_query_result_solution:
                nextActivity = QueryResultActivity.createSolutionIntent(new LaunchContext(this), session, currentCard);
                break;
            case R.id.action_query_result_answer:
                nextActivity = QueryResultActivity.createAnswerIntent(new LaunchContext(this), session, currentCard);
                break;
            case R.id.action_validate_answer:
                nextActivity = AnswerActivity.createIntent(new LaunchContext(this), deck, currentCard);
                break;
            case R.id.action_list_help:
                // One keyword opens its help article directly and several open a picker dialog;
                // with none nothing happens, and onPrepareOptionsMenu hides the item in that case.
                if (currentCard.getKeywords().length == 1) {
                    ArticleRef article = this.helpArticles.find(currentCard.getKeywords()[0]);
                    nextActivity = HelpActivity.createHelpIntent(new LaunchContext(this), article);
                } else if (currentCard.getKeywords().length > 0) {
                    FragmentManager fm = getSupportFragmentManager();
                    DialogFragment dialog = HelpTopicDialogFragment.newInstance(currentCard, helpArticles);
                    dialog.show(fm, "dialog");
                }
                break;
            case R.id.action_list_cards:
                nextActivity = CardListActivity.createIntent(new LaunchContext(this), deck, currentCard);
                direction = TransitionDirection.LEFT_TO_RIGHT;
                break;
            default:
                nextActivity = menuDelegate.createIntentForMenuItem(item);
        }

        if (nextActivity != null) {
            // Stores the slide direction in the intent so the target screen's onCreate can read it
            // with TransitionDirection.fromIntent; NONE is stored for items that set no direction.
            direction.putInto(nextActivity);
            startActivity(nextActivity);
        } else {
            handled = super.handleMenuItem(item);
        }

        return handled;
    }

    /**
     * Subclasses override this to have the current card handed to the game while the screen is in
     * front.
     */
    protected boolean isSessionListeningEnabled() {
        return false;
    }

    @Override
    protected boolean shouldShowProgressSpinner() {
        return (session != null);
    }

    /**
     * Asserts the state a successful overview load must leave; CardSessionCallback calls it last,
     * after rendering. currentCard is not checked because the load can leave it null.
     */
    protected void checkRequiredState() {
        Assertions.assertNotNull(this.session);
        Assertions.assertNotNull(this.deck);
        Assertions.assertNotNull(this.helpArticles);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the outgoing transition after the base back handling has run.
        transition.applyOutgoing(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Read first so the entry animation is applied before the load starts.
        transition = TransitionDirection.fromIntent(intent);
        transition.applyIncoming(this);

        NavArgs args = NavArgs.fromActivity(this);
        AppContainer app = getAppComponent();
        app.populateParams(args);

        // Screens built with a blank screen name are not tracked.
        if (StringUtils.isNotBlank(this.analyticsScreenName)) {
            app.getEventTracker().trackScreen(this.analyticsScreenName);
        }

        // Without a deck id nothing is loaded, so the session stays null and the card menu items
        // stay disabled.
        if (args.getDeck() == null) {
            Logger.warning(TAG, "The intent did not have an indication of the deck id");
        } else {
            // When the overview arrives, the callback fills the activity's session fields and
            // refreshes the UI.
            getRepository().loadOverviewAsync(args.getDeck(), new CardSessionCallback(this, args));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The assertion expects the base onPause to have cleared the foreground flag, so the super
        // call has to run first.
        Assertions.assertFalse(isForeground());
        // Resyncs the game now that the screen is in the background.
        updateSessionListener();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // These items stay disabled until a session and a card are loaded.
        DebugUtils.setItemsEnabled(menu,
                new int[] {
                        R.id.action_query_result_answer,
                        R.id.action_end_quiz,
                        R.id.action_next_card,
                        R.id.action_list_help,
                        R.id.action_copy_solution,
                        R.id.action_query_result_solution,
                        R.id.action_validate_answer
                },
                this.session != null && this.currentCard != null);

        // These run even when nothing is loaded; the status and share helpers check for a null
        // session themselves.
        updateDeckStatus(menu);
        setupShareAction(menu);
        menuDelegate.prepareMenuItems(menu);

        // With no session or card, only the disabled state set above applies.
        if (this.session == null || currentCard == null) {
            return true;
        } else {
            // On the last card the end-quiz item replaces the next-card item.
            boolean isLastCard = !this.session.hasNextCard(this.currentCard);
            ValidationState progress = this.session.getStatus(this.currentCard);

            DebugUtils.setItemVisible(menu, R.id.action_end_quiz, isLastCard);
            DebugUtils.setItemVisible(menu, R.id.action_next_card, !isLastCard);

            MenuItem nextCardItem = menu.findItem(R.id.action_next_card);

            if (nextCardItem != null) {
                // The item reads as next for a correctly answered card and as skip otherwise, for
                // example for an incorrect or not yet validated card.
                if (progress == ValidationState.Correct) {
                    nextCardItem.setTitle(R.string.action_next_card);
                } else {
                    nextCardItem.setTitle(R.string.action_skip_card);
                }
            }

            DebugUtils.setItemVisible(menu, R.id.action_list_help, currentCard.getKeywords().length > 0);
            // Running the user's answer is offered only until the card has been answered
            // correctly.
            DebugUtils.setItemVisible(menu, R.id.action_query_result_answer, progress != ValidationState.Correct);
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Assertions.assertTrue(isForeground());
        // Hands the current card to the game again when listening is enabled.
        updateSessionListener();
    }

    /**
     * Sets the deck name as title and a position subtitle; CardSessionCallback runs it after each
     * load.
     */
    protected void updateTitles() {
        updateSessionListener();

        if ( (this.deck != null) && (this.session != null) && (getSupportActionBar() != null) ) {
            setTitle(deck.getName());

            if (currentCard != null) {
                ActionBar actionBar = getSupportActionBar();
                Resources resources = getResources();
                // indexOf is zero-based, so the first card of a ten-card session is formatted with
                // 1 and 10.
                int currentCardNumber = this.session.indexOf(this.currentCard) + 1;
                CharSequence subtitle = resources.getString(
                        R.string.title_card_subtitle,
                        currentCardNumber,
                        this.session.getCardCount());

                actionBar.setSubtitle(subtitle);
            }
        }
    }
}
