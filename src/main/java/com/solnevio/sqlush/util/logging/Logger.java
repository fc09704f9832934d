/*
 * Static facade over one swappable AbstractLogger: each static method forwards to the current
 * logger, which is a NullLogger that discards everything until setLogger installs a real one.
 * Message-only error and warning go through the base class helpers, so they reach the back end
 * with a null exception.
 */
package com.solnevio.sqlush.util.logging;

public class Logger {

    private static final AbstractLogger nullLogger = new NullLogger(); 
    /**
     * Never null: it starts as the no-op logger, and setLogger refuses null.
     */
    private static AbstractLogger logger = nullLogger;

    public Logger() {  }

    public static AbstractLogger getLogger() {
        return logger;
    }

    public static synchronized void setLogger(final AbstractLogger logger) {
    	
    	if (logger == null) {
    		throw new IllegalArgumentException();
    	}
    	
        Logger.logger = logger;
    }

    /**
     * Logs an error message
     * @param message
     */
    public static void error(String tag, String message) {
        getLogger().logError(tag, message);
    }

    public static void error(String tag, String message, Exception ex) {
        getLogger().error(tag, message, ex);
    }

    /**
     * Logs a warning message
     * @param message
     */
    public static void warning(String tag, String message) {
        getLogger().logWarning(tag, message);
    }

    public static void warning(String tag, String message, Exception ex) {
        getLogger().warning(tag, message, ex);
    }

    
    /**
     * Logs a debug message
     * @param message
     */
    public static void debug(String tag, String message) {    	
    	getLogger().debug(tag, message);
    }

    public static void info(String tag, String message) {
    	getLogger().info(tag, message);
    }
    
    /**
     * Forwards to a check that drops the message unless called on the main thread.
     */
    public static void errorOnMainThread(String tag, String message) {
    	getLogger().logErrorOnMainThread(tag, message);
    }
}
