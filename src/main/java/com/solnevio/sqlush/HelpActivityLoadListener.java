/*
 * Receives a loaded help article with its schema and article index and stores the article on the
 * help activity. When an article arrived, it builds a linkifier and redraws the content.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.client.QueryCallback;
import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.LaunchContext;

class HelpActivityLoadListener implements QueryCallback {

	final HelpActivity activity;
	
	HelpActivityLoadListener(HelpActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onHelpArticleLoaded(HelpArticle article, Schema schema,
							  HelpArticleRefCollection articleIndex) {
        activity.helpContent = article;
        // only generate HTML if the content is loaded
        if (activity.helpContent != null) {
            // A null article leaves the renderer and the screen as they were, even though
            // helpContent is now null.
            activity.htmlRenderer = new HtmlLinkifier(new LaunchContext(activity), schema, articleIndex);
            activity.populateContent();
            activity.refreshUi();
        }
    }


}
