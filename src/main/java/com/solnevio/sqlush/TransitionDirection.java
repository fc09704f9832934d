package com.solnevio.sqlush;

import android.app.Activity;
import android.content.Intent;

/**
 * Defines the movement direction of the activity transition.
 *
 */
public enum TransitionDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    NONE;

    /**
     * A missing intent, missing extras or missing "DIRECTION" extra all yield NONE.
     */
    public static TransitionDirection fromIntent(Intent intent){
        TransitionDirection direction = null;
        if (intent != null && intent.getExtras() != null){
            direction = (TransitionDirection) intent.getExtras().getSerializable("DIRECTION");
        }
        return direction ==  null ? NONE : direction;
    }

    /**
     * Initiates the transition into the receiving activity.
     *
     * @param receivingActivity activity that will be moved in.
     */
    public void applyIncoming(Activity receivingActivity) {
        if (this == LEFT_TO_RIGHT) {
            receivingActivity.overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
        } else if (this == RIGHT_TO_LEFT) {
            receivingActivity.overridePendingTransition(R.anim.pull_in_from_right, R.anim.hold);
        }
    }

    /**
     * Stores this direction under "DIRECTION" for fromIntent; a null intent is ignored.
     */
    public void putInto(Intent intent){
        if (intent != null){
            intent.putExtra("DIRECTION", this);
        }
    }

    /**
     * Initiates the transition out of the departing activity.
     *
     * @param departingActivity activity that should be moved out.
     */
    public void applyOutgoing(Activity departingActivity) {
        if (this == LEFT_TO_RIGHT) {
            departingActivity.overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
        } else if (this == RIGHT_TO_LEFT) {
            departingActivity.overridePendingTransition(R.anim.hold, R.anim.push_out_to_right);
        }
    }
}
