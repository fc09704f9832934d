/*
 * Configures a two-entry showcase before a deck starts. The first entry has no text, no target and
 * no skip; the second taps toward the start-deck action with touch disabled. onStepShown clears
 * the deck's stored responses.
 */
package com.solnevio.sqlush.showcase;

import android.content.Context;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.showcase.animation.TapAnimation;

public class StartDeckStep extends ShowcaseStep{
	private final DeckProvider provider;

	public StartDeckStep(final DeckProvider provider) {
		this.provider = provider;
	}

	@Override
	public int[] getActionIds() {
		return new int[] { R.id.action_start_deck };
	}

	@Override
	public void configure(final ShowcaseScenario scenario, final Context context, final boolean isFirstTime) {
		scenario.setButtonText(R.string.showcase_button_next);
		// This first entry keeps the button set by setButtonText but cannot be skipped.
		scenario.addStep().clearText().disableSkip().clearTarget();
		scenario.addStep().clearText().disableTouch().setAnimation(isFirstTime ? TapAnimation.TAP : null).setTargetResId(R.id.action_start_deck);
	}

	@Override
	public void onStepShown() {
		final Session deck = provider.getDeck();
		if ( deck != null ) {
			deck.clearResponses();
		}
	}
}
