/*
 * Logger that writes every level to the Android log; errors also raise a notification and a long
 * toast when a Context was given.
 */
package com.solnevio.sqlush.util.logging;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.util.StringUtils;

public class AndroidLogger extends AbstractLogger {

    /**
     * May be null; then errors are still logged, but no notification or toast is shown.
     */
    private Context context;
    
    public AndroidLogger(Context context) {
    	this.context = context;
    }
    
    private void showDebugNotification(final String message) {
    	if (this.context != null) {
            
    	    NotificationCompat.Builder mBuilder =
    	            new NotificationCompat.Builder(this.context)
    	            .setSmallIcon(R.drawable.help)
    	            .setContentTitle("Debug Notification")
    	            .setContentText(message);
    		
            NotificationManager notifyMgr = 
            		(NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    		
            // The fixed id 1 means each new error notification replaces the previous one instead
            // of stacking.
            notifyMgr.notify(1, mBuilder.build());
            // Toast.show must run on a thread that has a Looper, so the toast is posted to the
            // main thread, whichever thread logs the error.
            new Handler(this.context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
    	}
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void error(String tag, String message, Exception ex) {
        Log.e(tag, message, ex);
        // The notification text is prefixed, e.g. message "disk full" shows as "Error: disk full".
        showDebugNotification(StringUtils.format("Error: %s", message));
    }
    
    @Override
    public void info(String tag, String message) {
        Log.i(tag, message);
    }  

    @Override
    public void warning(String tag, String message, Exception ex) {
        Log.w(tag, message, ex);
    }

}
