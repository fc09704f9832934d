/*
 * Shows the game sign-in prompt layout and hands this activity to separate OK and Cancel click
 * listeners; createIntent builds an explicit intent with no extras.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class GameLoginPromptActivity extends Activity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, GameLoginPromptActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_game_login);
        findViewById(R.id.buttonOK).setOnClickListener(new ConfirmClickListener(this));
        findViewById(R.id.buttonCancel).setOnClickListener(new CancelClickListener(this));
    }

}
