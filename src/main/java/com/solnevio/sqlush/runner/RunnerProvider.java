/*
 * Looks up a BaseRunner by name; subclasses define how names map.
 */
package com.solnevio.sqlush.runner;

public abstract class RunnerProvider {

	public abstract BaseRunner getRunner(String name);
	
}
