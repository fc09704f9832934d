package com.solnevio.sqlush;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.SqlQuestion;

public class HelpTopicDialogFragment extends DialogFragment {

	HelpArticleRefCollection topics;

	public HelpTopicDialogFragment() {
		
	}
	
	/**
	 * Only topics matching the card's keywords are passed to the dialog, through the arguments
	 * bundle so they survive recreation.
	 */
	public static HelpTopicDialogFragment newInstance(SqlQuestion card, HelpArticleRefCollection allTopics) {
		HelpTopicDialogFragment f = new HelpTopicDialogFragment();

		HelpArticleRefCollection helpTopics = allTopics.filterByKeywords(card.getKeywords());
		
		// Supply the matching help topics as an argument.
		Bundle args = new Bundle();
		args.putParcelable("help_topic", helpTopics);
		f.g(args);

		return f;
	}
	
	@Override
	public void a(Bundle arg0) {
		super.a(arg0);
		if (h() != null)
			topics = (HelpArticleRefCollection) h().getParcelable("help_topic");
		if (topics == null)
			topics = new HelpArticleRefCollection();
	}

	@Override
    public Dialog c(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(i());
		builder.setTitle(R.string.title_dialog_pick_help_topic)
		.setAdapter(new HelpTopicAdapter(this, i(), topics.getArticles()), new HelpTopicClickListener(this));

        return builder.create();
    }

	
}
