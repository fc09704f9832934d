/*
 * Asserter that never throws: each failed check increments a per-instance counter and logs a
 * warning through Logger, with an AssertFailure attached so the entry carries the message and
 * count. Passing checks do nothing.
 */
package com.solnevio.sqlush.util.assertion;

import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.logging.Logger;

public class CountingAsserter extends Asserter {

    /**
     * Running total of failures for this instance; it only grows and is shown in each log line.
     */
    private int count = 0;
    
    public CountingAsserter() {    
    }
    
    private void reportFailure(final String message, final String name) {
        count++;
        StringBuilder logMessage = new StringBuilder();
            
        // A blank message is left out; with message "x" on the third failure, the line reads "x -
        // Assert: assertTrue (Count: 3)".
        if (StringUtils.isNotBlank(message)) {
            logMessage.append(message).append(" - ");
        }
        
        logMessage.append(StringUtils.format("Assert: %s (Count: %d)", name, count));
        // The tag is fixed, so every assert warning is grouped under one tag whoever the caller
        // is.
        Logger.warning("**ASSERT**", logMessage.toString(), new AssertFailure(message, count));
    }
    
    @Override
    public void assertNotNull(String message, Object object) {
        
        if (object == null) {
            reportFailure(message, "assertNotNull");
        }
    }

    @Override
    public void assertEquals(String message, Object expected, Object actual) {
        
        // Two nulls count as equal; one null or unequal values fail, e.g. expected 1 with actual
        // null.
        if (expected != null || actual != null) {
            if (expected == null || actual == null || !expected.equals(actual)) {
                reportFailure(message, "assertEquals");
            }
        }
    }

    @Override
    public void assertTrue(String message, boolean expected) {
        
        if (!expected) {
            reportFailure(message, "assertTrue");
        }
    }

    @Override
    public void assertNull(String message, Object object) {
        if (object != null) {
            reportFailure(message, "assertNull");
        }
    }

    @Override
    public void assertFalse(String message, boolean condition) {
        if (condition) {
            reportFailure(message, "assertFalse");
        }
    }
}
