/*
 * Adapter for the card list, with one row per card in the activity's session and the position used
 * as both item and id. Each row shows the card prompt in one of three text views chosen by the
 * card's validation status, plus a selector mark on the card the activity is currently showing.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnevio.sqlush.model.SqlQuestion;
import com.solnevio.sqlush.model.ValidationState;
import com.solnevio.sqlush.util.assertion.Assertions;

class CardListAdapter extends BaseAdapter {
    final CardListActivity activity;

    CardListAdapter(CardListActivity activity) {
        this.activity = activity;
    }

    private void bindCardText(TextView view, SqlQuestion card) {
        activity.cardRenderer.setHtmlText(view, card.getPrompt());
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        // Reads the session directly, so the list must be bound only after the overview load has
        // set it.
        return activity.session.getCardCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; only a fresh row is inflated.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.card, parent, false);
        }

        SqlQuestion card = activity.session.getCard(position);
        ValidationState progress = activity.session.getStatus(card);
        TextView correctText = (TextView)convertView.findViewById(R.id.textView_cardItem_Correct);
        TextView incorrectText = (TextView)convertView.findViewById(R.id.textView_cardItem_Incorrect);
        TextView unknownText = (TextView)convertView.findViewById(R.id.textView_cardItem_Unknown);
        View selector = convertView.findViewById(R.id.img_CardSelector);
        // All three are hidden first because a recycled row may still show the view used for its
        // previous card.
        correctText.setVisibility(View.GONE);
        incorrectText.setVisibility(View.GONE);
        unknownText.setVisibility(View.GONE);

        if (progress == ValidationState.Correct) {
            bindCardText(correctText, card);
        } else if (progress == ValidationState.Incorrect) {
            bindCardText(incorrectText, card);
        } else {
            // Any status other than Correct or Incorrect must be NotValidated.
            Assertions.assertEquals(ValidationState.NotValidated, progress);
            bindCardText(unknownText, card);
        }

        // Compares by reference, so the mark appears only for the same SqlQuestion instance the
        // activity holds.
        int visibility = activity.currentCard == card ? View.VISIBLE : View.GONE;
        selector.setVisibility(visibility);

        return convertView;
    }
}
