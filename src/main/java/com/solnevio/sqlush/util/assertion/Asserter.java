/*
 * Contract for assertion back ends: each method checks one condition and reports a failure in its
 * own way, with an optional message.
 */
package com.solnevio.sqlush.util.assertion;

public abstract class Asserter {
    
    public abstract void assertNotNull(String message, Object object);
    public abstract void assertEquals(String message, Object expected, Object actual);
    public abstract void assertTrue(String message, boolean expected);
    public abstract void assertNull(String message, Object object);
    public abstract void assertFalse(String message, boolean condition);
    
}
