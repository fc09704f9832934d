/*
 * Receives a loaded help article along with the schema and the help refs delivered with it.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Schema;

public interface QueryCallback {
    void onHelpArticleLoaded(HelpArticle theArticle, Schema theSchema, HelpArticleRefCollection theRefs);
}
