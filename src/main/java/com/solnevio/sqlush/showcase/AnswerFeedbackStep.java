/*
 * Builds the showcase shown after an answer has been checked, choosing its entries from the
 * current card's validation status. A correct answer first points at the deck status, then at the
 * next-card action, or at the end-quiz action on the last card. Any other checked status points at
 * the deck status and then at the edit action. The returned action ids are the toolbar targets the
 * scenario waits for.
 */
package com.solnevio.sqlush.showcase;

import static com.solnevio.sqlush.util.assertion.Assertions.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.showcase.animation.TapAnimation;

public class AnswerFeedbackStep extends ShowcaseStep {
	private final QuizSource provider;

	public AnswerFeedbackStep(final QuizSource provider) {
		this.provider = provider;
	}

	@Override
	public int[] getActionIds() {
		return new int[]{ R.id.action_deck_status, R.id.action_next_card, R.id.action_end_quiz, R.id.action_deck_status, R.id.action_edit_card };
	}

	@Override
	public int getLayoutId() {
		return R.id.layout_cardStatus;
	}

	@Override
	public void configure(final ShowcaseScenario scenario, final Context context, final boolean isFirstTime) {
		final Session session = provider.getSession();
		final SqlQuestion card = provider.getCard();
		// Precondition: the card has already been validated, so this step must only be configured
		// after the answer was checked.
		assertTrue(session.getStatus(card) != ValidationState.NotValidated);
		final Resources resources = context.getResources();
		final int bottomMargin = resources.getDimensionPixelSize(R.dimen.showcase_padding_bottom_deck_answer);
		scenario.setBottomMargin(bottomMargin);
		// Controls the tap hint on the next-card action, which plays only for the deck's first
		// card and only on the first run.
		final boolean isFirstCard = session.indexOf(card) == 0;
		scenario.setButtonText(R.string.showcase_button_next);
		if ( session.getStatus(card) == ValidationState.Correct ) {
			scenario.addStep().setTitleAndDescription(R.string.showcase_answer_title_feedback_correct, R.string.showcase_answer_description_feedback_correct).setTargetResId(R.id.action_deck_status);
			if ( session.hasNextCard(card) ) {
				scenario.addStep().setAnimation( isFirstCard && isFirstTime ? TapAnimation.TAP : null ).setTitleAndDescription(R.string.showcase_answer_title_next, R.string.showcase_answer_description_next).disableTouch().setTargetResId(R.id.action_next_card);
			}
			else {
				// On the last card the tap hint depends only on isFirstTime, so it plays whichever
				// card ends the deck.
				scenario.addStep().setTitleAndDescription(R.string.showcase_answer_title_end, R.string.showcase_answer_description_end).disableTouch().setAnimation( isFirstTime ? TapAnimation.TAP : null ).setTargetResId(R.id.action_end_quiz);
			}
		}
		else {
			scenario.addStep().setTitleAndDescription(R.string.showcase_answer_title_feedback_incorrect, R.string.showcase_answer_description_feedback_incorrect).setTargetResId(R.id.action_deck_status);
			scenario.addStep().setTitleAndDescription(R.string.showcase_answer_title_edit, R.string.showcase_answer_description_edit).disableTouch().setTargetResId(R.id.action_edit_card);
		}
	}
}
