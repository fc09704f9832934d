/*
 * Logger that reports errors and warnings to the Mint crash reporting service and ignores debug
 * and info. Each report gets a described tag, a non-blank description and an exception, with a
 * LogException made up when the caller passed none.
 */
package com.solnevio.sqlush.util.logging;

import android.content.Context;

import com.solnevio.sqlush.util.DebugUtils;
import com.solnevio.sqlush.util.StringUtils;
import com.splunk.mint.Mint;

public class MintLogger extends AbstractLogger {
    
    private Context context;


    public MintLogger(Context context) {
        this.context = context;
    }

    private void logToMint(String tag, String description, Exception ex, LogLevel logLevel) {
        
        // Built before the blank-description default below, so its message is the caller's
        // original text.
        if (ex == null) {
            ex = new LogException(description, logLevel);
        }
        
        // A blank description becomes the level name, e.g. a warning with message "" is sent as
        // "Warning".
        if (StringUtils.isBlank(description)) {
            switch (logLevel) {
            case Error:
                description = "Error";
                break;
            default:
                description = "Warning";
                break;
            }
        }
        
        Mint.logExceptionMessage(DebugUtils.describeTag(tag, this.context), description, ex);
    }

    @Override
    public void debug(String tag, String message) {
        // no-op
    }

    @Override
    public void error(String tag, String message, Exception ex) {
        logToMint(tag, message, ex, LogLevel.Error);
    }

    @Override
    public void info(String tag, String message) {
        // no-op
    }

    @Override
    public void warning(String tag, String message, Exception ex) {
        logToMint(tag, message, ex, LogLevel.Warning);
    }
}
