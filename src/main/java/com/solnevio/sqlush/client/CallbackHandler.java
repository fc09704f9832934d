/*
 * Base for the Handlers that receive task results as Messages: handleMessage routes each message
 * by its arg1 status, either to the subclass's onResult with msg.obj or to onFailure, and getArg
 * unpacks msg.obj for the subclasses.
 */
package com.solnevio.sqlush.client;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solnevio.sqlush.util.StringUtils;

abstract class CallbackHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {

        // Any arg1 other than Activity.RESULT_OK, including one that was never set, is treated as
        // a failure.
        if (msg.arg1 == Activity.RESULT_OK) {
            onResult(msg.obj);
        } else {
            Log.w(ServiceSqlushClient.TAG,
                    StringUtils.format("Error when executing asynchronous task: %s", getClass().getName()));
            onFailure();
        }
    }

    protected void onFailure() {
        Log.e(ServiceSqlushClient.TAG, "Error when processing async task");
    }

    protected abstract void onResult(Object theObject);

    // A single result is passed as is; several come packed in an Object[]
    protected static Object getArg(Object theObject, int thePosn) {

        Object arg = null;

        if (theObject != null) {
            if (theObject instanceof Object[]) {
                Object[] args = (Object[]) theObject;
                // For {a, b} and thePosn 1 this yields b; a position past the end or a null
                // element leaves arg null.
                if (thePosn < args.length && args[thePosn] != null)
                    arg = args[thePosn];
            } else
                arg = theObject;
        }

        if (arg == null)
            Log.w(ServiceSqlushClient.TAG, StringUtils.format("Issue when retrieving param %d", thePosn));

        return arg;
    }

    protected static Object getFirstArg(Object theObject) {
        return getArg(theObject, 0);
    }
}
