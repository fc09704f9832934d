/*
 * Serves client requests in-process by calling a DataGateway on the caller's thread and handing
 * each result to the callback before the method returns, so no message passing or threading is
 * involved. Arguments reach each callback in the same order the matching handler classes unpack
 * them for ServiceSqlushClient. Gateway exceptions propagate to the caller, and no failure
 * callback is ever invoked.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.completion.CodeCompletion;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.model.comparison.ComparisonOutcome;

public class LocalSqlushClient extends SqlushClient {

    private final DataGateway gateway;
    /**
     * Returned by getName and used as the item code when loading the schema that accompanies help
     * results.
     */
    private final String name;

    public LocalSqlushClient(String theName, DataGateway theGateway) {
        super();
        gateway = theGateway;
        name = theName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void queryAsync(Deckable theDeck, Question theQuestion, Callback<CodeCompletion> theCallback) {
        CodeCompletion result = gateway.query(theDeck, theQuestion);
        theCallback.accept(result);
    }

    @Override
    public void validateAsync(Deckable theDeck, Question theQuestion, String theAnswer, PageCallback theCallback) {
        ComparisonOutcome result = gateway.validate(theDeck, theQuestion, theAnswer);
        theCallback.onValidated(result);
    }

    @Override
    public void loadOverviewAsync(Deckable theDeck, OverviewCallback theCallback) {
        Session session = gateway.loadOverview(theDeck);
        // The help refs are loaded with every overview so the callback receives both together,
        // matching the two positions OverviewHandler reads.
        HelpArticleRefCollection helpRefs = gateway.getArticleRefs();
        theCallback.onOverviewLoaded(session, helpRefs);
    }

    @Override
    public void removeAsync(Deckable theDeck, Resettable theCallback) {
        gateway.remove(theDeck);
        // A null Resettable is allowed here and simply skipped.
        if (theCallback != null)
            theCallback.reset();
    }

    @Override
    public void findRecordAsync(SqlScript theScript, String theDbName, int theRecordScriptIndex, RecordCallback theCallback) {
        Result result = gateway.findRecord(theScript, theDbName);
        // theRecordScriptIndex is not given to the gateway; it is echoed back so the caller can
        // tell which request the result belongs to.
        theCallback.onRecordLoaded(result, theRecordScriptIndex);
    }

    @Override
    public void clearAsync(Resettable theCallback) {
        gateway.reset();
        // theCallback must be non-null here, since reset is called on it after the gateway is
        // cleared.
        theCallback.reset();
    }

    @Override
    public void loadHelpRefsAsync(HelpListener theCallback) {
        HelpArticleRefCollection refs = gateway.getArticleRefs();
        // The client name, not an item code from the caller, selects the schema returned with the
        // refs.
        Schema schema = gateway.loadItem(getName());
        theCallback.onHelp(refs, schema);
    }

    @Override
    public void loadGameStateAsync(GameListener theCallback) {
        SessionState state = gateway.getGameState();
        theCallback.onGame(state);
    }

    @Override
    public void loadArticleAsync(String theCode, QueryCallback theCallback) {
        HelpArticle article = gateway.findHelpArticle(theCode);
        Schema schema = gateway.loadItem(getName());
        HelpArticleRefCollection refs = gateway.getArticleRefs();
        theCallback.onHelpArticleLoaded(article, schema, refs);

    }

    @Override
    public void loadItemAsync(String theCode, Listener theCallback) {
        Schema schema = gateway.loadItem(theCode);
        theCallback.onItem(schema);
    }

}
