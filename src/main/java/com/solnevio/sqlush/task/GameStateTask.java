package com.solnevio.sqlush.task;

import com.solnevio.sqlush.client.DataGateway;

/**
 * Loads the decks' progress and the game state; returns a SessionState.
 */
public class GameStateTask extends Task {

    public GameStateTask() {
        super("game state");
    }

    @Override
    public Object execute(DataGateway gateway) {
        // Takes no arguments, so every instance makes the same call.
        return gateway.getGameState();
    }
}
