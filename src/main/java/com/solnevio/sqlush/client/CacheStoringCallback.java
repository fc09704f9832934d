package com.solnevio.sqlush.client;

import com.solnevio.sqlush.game.SessionState;

class CacheStoringCallback implements GameListener {
    final CachedSessionProvider owner;
    final GameListener callback;

    CacheStoringCallback(CachedSessionProvider owner, GameListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onGame(SessionState state) {
        // The state is stored before the callback runs, so the callback already sees it cached;
        // endValidation then makes cached state valid again.
        owner.cachedState = state;
        callback.onGame(state);
        owner.cache.endValidation();
    }
}
