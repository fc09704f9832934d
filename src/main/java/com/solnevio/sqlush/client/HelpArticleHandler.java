/*
 * Unpacks a help-article result into article, schema and refs and passes them to a QueryCallback.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Schema;

class HelpArticleHandler extends CallbackHandler {

    private final QueryCallback callback;

    public HelpArticleHandler(QueryCallback theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    protected void onResult(Object theObject) {
        // Positions 0, 1 and 2 hold article, schema and refs, the same order
        // LocalSqlushClient.loadArticleAsync uses when it calls the gateway.
        if (callback != null) {
            HelpArticle article = (HelpArticle)getArg(theObject, 0);
            Schema schema = (Schema)getArg(theObject, 1);
            HelpArticleRefCollection refs = (HelpArticleRefCollection)getArg(theObject, 2);
            callback.onHelpArticleLoaded(article, schema, refs);
        }
    }

}
