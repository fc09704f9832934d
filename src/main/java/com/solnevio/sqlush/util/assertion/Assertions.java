/*
 * Static entry point for assertions that forwards every check to one swappable Asserter delegate,
 * which is a JUnitAsserter until setAsserter replaces it. Overloads without a message pass null as
 * the message, so callers such as XmlReader can assert without building text. The delegate decides
 * what a failure does, whether that is throwing or counting and logging.
 */
package com.solnevio.sqlush.util.assertion;

public class Assertions {
    
    /**
     * Shared by all callers; it starts as a JUnitAsserter, so failures throw until another
     * delegate is installed.
     */
    private static Asserter delegate = new JUnitAsserter();
    
    /* yes this is public */
    public static synchronized void setAsserter(Asserter asserter) {
        // Rejects null so later checks never dereference a missing delegate.
        if (asserter == null) {
            throw new IllegalArgumentException();
        }
        Assertions.delegate = asserter;
    }
    
    public static void assertNotNull(Object object) {
        assertNotNull(null, object);
    }
    
    public static void assertEquals(Object expected, Object actual) {
        assertEquals(null, expected, actual);
    }
    
    public static void assertNotNull(String message, Object object) {
        Assertions.delegate.assertNotNull(message, object);
    }
    
    public static void assertEquals(String message, Object expected, Object actual) {
        Assertions.delegate.assertEquals(message, expected, actual);
    }

    public static void assertTrue(String message, boolean expected) {
        Assertions.delegate.assertTrue(message, expected);
    }
    
    public static void assertTrue(boolean expected) {
        assertTrue(null, expected);
    }

    public static void assertNull(Object object) {
        assertNull(null, object);
    }
    
    public static void assertNull(String message, Object object) {
        Assertions.delegate.assertNull(message, object);
    }
    
    public static void assertFalse(String message, boolean condition) {
        Assertions.delegate.assertFalse(message, condition);
    }
    
    public static void assertFalse(boolean condition) {
        Assertions.assertFalse(null, condition);
    }
}
