/*
 * Asserter that hands each check to JUnit's Assert, so a failed check throws an
 * AssertionFailedError and stops the calling code.
 */
package com.solnevio.sqlush.util.assertion;

import junit.framework.Assert;

public class JUnitAsserter extends Asserter {

    @Override
    public void assertNotNull(String message, Object object) {
        Assert.assertNotNull(message, object);
    }

    @Override
    public void assertEquals(String message, Object expected, Object actual) {
        // JUnit treats two nulls as equal, matching the counting variant's rule.
        Assert.assertEquals(message, expected, actual);
    }

    @Override
    public void assertTrue(String message, boolean expected) {
        Assert.assertTrue(message, expected);
    }

    @Override
    public void assertNull(String message, Object object) {
        Assert.assertNull(message, object);
    }

    @Override
    public void assertFalse(String message, boolean condition) {
        Assert.assertFalse(message, condition);
    }
}
