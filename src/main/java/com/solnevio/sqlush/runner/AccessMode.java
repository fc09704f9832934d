/*
 * Tells a runner which kind of database source to open for a script.
 */
package com.solnevio.sqlush.runner;

public enum AccessMode {
	Writable, 
	Readable
}
