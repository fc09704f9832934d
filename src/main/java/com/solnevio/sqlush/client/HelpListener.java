/*
 * Callback receiving a collection of help article references with a Schema.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Schema;

public interface HelpListener {
    void onHelp(HelpArticleRefCollection help, Schema schema);
}
