/*
 * Adds one showcase entry with a tap animation that targets the view tagged as the drawer menu
 * start, searched under the provider's view; skipping is disabled.
 */
package com.solnevio.sqlush.showcase;

import static com.solnevio.sqlush.util.assertion.Assertions.assertFalse;

import android.content.Context;
import android.view.View;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.showcase.animation.TapAnimation;
import com.solnevio.sqlush.tracking.TagMatcher;

public class DrawerMenuStep extends ShowcaseStep {
	private final ViewProvider viewProvider;

	public DrawerMenuStep(final ViewProvider viewProvider) {
		this.viewProvider = viewProvider;
	}

	@Override
	public void configure(final ShowcaseScenario scenario, final Context context, final boolean isFirstTime) {
		// Precondition: the scenario holds no steps yet, so this entry is its only one.
		assertFalse(scenario.hasRemainingSteps());
		final View view = viewProvider.getView();
		scenario.addStep().disableSkip().setAnimation(TapAnimation.TAP).setViewTarget( new TagMatcher(R.id.drawer_menu_start_id), view);
	}
}
