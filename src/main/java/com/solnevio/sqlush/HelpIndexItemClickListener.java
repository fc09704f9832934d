/*
 * Opens the help article behind a tapped index row by building a help intent from the hosting
 * activity.
 */
package com.solnevio.sqlush;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solnevio.sqlush.help.ArticleRef;
import com.solnevio.sqlush.util.LaunchContext;

class HelpIndexItemClickListener implements AdapterView.OnItemClickListener {

	final HelpIndexActivity activity;
	
	HelpIndexItemClickListener(HelpIndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onItemClick(AdapterView<?> adapter, View v, int pos, long id) {
        // The adapter's item at pos must be an ArticleRef, or this cast throws.
        ArticleRef article = (ArticleRef) adapter.getItemAtPosition(pos);
        Intent i = HelpActivity.createHelpIntent(new LaunchContext(activity), article);
        // createHelpIntent may return null, in which case the tap does nothing.
        if (i != null)
            activity.startActivity(i);
    }

}
