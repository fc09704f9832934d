/*
 * A dialog that lists the help topics matching a question's keywords and opens the chosen one.
 * newInstance filters the topics and puts them in the arguments bundle, and onCreate reads them
 * back. Because the state lives only in the arguments, the framework can recreate the fragment
 * through the empty constructor.
 */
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
	
	public static HelpTopicDialogFragment newInstance(SqlQuestion card, HelpArticleRefCollection allTopics) {
		HelpTopicDialogFragment f = new HelpTopicDialogFragment();

		HelpArticleRefCollection helpTopics = allTopics.filterByKeys(card.getKeywords());
		
		// Supply the matching help topics as an argument.
		Bundle args = new Bundle();
		args.putParcelable("help_topic", helpTopics);
		f.setArguments(args);

		return f;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
			topics = getArguments().getParcelable("help_topic");
		// Missing arguments give an empty collection, so onCreateDialog never sees null topics.
		if (topics == null)
			topics = new HelpArticleRefCollection();
	}

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.title_dialog_pick_help_topic)
		.setAdapter(new HelpTopicAdapter(this, getActivity(), topics.toArray()), new HelpTopicClickListener(this));

        return builder.create();
    }

	
}
