/*
 * Unpacks a help-reference result, refs first and schema second, and passes both to a HelpListener
 * on the handler's thread.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Schema;

class ArticleHandler extends CallbackHandler {

    private final HelpListener callback;

    public ArticleHandler(HelpListener theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    public void onResult(Object theObject) {
        // A null listener drops the result silently, without reading the arguments.
        if (callback != null) {
            HelpArticleRefCollection refs = (HelpArticleRefCollection)getArg(theObject, 0);
            Schema schema = (Schema)getArg(theObject, 1);
            callback.onHelp(refs, schema);
        }
    }

}
