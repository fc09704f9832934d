/*
 * Exception that carries a failed assertion's message and its running failure count.
 */
package com.solnevio.sqlush.util.assertion;

public class AssertFailure extends Exception {
    
    private final int count;
	
	public AssertFailure(String message, int count) {
        super(message);
        this.count = count;
    }
}
