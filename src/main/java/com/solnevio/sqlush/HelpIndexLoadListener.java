/*
 * Stores the loaded article list and schema on the help index activity, then fills the list before
 * refreshing the rest of the UI, so refreshUi sees the new data.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.HelpListener;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Schema;

class HelpIndexLoadListener implements HelpListener {
	
	final HelpIndexActivity activity;
	
	HelpIndexLoadListener(HelpIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHelp(HelpArticleRefCollection articles, Schema database) {
        activity.articles = articles;
        activity.database = database;
        activity.populateList();
        activity.refreshUi();
    }
}
