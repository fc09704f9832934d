/*
 * Opens the help article for the picked dialog row. It uses which as an index into the dialog's
 * topics and uses the dialog's host activity to build the intent.
 */
package com.solnevio.sqlush;

import android.content.DialogInterface;
import android.content.Intent;

import com.solnevio.sqlush.help.ArticleRef;
import com.solnevio.sqlush.util.LaunchContext;

class HelpTopicClickListener implements DialogInterface.OnClickListener {

	final HelpTopicDialogFragment dialog;
			
	HelpTopicClickListener(HelpTopicDialogFragment dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ArticleRef article = this.dialog.topics.get(which);
		Intent intent = HelpActivity.createHelpIntent(new LaunchContext(this.dialog.getActivity()), article);
		this.dialog.startActivity(intent);
	}

}
