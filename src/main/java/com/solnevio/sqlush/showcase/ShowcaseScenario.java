/*
 * Runs an ordered list of showcase steps on one widget, moving from NotStarted through Play to
 * Stop. Steps can only be added before start, which jumps to the index restored from the saved
 * bundle. An animated step first shows its animation; ShowcaseCompletionCallback then shows it on
 * its target and may advance. When a target cannot be located the scenario pauses, and onChanged
 * resumes it once a location arrives. A click on the widget's button advances the scenario or
 * stops it.
 */
package com.solnevio.sqlush.showcase;

import static com.solnevio.sqlush.util.assertion.Assertions.assertNotNull;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.espian.showcaseview.a_2;
import com.espian.showcaseview.b_2;
import com.espian.showcaseview.g;
import com.solnevio.sqlush.BaseActivity;
import com.solnevio.sqlush.tracking.TrackerListener;
import com.solnevio.sqlush.tracking.TrackerRegistry;
import com.solnevio.sqlush.tracking.ViewIdMatcher;
import com.solnevio.sqlush.tracking.ViewTracker;
import com.solnevio.sqlush.util.StringUtils;

public class ShowcaseScenario implements View.OnClickListener, TrackerListener {
	final b_2 showcaseView;

	private static final String TAG = ShowcaseScenario.class.getName();

	private ShowcaseState state = ShowcaseState.NotStarted;
	private final StepList steps = new StepList();
	private final BaseActivity host;
	private final TrackerRegistry locationWaiter;
	private final int startIndex;
	private int buttonTextResId = -1;
	/**
	 * Base bottom margin, also read by MarginUpdateListener, which adds a tracked view's height to
	 * it.
	 */
	int bottomOffset = 0;

	public ShowcaseScenario( final BaseActivity host, final Bundle savedInstanceState ) {
		this.host = host;
		// Restores the position written by saveState, so a recreated activity resumes at the same
		// step; start checks it against the step count.
		if ( savedInstanceState != null && savedInstanceState.containsKey( "SHOWCASE_SCENARIO_STEP_INDEX" ) ) {
			startIndex = savedInstanceState.getInt( "SHOWCASE_SCENARIO_STEP_INDEX" );
		}
		else {
			startIndex = 0;
		}
		// This scenario is the registry's listener, and addStep hands the same registry to every
		// builder.
		locationWaiter = new TrackerRegistry(this, true);

		showcaseView =  new b_2( host, new a_2()  );
		showcaseView.a( this);
	}

	/**
	 * Takes a high level builder and applies the abstract information to the showcase widget
	 * @param view The widget to configure
	 * @param builder The high level builder
	 */
	private static void applyStep(final b_2 view, final ShowcaseBuilder builder) {
		// The button is shown only when the step accepts touch.
		view.setButtonVisibility(builder.isTouchEnabled());
		view.setButtonText(builder.getButtonText());
		view.a(builder.getTitle(), builder.getDescription() );
		if ( builder.isSkipEnabled() ) {
			view.a();
		}
		else {
			view.b();
		}
	}

	private void showStep( final ShowcaseBuilder step ) {
		if (step == null) {
			throw new IllegalArgumentException();
		}

		final g position = step.getTarget();
		Log.i(TAG, StringUtils.format("Display step: %s (Current size: %d)", step, steps.remaining()));
		// While an animation runs, the widget shows no target and no button; the callback later
		// calls showStepOnTarget with the same position.
		if (step.getAnimation() != null) {
			applyStep(showcaseView, step);
			showcaseView.setTarget(null);
			showcaseView.b();
			showcaseView.setButtonVisibility(false);
			showcaseView.a(null, null);
			ShowcaseCompletionCallback callback = new ShowcaseCompletionCallback(this, step, position);
			step.getAnimation().animate(showcaseView, position, callback);
		}
		else {
			showStepOnTarget(step, position);
		}
	}

	void showStepOnTarget( final ShowcaseBuilder step, final g position ) {
		// Case order: g.a without touch applies the step with no target. g.a or a resolved point
		// applies the step at that point. An unresolved point pauses when the registry has matched
		// nothing, skips ahead when more steps remain, and otherwise pauses on the last step.
		final Point absolutePosition = position.a(showcaseView);
		if (position == g.a && !step.isTouchEnabled()) {
			applyStep(showcaseView, step);
			showcaseView.setTarget(null);
		} else if (position == g.a || absolutePosition != null) {
			applyStep(showcaseView, step);
			showcaseView.a(absolutePosition, step.getAnimation() == null);
		} else if (!locationWaiter.anyMatched()) {
			Log.i(TAG, "No target found - pausing the showcase");
			pause();
		} else if (!isLastStep()) {
			Log.i(TAG, "Target seems not to be visible at all - Going to next step");
			advance();
		} else {
			Log.w(TAG, "Target seems not to be visible at all - since it is the last step, we pausing the scenario");
			pause();
		}
	}

	/**
	 * The widget stays hidden until onChanged sees this state and retries the current step.
	 */
	private void pause() {
		state = ShowcaseState.WaitingForLocationToPlay;
		showcaseView.setVisibility(View.GONE);
	}

