/*
 * Wraps an SqlushClient so that overview, help-ref, article, item and game-state requests are
 * answered at once from a DataGateway when it already holds everything the callback needs, and are
 * forwarded to the delegate client otherwise. Query, validate, remove, clear and record lookups
 * always go straight to the delegate. Game state is kept in cachedState, which only
 * CacheStoringCallback fills when a delegate load completes, calling endValidation on the gateway
 * afterwards. On a cache hit the callback runs on the caller's thread, not asynchronously.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.completion.CodeCompletion;
import com.solnevio.sqlush.game.SessionState;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.SqlScript;

public class CachedSessionProvider extends SqlushClient {

    private final SqlushClient delegate;
    final DataGateway cache;
    SessionState cachedState;

    public CachedSessionProvider(SqlushClient origin,
                                 DataGateway cache) {
        // Both collaborators are required, and a null for either is rejected with an
        // IllegalArgumentException that carries no message.
        if (origin == null || cache == null) {
            throw new IllegalArgumentException();
        }

        this.delegate = origin;
        this.cache = cache;
    }

    @Override
    public String getName() {
        return delegate.getName();
    }

    @Override
    public void queryAsync(Deckable deck, Question question, Callback<CodeCompletion> callback) {
        delegate.queryAsync(deck, question, callback);
    }

    @Override
    public void validateAsync(Deckable deck, Question question, String answer, PageCallback callback) {
        delegate.validateAsync(deck, question, answer, callback);
    }

    @Override
    public void loadOverviewAsync(Deckable deck, OverviewCallback callback) {
        // Both checks are needed because the callback receives the session and the article refs
        // together, and serving only one from the cache is not supported.
        if (cache.hasSession(deck) && cache.hasArticleRefs()) {
            callback.onOverviewLoaded(cache.loadOverview(deck), cache.getArticleRefs());
        } else {
            delegate.loadOverviewAsync(deck, callback);
        }
    }

    @Override
    public void removeAsync(Deckable deck, Resettable listener) {
        delegate.removeAsync(deck, listener);
    }

    @Override
    public void clearAsync(Resettable listener) {
        delegate.clearAsync(listener);
    }

    @Override
    public void loadHelpRefsAsync(HelpListener callback) {
        // The client name returned by getName doubles as the item key, so a cached help response
        // needs an item stored under that name as well as loaded article refs.
        if (cache.hasArticleRefs() && cache.hasItem(getName())) {
            callback.onHelp(cache.getArticleRefs(), cache.loadItem(getName()));
        } else {
            delegate.loadHelpRefsAsync(callback);
        }
    }

    @Override
    public void loadGameStateAsync(GameListener callback) {
        // Stale after any validation, reset or remove until CacheStoringCallback calls endValidation on
        // the cache.
        if (cache.isValidationPending() || cachedState == null) {
            // The wrapper stores the delegate's result in cachedState before passing it on, so the
            // next call can be served from the cache once the pending flag is cleared.
            delegate.loadGameStateAsync(new CacheStoringCallback(this, callback));
        } else {
            // Reuse the cached state without its session
            callback.onGame(
                    new SessionState(
                            cachedState.getDerivedRef(),
                            null,
                            cachedState.getScore(),
                            cachedState.getCourse(),
                            cachedState.getHelpArticles()));
        }
    }

    @Override
    public void findRecordAsync(SqlScript statement,
                                String dbName,
                                int recordScriptIndex,
                                RecordCallback callback) {
        delegate.findRecordAsync(statement, dbName, recordScriptIndex, callback);
    }

    @Override
    public void loadArticleAsync(String key, QueryCallback callback) {
        // Like the other methods, this uses the cache only when the help refs are loaded.
        if (cache.exists(key)
                && cache.hasItem(getName())
                && cache.hasArticleRefs()) {
            callback.onHelpArticleLoaded(
                    cache.findHelpArticle(key),
                    cache.loadItem(getName()),
                    cache.getArticleRefs());
        } else {
            delegate.loadArticleAsync(key, callback);
        }
    }

    @Override
    public void loadItemAsync(String item, Listener listener) {
        // A cache miss forwards the request to the delegate; a hit calls the listener
        // synchronously with the gateway's copy.
        if (!cache.hasItem(item)) {
            delegate.loadItemAsync(item, listener);
        } else {
            listener.onItem(cache.loadItem(item));
        }
    }
}
