/*
 * Fan-out logger: each call is forwarded, in the order loggers were added, to every registered
 * logger, so one Logger.setLogger call can drive several back ends.
 */
package com.solnevio.sqlush.util.logging;

import java.util.ArrayList;
import java.util.List;

public class CompositeLogger extends AbstractLogger {

	List<AbstractLogger> loggers = new ArrayList<AbstractLogger>();
	
	public CompositeLogger addLogger(AbstractLogger logger) {
		
		// Rejects null up front so the forwarding loops never hit a null entry.
		if (logger == null) {
			throw new IllegalArgumentException(); 
		}
		
		// Duplicates are kept, so the same logger added twice receives every call twice.
		this.loggers.add(logger);
		// Returns itself so additions can be chained.
		return this;
	}
	
	@Override
	public void debug(String tag, String message) {
		for (AbstractLogger logger : loggers) {
			logger.debug(tag, message);
		}
	}

	@Override
	public void error(String tag, String message, Exception ex) {
		for (AbstractLogger logger : loggers) {
			logger.error(tag, message, ex);
		}
	}

	@Override
	public void info(String tag, String message) {
		for (AbstractLogger logger : loggers) {
			logger.info(tag, message);
		}		
	}

	@Override
	public void warning(String tag, String message, Exception ex) {
		for (AbstractLogger logger : loggers) {
			logger.warning(tag, message, ex);
		}				
	}

}
