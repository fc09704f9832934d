package com.solnevio.sqlush.showcase;

import com.solnevio.sqlush.model.Session;

/**
 * Gives access to the current deck.
 */
public interface DeckProvider {

	/**
	 * May return null; callers have to check.
	 */
	public Session getDeck();
}
