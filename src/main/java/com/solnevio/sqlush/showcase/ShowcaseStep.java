package com.solnevio.sqlush.showcase;

import android.content.Context;

/**
 * A step of the showcase: adds its entries to a scenario and tells which action ids it relies on.
 */
public abstract class ShowcaseStep {
	/**
	 * Configure the showcase scenario associated with this step. It is okay to add new steps
	 * to the provided scenario.
	 * @param scenario The scenario to which additional steps can be added
	 * @param context Used to read resources
	 * @param isFirstTime True to show the tap animations
	 */
	public abstract void configure(ShowcaseScenario scenario, Context context, boolean isFirstTime);

	/**
	 * Returns an array of action ids associated with this step.
	 * @return The list that this callback will accept as a showcase point
	 */
	public int[] getActionIds() {
		// By default a step relies on no actions.
		return new int[0];
	}

	/**
	 * Returns a layout id, -1 by default.
	 *
	 * @return The id of the layout
	 */
	public int getLayoutId() {
		// Minus one means the step has no layout of its own.
		return -1;
	}

	public void onStepShown() {
		// Nothing by default
	}
}
