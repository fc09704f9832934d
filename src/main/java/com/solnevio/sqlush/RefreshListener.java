/*
 * Callback that asks a listener to refresh itself.
 */
package com.solnevio.sqlush;

public interface RefreshListener {
	
	void refresh();

}
