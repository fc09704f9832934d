/*
 * Base for log back ends: subclasses implement four levels, and the final helpers route
 * message-only error and warning calls to them with a null exception.
 */
package com.solnevio.sqlush.util.logging;

import android.os.Looper;

public abstract class AbstractLogger {
    
    public final void logError(String tag, String message) {
        error(tag, message, null);
    }

    public final void logWarning(String tag, String message) {
    	warning(tag, message, null);
    }

    public final void logErrorOnMainThread(String tag, String message) {
    	// Logs only when called on the main thread; calls from other threads are dropped silently.
    	if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
    		logError(tag, message);
    	}
    }

    public abstract void debug(String tag, String message);
    public abstract void error(String tag, String message, Exception ex);
    public abstract void info(String tag, String message);
    public abstract void warning(String tag, String message, Exception ex);
}
