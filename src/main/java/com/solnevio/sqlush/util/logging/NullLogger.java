/*
 * Logger that discards every call; Logger starts with it, so logging before setup does nothing and
 * needs no null checks.
 */
package com.solnevio.sqlush.util.logging;

public class NullLogger extends AbstractLogger {

    @Override
    public void debug(String tag, String message) {
        // no-op
    }

    @Override
    public void error(String tag, String message, Exception ex) {
        // no-op
    }
    
    @Override
    public void info(String tag, String message) {
        // no-op
    }
    
    @Override
    public void warning(String tag, String message, Exception ex) {
        // no-op
    }

}
