/*
 * Configures the showcase over a quiz question. For the first question it introduces the question
 * text. Every question then gets an animated query typed into the input. The first question also
 * points at the help and solution actions, and every question ends by pointing at the validate
 * action. onStepShown installs a watcher that keeps the caret at the end of the input.
 */
package com.solnevio.sqlush.showcase;

import static com.solnevio.sqlush.util.assertion.Assertions.assertNotNull;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.solnevio.sqlush.AppContainer;
import com.solnevio.sqlush.R;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.showcase.animation.NineOldAndroidsTextTransition;
import com.solnevio.sqlush.showcase.animation.ShowcaseAnimation;
import com.solnevio.sqlush.showcase.animation.TapAnimation;
import com.solnevio.sqlush.showcase.animation.TextAnimation;
import com.solnevio.sqlush.tracking.ViewIdMatcher;
import com.solnevio.sqlush.util.StringUtils;

public class QuestionStep extends ShowcaseStep {
	private final QuestionViewProvider provider;
	private CursorToEndWatcher cursorWatcher;

	public QuestionStep(final QuestionViewProvider provider) {
		this.provider = provider;
	}

	@Override
	public int[] getActionIds() {
		return new int[] { R.id.action_list_help, R.id.action_query_result_solution, R.id.action_validate_answer };
	}

	private ShowcaseAnimation createTransition( final String newText ) {
		final EditText queryInput = provider.getEditText();
		assertNotNull(queryInput);
		// The animation setting picks NineOldAndroidsTextTransition or the plain TextAnimation;
		// both are given the query input and the new text.
		return AppContainer.getInstance().getSettings().isAnimationEnabled() ?
			new NineOldAndroidsTextTransition(queryInput, newText) : new TextAnimation(queryInput, newText);
	}

	/**
	 * Build a query suitable to display a scenario, while not being exactly the same as the answer
	 * @return A new query used during the scenario
	 */
	private String buildQuery() {
		final String answer = provider.getCard().getAnswer();
		final ReplacementList replacements = new ReplacementList();
		replacements.add("=", "<>");
		replacements.add("Customer", "Customers");
		// The first pair whose target occurs wins, and all of its occurrences are replaced.
		// Example: "SELECT * FROM Customer WHERE id = 1" becomes "... id <> 1", while "Customer"
		// stays as it is because "=" matched first.
		for (final Pair<String, String> pair : replacements) {
			if ( answer.contains(pair.first) ) {
				return answer.replace(pair.first, pair.second);
			}
		}

		// Fallback when no target occurs, so the shown query still differs from the answer.
		return "SELECT * FROM aTableNotExisting";
	}

	@Override
	public void configure(final ShowcaseScenario scenario, final Context context, final boolean isFirstTime) {
		final SqlQuestion card = provider.getCard();
		final Session deck = provider.getSession();
		final View questionView = provider.getQuestionView();
		final Resources resources = context.getResources();
		final int bottomMargin = resources.getDimensionPixelSize(R.dimen.showcase_padding_bottom_deck_question);
		scenario.setBottomMargin( bottomMargin );

		scenario.setButtonText(R.string.showcase_button_next);
		final boolean isFirstQuestion = deck.indexOf(card) == 0;

		if ( isFirstQuestion ) {
			scenario.addStep().setTitleAndDescription(R.string.showcase_question_title_question, R.string.showcase_question_description_question).setViewTarget(new ViewIdMatcher(R.id.textView_question_questionActivity), questionView);
		}
		String queryText;
		// The real answer is shown when the user already typed a response or on the first
		// question; later questions get the altered query.
		if ( StringUtils.isNotBlank( deck.getResponseText(card) ) ) {
			queryText = card.getAnswer();
		}
		else if ( isFirstQuestion ) {
			queryText = card.getAnswer();
		}
		else {
			queryText = buildQuery();
		}
		queryText = StringUtils.replaceNewlines(queryText);
		queryText += " ";
		// Single-shot step with no target and touch disabled: when its animation ends, the
		// completion callback advances the scenario by itself.
		scenario.addStep().setAnimation( createTransition(queryText) ).disableTouch().setSingleShot().clearTarget();

		if ( isFirstQuestion ) {
			scenario.addStep().setTitleAndDescription(R.string.showcase_question_title_help, R.string.showcase_question_description_help).setTargetResId(R.id.action_list_help);
			scenario.addStep().setTitleAndDescription(R.string.showcase_question_title_ref, R.string.showcase_question_description_ref).setTargetResId(R.id.action_query_result_solution);
		}
		// The tap hint on validate plays only for the first question on the first run.
		scenario.addStep().setTitleAndDescription(R.string.showcase_question_title_validate, R.string.showcase_question_description_validate).disableTouch().setAnimation( isFirstQuestion && isFirstTime ? TapAnimation.TAP : null ).setTargetResId(R.id.action_validate_answer);
	}

	@Override
	public void onStepShown() {
		final EditText editText = provider.getEditText();
		// The watcher of an earlier showing is replaced, so only one keeps the caret at the end.
		editText.removeTextChangedListener( cursorWatcher );
		cursorWatcher = new CursorToEndWatcher(this, editText);
		editText.addTextChangedListener( cursorWatcher );
	}
}
