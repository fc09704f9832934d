package com.solnevio.sqlush.showcase;

import com.espian.showcaseview.b.e;
import com.espian.showcaseview.g;

/**
 * Runs after a step's animation ends to show the step on its target.
 */
class ShowcaseCompletionCallback implements e {
	final ShowcaseBuilder step;
	final g position;
	final ShowcaseScenario controller;

	ShowcaseCompletionCallback(final ShowcaseScenario scenario, final ShowcaseBuilder step, final g position) {
		controller = scenario;
		this.step = step;
		this.position = position;
	}

	@Override
	public void a() {
		controller.showcaseView.a();

		controller.showStepOnTarget(step, position);

		// Single-shot steps move on by themselves, unless this was the last step or showing it
		// already paused the scenario or moved it on.
		if (!controller.isLastStep() && step.isSingleShot() && controller.isPlaying(step)) {
			controller.advance();
		}
	}


}
