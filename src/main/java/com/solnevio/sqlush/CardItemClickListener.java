/*
 * Opens the tapped card from the card list: a card already answered, correct or incorrect, goes to
 * the answer screen, and any other status goes to the question screen.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.util.LaunchContext;

class CardItemClickListener implements AdapterView.OnItemClickListener {
    final CardListActivity activity;

    CardItemClickListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long rowId) {
        // Turn to the appropriate screen
        SqlQuestion card = activity.session.getCard(position);
        // The list position is used directly as the session's card index, matching
        // CardListAdapter, which returns positions as item ids.
        ValidationState progress = activity.session.getStatus(card);
        Intent nextActivity;

        if ((progress == ValidationState.Correct) || (progress == ValidationState.Incorrect)) {
            nextActivity = AnswerActivity.createIntent(new LaunchContext(activity), activity.deck, card);
        } else {
            nextActivity = QuestionActivity.createIntent(new LaunchContext(activity), activity.deck, card);
        }

        activity.startActivity(nextActivity);
    }
}
