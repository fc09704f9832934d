/*
 * Abstract client API whose request methods return nothing and deliver outcomes through the
 * callback they are given. LocalSqlushClient answers before the call returns, while
 * ServiceSqlushClient answers later through a Message on the calling thread, so callers must not
 * rely on either timing.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.completion.CodeCompletion;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.SqlScript;

public abstract class SqlushClient {

    public SqlushClient() {

    }

    /**
     * Implementations use the name when loading help refs and articles, to pick the schema
     * delivered with them.
     */
    public abstract String getName();
    public abstract void queryAsync(Deckable theDeck, Question theQuestion, Callback<CodeCompletion> theCallback);
    public abstract void validateAsync(Deckable theDeck, Question theQuestion, String theAnswer, PageCallback theCallback);
    public abstract void loadOverviewAsync(Deckable theDeck, OverviewCallback theCallback);
    public abstract void removeAsync(Deckable theDeck, Resettable theCallback);
    /**
     * theRecordScriptIndex is returned to the callback as is, to tie a result to its request.
     */
    public abstract void findRecordAsync(SqlScript theScript, String theDbName, int theRecordScriptIndex, RecordCallback theCallback);
    public abstract void clearAsync(Resettable theCallback);
    public abstract void loadHelpRefsAsync(HelpListener theCallback);
    public abstract void loadGameStateAsync(GameListener theCallback);
    public abstract void loadArticleAsync(String theCode, QueryCallback theCallback);
    public abstract void loadItemAsync(String theCode, Listener theCallback);

}
