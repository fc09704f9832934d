/*
 * Forwards the session state from position 0 of a task result to a GameListener, and skips
 * delivery when no listener was given.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.game.SessionState;

class GameStateHandler extends CallbackHandler {

    private final GameListener callback;

    public GameStateHandler(GameListener theCallback) {
        super();

        callback = theCallback;
    }

    @Override
    protected void onResult(Object theObject) {
        if (callback != null)
            callback.onGame((SessionState)getArg(theObject, 0));
    }

}
