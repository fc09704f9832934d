/*
 * Abstract data source that LocalSqlushClient calls synchronously, forwarding each return value
 * unchanged to the matching callback. Lookups are keyed by decks, questions, SQL scripts or string
 * codes and return model objects, while reset and remove return nothing.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.completion.CodeCompletion;
import com.solnevio.sqlush.model.comparison.ComparisonOutcome;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.Schema;
import com.solnevio.sqlush.model.Session;
import com.solnevio.sqlush.model.SqlScript;

public abstract class DataGateway {

    public DataGateway() {
    }

    public abstract CodeCompletion query(Deckable theDeck, Question theQuestion);

    public abstract boolean exists(String theCode);

    public abstract Session loadOverview(Deckable theDeckable);

    public abstract SessionState getGameState();

    public abstract HelpArticleRefCollection getArticleRefs();

    public abstract HelpArticle findHelpArticle(String theCode);

    /**
     * LocalSqlushClient passes both item codes and its own client name as theCode, so an
     * implementation must accept either.
     */
    public abstract Schema loadItem(String theCode);

    /**
     * Checks the answer against the question's solution and stores the verdict.
     */
    public abstract ComparisonOutcome validate(Deckable theDeck, Question theQuestion, String theAnswer);

    /**
     * The record index a client tracks is not passed here; LocalSqlushClient pairs it with the
     * result itself.
     */
    public abstract Result findRecord(SqlScript theScript, String theDbName);

    /**
     * Called by LocalSqlushClient.clearAsync, before it resets the caller's Resettable.
     */
    public abstract void reset();

    public abstract void remove(Deckable theDeck);

    public abstract boolean hasItem(String theCode);

    public abstract boolean hasSession(Deckable theDeckable);

    /**
     * Clears the pending validation, so the cached game state may be used again.
     */
    public abstract void endValidation();

    public abstract boolean hasArticleRefs();

    public abstract boolean isValidationPending();

}
