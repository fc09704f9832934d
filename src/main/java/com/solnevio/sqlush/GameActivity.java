/*
 * Base activity that owns a games service for its whole lifetime. The service is created and given
 * a connection listener in onCreate, attached in onStart and disconnected in onStop, and a
 * settings flag swaps in a placeholder service. Connection failures come back through
 * GameConnectionListener, which stores the ConnectionResult and may launch a login prompt;
 * onActivityResult then drives the resolution flow and reattaches the service. A reset menu item
 * wipes game data through a background task.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.solnevio.sqlush.game.DeferredPlayback;
import com.solnevio.sqlush.game.GooglePlayGamesService;
import com.solnevio.sqlush.game.NoOpGamesService;
import com.solnevio.sqlush.game.Playback;
import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.ResourceStringProvider;
import com.solnevio.sqlush.util.logging.Logger;

public abstract class GameActivity extends BaseActivity {
    static final String LOG_TAG = GameActivity.class.getName();

    /**
     * Last failed connection result, set by the listener; cleared on disconnect or when the login
     * prompt is cancelled.
     */
    ConnectionResult connectionResult;
    Playback gameService;

    protected GameActivity(int mainLayout, int menuLayout, boolean isHome) {
        super(mainLayout, menuLayout, isHome);
    }

    private static Playback createGameService(Activity activity) {
        Playback gameService;
        AppContainer app = getAppComponent();

        // A settings flag selects the no-op service in place of the deferred Play Games one.
        if (app.getSettings().isPlaceholderGame()) {
            Logger.warning(LOG_TAG, "Placeholder Game service is instantiated");
            gameService = new NoOpGamesService(2);
        } else {
            gameService = new DeferredPlayback(new GooglePlayGamesService(
                    activity, new ResourceStringProvider(activity.getResources()), false));
        }
        return gameService;
    }

    private void showErrorDialog(int errorCode) {
        ErrorDialogFragment dialogFragment = ErrorDialogFragment.newInstance(errorCode);
        dialogFragment.show(getSupportFragmentManager(), "errordialog");
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.action_reset_game:
                resetGame();
                handled = true;
                break;
        }

        // Other items fall through to the base class.
        return handled || super.handleMenuItem(item);
    }

    public Playback getGameService() {
        return gameService;
    }

    protected void resetGame() {
        // Reset only runs when the service reports isConnected; otherwise the menu action does
        // nothing.
        if (gameService.isConnected()) {
            ResetGameTask task = new ResetGameTask(gameService, this, "player@mail.example");
            task.execute((Void) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 is the request code passed to startResolutionForResult below; success attaches the
        // service again.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                gameService.attachToActivity(this, true);
            } else {
                Toast.makeText(
                        this,
                        R.string.google_games_signin_failed,
                        Toast.LENGTH_LONG).show();
            }
        } else if ((requestCode == 1003) & (data != null)) {
            if (resultCode == RESULT_OK) {
                // Without a stored failure there is nothing to resolve, so the service simply
                // attaches.
                if (connectionResult == null) {
                    gameService.attachToActivity(this, true);
                } else if (connectionResult.hasResolution()) {
                    try {
                        // Its result comes back through the 1002 branch above.
                        connectionResult.startResolutionForResult(this, 1002);
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution intent cannot be sent, a fresh attach is tried
                        // instead.
                        gameService.attachToActivity(this, true);
                    }
                } else {
                    showErrorDialog(connectionResult.getErrorCode());
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Declining the prompt turns off the login prompt at start and drops the stored
                // failure.
                getAppComponent().getSettings().setPromptGameLoginAtStart(false);
                connectionResult = null;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created and wired to its listener here, before onStart first attaches it.
        gameService = createGameService(this);
        gameService.addListener(new GameConnectionListener(this));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The reset item is passed to hideDebugItems and then enabled only while the service is
        // complete.
        DebugUtils.hideDebugItems(menu, new int[] {R.id.action_reset_game});
        DebugUtils.setItemEnabled(menu, R.id.action_reset_game, gameService.isConnected());
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches with false here; the result paths in onActivityResult pass true.
        gameService.attachToActivity(this, false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnected whenever the activity stops and attached again in the next onStart.
        gameService.disconnect();
    }
}
