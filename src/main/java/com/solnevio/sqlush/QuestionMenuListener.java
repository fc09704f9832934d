/*
 * Handles the question toolbar's menu. One item opens the answer screen for the current deck and
 * card; the other leaves a breadcrumb and then calls expandEditor.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.view.MenuItem;

import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.assertion.Assertions;

class QuestionMenuListener implements android.support.v7.widget.Toolbar.OnMenuItemClickListener {
	
	final QuestionActivity activity;
	
	QuestionMenuListener(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_validate_answer:
                // The intent carries the activity's deck and current card as they are at tap time.
                Intent intent = AnswerActivity.createIntent(
                		new LaunchContext(activity), activity.deck, activity.currentCard);
                Assertions.assertNotNull("Issue when creating the intent", intent);
                activity.startActivity(intent);
                break;
            case R.id.action_shrink_editor:
                AppContainer.getInstance().getBreadcrumbTracker().leaveBreadcrumb(QuestionActivity.QUESTION_TAG, "Click on shrink editor menu");
                
                activity.expandEditor();
                break;
            // Unknown items return false so that other handlers can process them.
            default:
            	handled = false;
        }
        return handled;
	}

	
}
