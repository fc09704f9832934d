/*
 * Callback that receives the SessionState result of a game.
 */
package com.solnevio.sqlush.client;

import com.solnevio.sqlush.game.SessionState;

public interface GameListener {
    void onGame(SessionState result);
}
