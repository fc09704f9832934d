package com.solnevio.sqlush;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.solnevio.sqlush.game.Playback;

/**
 * Runs resetGameData on a background thread and shows a success or error toast on the UI thread.
 */
class ResetGameTask extends AsyncTask<Void, Void, Boolean> {
    private final String email;
    private final Playback gameService;
    private final Context context;

    public ResetGameTask(Playback service, Context context, String email) {
        super();

        this.email = email;
        gameService = service;
        this.context = context;
    }

    protected Boolean resetGameInBackground(Void... params) {
        return gameService.resetGameData(email);
    }

    protected void showResetResult(Boolean result) {
        String message;

        // The result comes straight from resetGameData; a null would throw here when unboxed.
        if (result.booleanValue()) {
            message = context.getResources().getString(R.string.toast_game_reset_success);
        } else {
            message = context.getResources().getString(R.string.toast_game_reset_error);
        }

        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return resetGameInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResetResult(result);
    }
}