	final boolean isLastStep() {
		// True on the final step and also for an empty list; for example, with 3 steps at position
		// 2, remaining is 1.
		return steps.remaining() <= 1;
	}

	final boolean isPlaying(final ShowcaseBuilder step) {
		// Lets the animation callback confirm that the scenario was not paused, stopped or moved
		// on while the animation ran.
		return state == ShowcaseState.Play && steps.current() == step;
	}

	final void advance() {
		// advance must not be called from the last step or while the scenario is paused or
		// stopped.
		if( isLastStep() ) {
			throw new IllegalStateException("The showcase is already completed");
		}
		if (state != ShowcaseState.Play) {
			throw new IllegalStateException("The showcase is not playing");
		}
		steps.next();
		ShowcaseBuilder builder = (ShowcaseBuilder) steps.current();
		if (builder != null) {
			showStep(builder);
		}
	}

	public ShowcaseBuilder addStep() {
		if ( state != ShowcaseState.NotStarted ) {
			throw new IllegalArgumentException("cannot add step when the showcase started");
		}
		final ShowcaseBuilder result = new ShowcaseBuilder( host, locationWaiter );
		// Without a button text the step gets no button, so touch is disabled.
		if (buttonTextResId > 0) {
			result.setButtonText(buttonTextResId);
		}
		else {
			result.disableTouch();
		}
		steps.add(result);
		return result;
	}

	public void setBottomMargin( final int bottom ) {
		bottomOffset = bottom;
		showcaseView.setMarginBottom(bottom);
	}

	/**
	 * Automatically move the showcase to always displayed on top of a specific view
	 * @param resourceId The view id
	 * @param root The root view
	 */
	public void highlightView( final int resourceId, final View root ) {
		final ViewIdMatcher idMatcher = new ViewIdMatcher(resourceId);
		final MarginUpdateListener marginSetter = new MarginUpdateListener(this, idMatcher);

		// The tracker is given MarginUpdateListener, whose onChanged sets the bottom margin to the
		// matched view's height plus bottomOffset.
		final ViewTracker questionViewHeightTracker = new ViewTracker(root, marginSetter, false);
		questionViewHeightTracker.register(idMatcher);
	}

	public void saveState(final Bundle outState) {
		if ( outState != null ) {
			outState.putInt("SHOWCASE_SCENARIO_STEP_INDEX", steps.getPosition() );
		}
	}

	@Override
	public void onChanged(final ViewTracker sender) {
		// Only a paused scenario resumes; the retried step may pause again if its target is still
		// unresolved.
		if (state == ShowcaseState.WaitingForLocationToPlay) {
			Log.i(TAG, "Another shot at running the step since we have acquired the position of the menu");
			state = ShowcaseState.Play;
			showcaseView.setVisibility(View.VISIBLE);
			showStep( (ShowcaseBuilder) steps.current() );
		}
		else {
			Log.d(TAG, StringUtils.format("Location updated when the state was: %s", state));
		}
	}

	public void addClickTargets(final int[] actionIds) {
		for( final int id : actionIds ) {
			locationWaiter.register( new ViewIdMatcher(id), host.getToolbar() );
		}
		locationWaiter.lockRegistration(host.getToolbar());
	}

	@Override
	public void onClick(final View view) {
		if ( isLastStep() ) {
			stop();
		}
		else {
			advance();
		}
	}

	public boolean handleMenuItem( final MenuItem item ) {
		final ShowcaseBuilder current = (ShowcaseBuilder) steps.current();
		return current != null && current.handleMenuItem( item );
	}

	public void setButtonText( final int buttonTextResId ) {
		this.buttonTextResId = buttonTextResId;
	}

	public boolean hasRemainingSteps() {
		return steps.remaining() >= 1;
	}

	public boolean allowMenuItem(final MenuItem item) {
		// Outside Play every menu item is allowed; while playing, only items the current step
		// handles are allowed.
		return getState() != ShowcaseState.Play || handleMenuItem(item);
	}

	public void start() {
		if( state == ShowcaseState.Play ) {
			Log.i(TAG, "Showcase has already started");
		}
		else if ( state == ShowcaseState.NotStarted ) {
			// An empty scenario stays NotStarted, so start can still succeed after steps are
			// added.
			if ( steps.remaining() == 0 ) {
				Log.i(TAG, "Showcase tried to start even if it has no step");
			}
			else {
				// Throws if the saved index is out of range, for example when 4 was saved but only
				// 3 steps were added.
				steps.setPosition(startIndex);
				ShowcaseBuilder builder = (ShowcaseBuilder) steps.current();
				assertNotNull(builder);

				state = ShowcaseState.Play;
				showStep(builder);
			}
		}
		else if ( state == ShowcaseState.Stop ) {
			// Stop is terminal, and start also leaves a WaitingForLocationToPlay scenario
			// unchanged.
			Log.i( TAG, "Showcase has stopped and cannot be restarted" );
		}
	}

	public void stop() {
		state = ShowcaseState.Stop;
		showcaseView.setVisibility( View.GONE );
	}

	public ShowcaseState getState() {
		return state;
	}
}
