/*
 * Receives the outcome of checking a submitted solution and pushes its status into the answer
 * activity. The activity then redraws its titles, feedback and the rest of the screen, and the
 * result is sent to the event tracker.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.PageCallback;
import com.solnevio.sqlush.model.comparison.ComparisonOutcome;
import com.solnevio.sqlush.model.comparison.ComparisonStatus;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

/**
 * Sets the result of solution validation into the activity
 */
class AnswerValidationListener implements PageCallback {
    final AnswerActivity activity;

    AnswerValidationListener(AnswerActivity activity) {
        this.activity = activity;
    }

    private void applyResultCode(ComparisonStatus result) {
        // The status is stored first because the refresh calls that follow read it from the
        // activity.
        activity.validationResult = result;
        activity.updateTitles();
        activity.refreshFeedback();
        activity.refreshUi();

        BaseActivity.getAppComponent().getEventTracker().trackValidation(activity.validationResult);
    }

    @Override
    public void onFailure() {
        // A failed validation is reported as INTERNAL_ERROR.
        Logger.error(AnswerActivity.ANSWER_TAG, StringUtils.format(
            "Error when validating card %d", this.activity.currentCard.getId()));
        applyResultCode(ComparisonStatus.INTERNAL_ERROR);
    }

    @Override
    public void onValidated(ComparisonOutcome validationResult) {
        // When the actual result is null the warning is skipped. In every case the reported status
        // is still applied.
        if (validationResult.getActual() != null && !validationResult.getActual().hasRows()) {
            Logger.warning(
                AnswerActivity.ANSWER_TAG, "Solution returns an empty result set- it should not happen");
        }

        applyResultCode(validationResult.getStatus());
    }
}
