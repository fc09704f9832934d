/*
 * Closes the login prompt as cancelled, returning the intent that started it as the result data,
 * then finishes the activity.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final GameLoginPromptActivity activity;

    CancelClickListener(GameLoginPromptActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
        activity.finish();
    }
}
