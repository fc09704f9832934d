/*
 * Shows a learner's SQL answer for one card next to its prompt, then either a feedback message or
 * a validating spinner once the answer is judged. The first checkRequiredState call marks the
 * result in progress and calls validateAnswer. validateAnswer either starts an asynchronous
 * repository check with an AnswerValidationListener or maps a status the session already holds.
 * validationResult is the state shared by the menu, spinner, session-listening and title methods,
 * and refreshFeedback and updateTitles redraw once a result is known. Touch listeners are bound in
 * setupToolbar, because that is where the solution views are looked up.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solnevio.sqlush.model.Deck;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.model.comparison.ComparisonStatus;
import com.solnevio.sqlush.showcase.AnswerFeedbackStep;
import com.solnevio.sqlush.showcase.ShowcaseStep;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

public class AnswerActivity extends BaseCardActivity {
  static final String ANSWER_TAG = AnswerActivity.class.getName();

  private TextView solutionText;
  private ScrollView solutionScroll;

  /**
   * Null until checkRequiredState first runs, then VALIDATION_IN_PROGRESS until a result is
   * stored, then a final comparison status; several overrides branch on these three phases.
   */
  ComparisonStatus validationResult = null;

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // Defaults to NotValidated so the menu can be prepared before any session exists.
    ValidationState cardState = ValidationState.NotValidated;
    if (session != null) {
      cardState = session.getStatus(currentCard);
    }

    MenuItem editCard = menu.findItem(R.id.action_edit_card);
    // The edit action is offered only when the answer was judged wrong or the check itself ended
    // in an internal error.
    boolean detailsVisible = (cardState == ValidationState.Incorrect) || (validationResult == ComparisonStatus.INTERNAL_ERROR);
    editCard.setVisible(detailsVisible);

    MenuItem nextCard = menu.findItem(R.id.action_next_card);
    MenuItem endQuiz = menu.findItem(R.id.action_end_quiz);
    // A correct answer promotes the next and end actions to always-visible toolbar items;
    // otherwise they show only if there is room.
    int showAction = (cardState == ValidationState.Correct) ? MenuItem.SHOW_AS_ACTION_ALWAYS : MenuItem.SHOW_AS_ACTION_IF_ROOM;
    MenuItemCompat.setShowAsAction(nextCard, showAction);
    MenuItemCompat.setShowAsAction(endQuiz, showAction);

    return true;
  }

  @Override
  protected void setupToolbar() {
    super.setupToolbar();
    // The solution views are looked up here, so bindTouchListeners has to run after these two
    // lookups or it would get null views.
    solutionText = (TextView) findViewById(R.id.textView_solution);
    solutionScroll = (ScrollView) findViewById(R.id.scrollView_solution);
    bindTouchListeners();
  }

  public AnswerActivity() {
    super(R.layout.activity_answer, R.menu.card_answer, "answer");
  }

  private void validateAnswer() {
    // The session must already hold a status for the card; the assertion checks it.
    ValidationState cardState = session.getStatus(currentCard);
    Assertions.assertNotNull(cardState);

    // Only an unjudged answer is sent for checking, and the listener gets the result
    // asynchronously, so feedback is not redrawn in this branch.
    if (cardState == ValidationState.NotValidated) {
      String answer = session.getResponseText(currentCard);
      Assertions.assertFalse("Answer is blank, and should not enter the validation stage in theory", StringUtils.isBlank(answer));
      getRepository().validateAsync(deck, currentCard, answer, new AnswerValidationListener(this));
    }
    else {
      // Map the result into one of the comparison states
      if (cardState == ValidationState.Correct) {
        validationResult = ComparisonStatus.OK;
      } else {
        Assertions.assertEquals(ValidationState.Incorrect, cardState);
        // A stored wrong answer carries no detailed reason, so NOT_SPECIFIED is used, which
        // messageForResult maps to the generic not-ok message.
        validationResult = ComparisonStatus.NOT_SPECIFIED;
      }
      refreshFeedback();
      updateTitles();
    }
  }


  final void refreshFeedback() {
    startShowcaseIfNeeded();
  }

  private void bindTouchListeners() {
    AnswerFlingListener flingListener = new AnswerFlingListener(this);
    // One detector is shared by both views, so a fling that starts on either the scroll view or
    // the text inside it is recognised the same way.
    final GestureDetectorCompat flingDetector = new GestureDetectorCompat(this, flingListener);
    solutionScroll.setOnTouchListener(new AnswerTouchListener(this, flingDetector));
    solutionText.setOnTouchListener(new AnswerSecondTouchListener(this, flingDetector));
  }

  /**
   * NOT_SPECIFIED, VALIDATION_IN_PROGRESS and any other status not listed fall through to the
   * generic not-ok message.
   */
  private static int messageForResult(ComparisonStatus status, SqlQuestion card) {
    int feedbackMessageId;
    switch (status) {
      case OK:
        feedbackMessageId = R.string.validation_ok_msg;
        break;

      case INTERNAL_ERROR:
        feedbackMessageId = R.string.validation_internal_error_msg;
        break;

      case SYNTAX_ERROR:
        feedbackMessageId = R.string.validation_syntax_error_msg;
        break;

      case COLUMN_COUNT_DIFFERENT:
        feedbackMessageId = R.string.validation_column_count_different_msg;
        break;

      case COLUMNS_NAME_DIFFERENT:
        feedbackMessageId = R.string.validation_columns_name_different_msg;
        break;

      case COLUMNS_TYPE_DIFFERENT:
        feedbackMessageId = R.string.validation_columns_type_different_msg;
        break;

      case ROW_COUNT_DIFFERENT:
        feedbackMessageId = R.string.validation_row_count_different_msg;
        break;

      case DATA_DIFFERENT:
        feedbackMessageId = R.string.validation_data_different_msg;
        break;

      case ORDER_DIFFERENT:
        feedbackMessageId = R.string.validation_order_different_msg;
        break;

      case CONSTRAINT_BROKEN:
        // A broken constraint needs the card's filter: an include filter selects the positive
        // message and an exclude filter the negative one.
        Assertions.assertNotNull(card.getFilter());
        feedbackMessageId = card.getFilter().isInclude() ? R.string.validation_positive_constraint_broken_msg : R.string.validation_negative_constraint_broken_msg;
        break;

      default:
        feedbackMessageId = R.string.validation_not_ok_msg;
        break;
    }

    return feedbackMessageId;
  }

  public static Intent createIntent(LaunchContext launchContext, Deck deck, SqlQuestion currentCard) {
    // Returns null instead of an intent when the deck or card is missing, so callers must check
    // before starting it.
    if ((deck == null) || (currentCard == null)) return null;
    NavArgs navArgs = new NavArgs().setCard(currentCard).setDeck(deck).setTitle(deck.getName()).setTutorialFrom(launchContext);

    return navArgs.buildIntent(launchContext, AnswerActivity.class);
  }

  @Override
  protected ShowcaseStep createShowcaseInjector() {
    return new AnswerFeedbackStep(new AnswerShowcaseTarget(this));
  }

  @Override
  protected boolean isSessionListeningEnabled() {
    // Session changes are followed only while on screen with a final result that is not OK; while
    // waiting for validation or after a correct answer it stays off.
    return isForeground() &&
        validationResult != null &&
        validationResult != ComparisonStatus.VALIDATION_IN_PROGRESS &&
        validationResult != ComparisonStatus.OK;
  }

  @Override
  protected boolean shouldShowProgressSpinner() {
    // The spinner stays while validation has not started or has not finished.
    return super.shouldShowProgressSpinner() && validationResult != null &&
        validationResult != ComparisonStatus.VALIDATION_IN_PROGRESS;
  }

  @Override
  protected void checkRequiredState() {
    super.checkRequiredState();
    // The null check makes validation start once per activity instance, even if this method runs
    // again.
    if (validationResult == null) {
      // Set before validateAnswer, which overwrites it at once for an already-judged card but
      // leaves it in place while an asynchronous check runs.
      validationResult = ComparisonStatus.VALIDATION_IN_PROGRESS;
      validateAnswer();
    }
  }

  @Override
  protected void updateTitles() {
    super.updateTitles();
    // Without a session there is no card or response to show, so only the base titles are updated.
    if (session == null) return;

    TextView questionText = (TextView) findViewById(R.id.textView_question_answerActivity);
    cardRenderer.setLinkedHtmlText(questionText, currentCard.getPrompt());
    solutionText.setText(session.getResponseText(currentCard));

    View validationSection = findViewById(R.id.layout_AnswerValidatingSection);
    TextView correctText = (TextView) findViewById(R.id.textView_feedbackCorrect);
    TextView problemText = (TextView) findViewById(R.id.textView_feedbackIncorrect);
    // Both feedback views and the validating section are hidden first, so at most one of them ends
    // up visible.
    correctText.setVisibility(View.GONE);
    problemText.setVisibility(View.GONE);

    validationSection.setVisibility(View.GONE);

    if (validationResult != null && validationResult != ComparisonStatus.VALIDATION_IN_PROGRESS) {
      ValidationState cardState = session.getStatus(currentCard);

      String details = null;
      // The filter pattern is HTML-encoded because the feedback is rendered as linked HTML; a card
      // without a filter leaves details null.
      if (currentCard.getFilter() != null) {
        details = TextUtils.htmlEncode(currentCard.getFilter().getPattern());
        Assertions.assertTrue(StringUtils.isNotBlank(details));
      }

      Resources resources = getResources();
      final int message = messageForResult(validationResult, currentCard);
      // The deck id, card id and filter pattern are passed as format arguments; String.format
      // ignores any that the chosen message does not reference.
      String feedbackMsg = resources.getString(message, deck.getId(), currentCard.getId(), details);

      if (validationResult == ComparisonStatus.OK) {
        // An OK result must agree with a Correct session status, and the assertion message names
        // both values.
        Assertions.assertEquals(String.format("Validation: %s - Card: %s", validationResult, cardState), ValidationState.Correct, cardState);

        correctText.setVisibility(View.VISIBLE);
        cardRenderer.setLinkedHtmlText(correctText, feedbackMsg);
      }
      else {
        problemText.setVisibility(View.VISIBLE);
        cardRenderer.setLinkedHtmlText(problemText, feedbackMsg);
      }

      setProgressVisible(false);
    }
    else {
      // A null or in-progress result means validation has not finished, so the validating section
      // and spinner are shown instead of feedback.
      validationSection.setVisibility(View.VISIBLE);
      setProgressVisible(true);
    }
  }

}
