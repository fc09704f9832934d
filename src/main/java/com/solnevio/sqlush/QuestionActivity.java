/*
 * Screen where the user writes an SQL answer for a question card. setupToolbar wires the answer
 * editor, the shortcut toolbar, the completion fragment, text watching, editor expansion and touch
 * gestures. checkRequiredState then starts an asynchronous schema query for the deck and card and
 * starts the showcase. updateCompletions fills or clears candidates from the word before the
 * cursor, and a selected tag replaces that partial word. The editor switches between showing the
 * question with the action bar and hiding both behind the keyboard and shortcut toolbar.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solnevio.sqlush.completion.CodeCompletion;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.showcase.QuestionStep;
import com.solnevio.sqlush.showcase.ShowcaseStep;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

import java.util.List;

public class QuestionActivity extends BaseCardActivity implements TagSelectionListener {
    static final String QUESTION_TAG = QuestionActivity.class.getName();

    KeyboardControlEditText answerEditor;
    private Toolbar shortcutToolbar;
    CodeCompletionFragment completionFragment;
    CodeCompletion completionEngine;
    boolean editorExpanded = false;
    ScrollView answerScrollView;

    public QuestionActivity() {
        super(R.layout.activity_question, R.menu.card_question, "question");
    }

    private void setupTouchListeners() {
        // Two separate detectors are built with the same listener setup, so the scroll view and
        // the editor each keep their own gesture state.
        GestureDetectorCompat scrollDetector = new GestureDetectorCompat(this, new QuestionGestureListener(this, true));
        GestureDetectorCompat editorDetector = new GestureDetectorCompat(this, new QuestionGestureListener(this, true));

        answerScrollView.setOnTouchListener(new EditorTouchListener(this, scrollDetector));
        answerEditor.setOnTouchListener(new ResultTouchListener(this, editorDetector));
        answerEditor.setLongClickable(false);
    }

    private void setupEditorExpansion() {
        // First child of the content view
        ViewGroup baseView = (ViewGroup) findViewById(android.R.id.content);
        // The layout listener is attached to the first child of the content view, so it sees every
        // global layout pass of that tree.
        View scrollView = baseView.getChildAt(0);

        int triggerExpandHeight = BaseActivity.getAppComponent().getSettings().getMinEditorHeight();

        // A threshold of zero or less is only logged; the watcher is still registered with it.
        if (triggerExpandHeight <= 0) {
            Logger.warning(QUESTION_TAG, "minHeightEditorBeforeExpanding <= 0");
        }

        ViewTreeObserver observer = scrollView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new EditorLayoutWatcher(this, triggerExpandHeight));

        answerEditor.setBackPressListener(new EditorAutoShrinker(this));
    }

    /**
     * Hides the question layout and shows the keyboard and the shortcut toolbar.
     *
     * @return true if the operations was successfully done, otherwise false.
     */
    final boolean collapseEditor() {
        // The question layout's visibility is the state. Only a VISIBLE layout is collapsed, so a
        // second call, or a layout that is INVISIBLE, returns false and changes nothing.
        View v = findViewById(R.id.layout_questionActivity);
        boolean collapsed = true;

        if (v.getVisibility() == View.VISIBLE) {
            v.setVisibility(View.GONE);
            getSupportActionBar().hide();
            answerEditor.setShowKeyboard(true);
            shortcutToolbar.setVisibility(View.VISIBLE);
        } else {
            collapsed = false;
        }

        return collapsed;
    }

    /**
     * Shows the question layout and hides the keyboard and the shortcut toolbar.
     *
     * @see #collapseEditor()
     *
     * @return true if the operations was successfully done, otherwise false.
     */
    final boolean expandEditor() {
        View v = findViewById(R.id.layout_questionActivity);
        boolean expanded = false;

        // The reverse of collapseEditor, acting only on a GONE layout. An INVISIBLE layout is left
        // as it is and false is returned.
        if (v.getVisibility() == View.GONE) {
            v.setVisibility(View.VISIBLE);
            getSupportActionBar().show();
            shortcutToolbar.setVisibility(View.GONE);
            answerEditor.setShowKeyboard(false);

            expanded = true;
        }

        return expanded;
    }

    private void copySolution() {
        // Replaces the editor text with the card's stored answer and moves the cursor to the end
        // of it.
        answerEditor.setText(currentCard.getAnswer());
        answerEditor.setSelection(answerEditor.getText().length());
    }

    final void updateCompletions() {
        // The word ending at the selection start is cut out by WordBoundary.wordBefore. An empty
        // word or a missing engine clears the candidates. A missing fragment skips both, but
        // refreshUi still runs.
        int pos = answerEditor.getSelectionStart();
        String before = WordBoundary.wordBefore(answerEditor.getText().toString(), pos);

        if (completionFragment != null) {
            if ((before.length() > 0) && (completionEngine != null)) {
                final List candidates = completionEngine.complete(before);
                completionFragment.setCandidates(candidates);
            } else {
                completionFragment.clearCandidates();
            }
        }

        refreshUi();
    }

    /**
     * Generates an {@link android.content.Intent} to start the question activity.
     *
     * @param launchContext the current context.
     * @param deck the current deck, should not be {@code null}
     * @param question the current question, should not be {@code null}
     * @return an {@link android.content.Intent} to be used to start the question activity.
     */
    public static Intent createIntent(LaunchContext launchContext, Deckable deck, Question question) {
        // Returns null, not an intent, when either deck or question is null; callers must check
        // before starting it.
        Intent intent = null;

        if ((deck != null) && (question != null)) {
            NavArgs navArgs = new NavArgs();
            navArgs.setCard(question).setDeck(deck).setTutorialFrom(launchContext);

            intent = navArgs.buildIntent(launchContext, QuestionActivity.class);
        }

        return intent;
    }
    @Override
    public boolean handleMenuItem(MenuItem item) {
        // Only the validate item builds an intent. Copy solution acts directly and leaves intent
        // null, so it, like any unknown item, still goes to the superclass.
        Intent intent = null;

        switch (item.getItemId()) {
            case R.id.action_validate_answer:
                intent = AnswerActivity.createIntent(new LaunchContext(this), deck, currentCard);
                break;

            case R.id.action_copy_solution:
                copySolution();
                break;
            default:
                break;
        }

        // The result is true when an intent was started; otherwise the superclass handler decides.
        final boolean itemOk;

        if (intent != null) {
            startActivity(intent);
            itemOk = true;
        } else {
            itemOk = super.handleMenuItem(item);
        }

        return itemOk;
    }

    @Override
    public void onTagSelected(String tag) {
        Assertions.assertTrue(StringUtils.isNotBlank(tag));

        int pos = answerEditor.getSelectionStart();
        // The partial word from its start up to the cursor is replaced by the tag. For example,
        // with "SELECT Fir", the cursor at 10 and a word start of 7, the text "Fir" becomes the
        // tag. A blank tag fails the assertion above.
        int start = WordBoundary.findWordStart(answerEditor.getText().toString(), pos);

        answerEditor.getEditableText().replace(start, pos, tag);
    }

    @Override
    protected ShowcaseStep createShowcaseInjector() {
        return new QuestionStep(new QuestionShowcaseTarget(this));
    }


    @Override
    protected boolean isSessionListeningEnabled() {
        return isForeground();
    }

    @Override
    protected void checkRequiredState() {
        // Runs after the base checks. Schema loading and the showcase both need a deck and a card,
        // so if either is null only a warning is logged.
        super.checkRequiredState();

        if ((deck != null) && (currentCard != null)) {
            getRepository().queryAsync(deck, currentCard, new QuestionSchemaListener(this));
            startShowcaseIfNeeded();
        } else {
            Logger.warning(QUESTION_TAG, "Init CodeCompletion aborted as the deck or card were null");
        }
    }

    @Override
    protected void setupToolbar() {
        // The views are looked up here, after the base toolbar setup. Every later use of
        // answerEditor, shortcutToolbar or answerScrollView depends on this having run. The
        // shortcut toolbar starts hidden, matching the state where the question is visible.
        super.setupToolbar();

        answerEditor = (KeyboardControlEditText) findViewById(R.id.editText_answer);
        shortcutToolbar = (Toolbar) findViewById(R.id.toolbar_shortcut);
        answerScrollView = (ScrollView) findViewById(R.id.scrollView_answer);
        shortcutToolbar.inflateMenu(R.menu.card_question_shortcut);
        shortcutToolbar.setOnMenuItemClickListener(new QuestionMenuListener(this));
        shortcutToolbar.setVisibility(View.GONE);
        // findFragmentById returns null when no such fragment exists; updateCompletions checks for
        // that.
        completionFragment = (CodeCompletionFragment) getSupportFragmentManager().findFragmentById(R.id.candidateView_question);
        answerEditor.addTextChangedListener(new AnswerTextWatcher(this));

        // Expansion and touch setup come last because they use the editor and scroll view found
        // above.
        setupEditorExpansion();
        setupTouchListeners();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        DebugUtils.hideDebugItems(menu, new int[] { R.id.action_copy_solution });

        MenuItem menuItem = menu.findItem(R.id.action_validate_answer);
        // shortcutToolbar is used without a null check, so setupToolbar must have run before the
        // menu is prepared.
        MenuItem shortcutMenuItem = shortcutToolbar.getMenu().findItem(R.id.action_validate_answer);

        // Validation is enabled only when the card is loaded and the answer has non-blank text, in
        // both the main menu and the shortcut toolbar.
        final boolean menuEnabled = (currentCard != null) && (answerEditor != null) && !StringUtils.isBlank(answerEditor.getText().toString());

        DebugUtils.setItemsEnabled(new MenuItem[]{ menuItem, shortcutMenuItem}, menuEnabled);

        // Returns true whatever the superclass returned, so the menu is always displayed.
        return true;
    }

    @Override
    protected void updateTitles() {
        super.updateTitles();

        // Needs both a session and a card. The prompt is rendered as linked HTML, and a non-blank
        // saved response replaces the editor text with the cursor moved to the end. A blank saved
        // response leaves the current text untouched.
        if ((session != null) && (currentCard != null)) {
            TextView questionTextView = (TextView) findViewById(R.id.textView_question_questionActivity);
            this.cardRenderer.setLinkedHtmlText(questionTextView, currentCard.getPrompt());

            // Restore the answer if it was saved in the session
            String savedAnswer = session.getResponseText(currentCard);

            if (StringUtils.isNotBlank(savedAnswer)) {
                answerEditor.setText(savedAnswer);
                // Move the cursor to the end
                Selection.setSelection(answerEditor.getText(), answerEditor.getText().length());
            }
        }
    }
}
