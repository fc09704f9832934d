/*
 * Receives a deck's session overview together with the help article refs loaded alongside it.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Session;

public interface OverviewCallback {
    void onOverviewLoaded(Session theSession, HelpArticleRefCollection theRefs);
}
