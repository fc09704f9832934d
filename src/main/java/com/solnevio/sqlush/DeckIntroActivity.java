/*
 * Introduces one deck before the quiz by showing its name and linked HTML description. Its menu
 * can start or resume, list cards or pick a card, and it also has answer-all and clear items that
 * hideDebugItems hides. onCreate asks the help database to load the deck overview with a
 * DeckIntroSessionCallback. While the deck session field is null, the header and deck actions stay
 * hidden. Menu taps either build an intent to launch or change the session and then call
 * removeAsync on the help database, and items left without an intent go to the base handler.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.showcase.ShowcaseStep;
import com.solnevio.sqlush.showcase.StartDeckStep;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

public class DeckIntroActivity extends BaseActivity implements CurrentDatabaseProvider {
  static final String TAG = DeckIntroActivity.class.getName();

  /**
   * The loaded session for the deck; it stays null until assigned, and each method that uses it
   * checks for null first.
   */
  protected Session deck;
  HelpArticleRefCollection helpRefs;
  Deck deckInfo;

  private final MenuActions presenter = new MenuActions(this, this);

  public DeckIntroActivity() {
    super(R.layout.activity_deck_intro, R.menu.deck_intro);
  }

  public static Intent createIntent(LaunchContext launchContext, Progress progress, boolean tutorial) {
    // No progress means no intent: null is returned.
    if (progress == null) return null;
    NavArgs navArgs = new NavArgs();
    navArgs.setDeck(progress).setTutorial(tutorial);

    navArgs.setTitle(progress.getTitle());
    Intent intent = navArgs.buildIntent(launchContext, DeckIntroActivity.class);

    return intent;
  }

  private SqlQuestion getStartingPoint() {
    // The next card to open, or null when no session is loaded or the session has no next card.
    return (deck != null) ? deck.getNextCard() : null;
  }

  @Override
  public Schema getCurrentDatabase() {
    return (deck == null) ? null : deck.getSchema();
  }

  @Override
  protected boolean handleMenuItem(MenuItem item) {
    Intent goTo = null;
    // Only the card-list action changes this, sliding left to right.
    TransitionDirection transition = TransitionDirection.NONE;
    boolean changed = false;

    switch (item.getItemId()) {
      default:
        // Any item not listed below goes to the shared menu actions, which may return null.
        goTo = presenter.createIntentForMenuItem(item);
        break;

      case R.id.action_start_deck:
        goTo = QuestionActivity.createIntent(new LaunchContext(this), deckInfo, getStartingPoint());
        break;

      case R.id.action_list_cards:
        goTo = CardListActivity.createIntent(new LaunchContext(this), deckInfo, getStartingPoint());
        transition = TransitionDirection.LEFT_TO_RIGHT;
        break;

      case R.id.action_select_card:
        FragmentManager ft = getSupportFragmentManager();
        CardSelectorDialogFragment frag = CardSelectorDialogFragment.newInstance(deckInfo);
        // Showing the dialog leaves goTo null, so this item also reaches the base handler below.
        frag.show(ft, "dialog");
        break;

      case R.id.action_answer_all_deck_cards:
        // These items change the session directly; changed then triggers the removeAsync call
        // below with deckInfo and no callback.
        deck.markAllCorrect();
        changed = true;
        break;

      case R.id.action_clear_answer_all_deck_cards:
        deck.clearResponses();
        changed = true;
        break;
    }

    if (changed) {
      getAppComponent().getHelpDatabase().removeAsync(deckInfo, null);
    }

    if (goTo != null) {
      transition.putInto(goTo);
      startActivity(goTo);
    } else {
      // Items with no intent are passed to the base class, whose answer is returned.
      return super.handleMenuItem(item);
    }

    return true;
  }

  @Override
  protected ShowcaseStep createShowcaseInjector() {
    return new StartDeckStep(new DeckIntroSessionProvider(this));
  }


  protected void updateHeader() {
    TextView deckDescription = (TextView) findViewById(R.id.deck_description);
    if (deck != null) {
      HtmlLinkifier linker = new HtmlLinkifier(new LaunchContext(this), deck, helpRefs);
      setTitle(deckInfo.getName());
      // A blank description hides the view with INVISIBLE, keeping its space, while a missing
      // session removes it with GONE.
      if (StringUtils.isNotBlank(deckInfo.getDescription())) {
        deckDescription.setVisibility(View.VISIBLE);
        linker.setLinkedHtmlText(deckDescription, deckInfo.getDescription());
      } else {
        deckDescription.setVisibility(View.INVISIBLE);
      }
    } else {
      deckDescription.setVisibility(View.GONE);
    }
  }

  @Override
  protected boolean shouldShowProgressSpinner() {
    return deck != null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the session is still null here, the description starts GONE until onResume redraws the
    // header.
    updateHeader();

    NavArgs navArgs = NavArgs.fromActivity(this);

    // The assertion flags a missing deck; the check below still guards the load and logs a warning
    // if the assertion does not stop execution.
    Assertions.assertNotNull(navArgs.getDeck());
    if (navArgs.getDeck() == null) {
      Log.w(TAG, "The intent did not have an indication of the deck id");
    } else {
      getAppComponent().getHelpDatabase().loadOverviewAsync(navArgs.getDeck(), new DeckIntroSessionCallback(this));
    }

    AppContainer.getInstance().populateParams(navArgs);
    AppContainer.getInstance().getEventTracker().trackScreen("deck-intro");
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    MenuItem startDeck = menu.findItem(R.id.action_start_deck);
    boolean enableActions = (deck != null);
    DebugUtils.setItemsVisible(menu, new int[]{
        R.id.action_start_deck,
        R.id.action_list_cards,
        R.id.action_select_card,
        R.id.action_answer_all_deck_cards,
        R.id.action_clear_answer_all_deck_cards
    }, enableActions);
    // Hidden after setItemsVisible, which would otherwise show them in release builds too.
    DebugUtils.hideDebugItems(menu, new int[]{
        R.id.action_select_card,
        R.id.action_answer_all_deck_cards,
        R.id.action_clear_answer_all_deck_cards
    });

    if (deck != null) {
      if (getStartingPoint() == null) {
        // With no next card the start action stays visible but disabled.
        DebugUtils.setItemEnabled(startDeck, false);
      }
      if (deck.hasAnswered()) {
        // Any answered card turns the start action into resume.
        startDeck.setTitle(R.string.action_resume_deck);
      } else {
        startDeck.setTitle(R.string.action_start_deck);
      }
    }

    presenter.prepareMenuItems(menu);
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Redraws the header on each return, picking up a session assigned while the screen was away.
    updateHeader();
  }

}
