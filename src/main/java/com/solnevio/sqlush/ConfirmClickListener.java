/*
 * Closes the login prompt as confirmed, returning the intent that started it with RESULT_OK, then
 * finishes the activity.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final GameLoginPromptActivity activity;

    ConfirmClickListener(GameLoginPromptActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
