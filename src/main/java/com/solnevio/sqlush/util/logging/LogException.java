/*
 * Exception built from a log message and its level, used where no real exception accompanies a
 * report.
 */
package com.solnevio.sqlush.util.logging;

@SuppressWarnings("serial")
class LogException extends Exception {

	private final LogLevel level;

	public LogException(String logMessage, LogLevel logLevel) {
		super(logMessage);
		this.level = logLevel;
	}
}
