/*
 * Ordered list with a cursor that never moves past the last item; remaining counts the current
 * item and every item after it.
 */
package com.solnevio.sqlush.showcase;

import java.util.ArrayList;

public class StepList {
	private final ArrayList items = new ArrayList();
	private int position = 0;

	public Object current() {
		return items.get(position);
	}

	public void setPosition(final int position) {
		if ( position < 0 || position >= items.size() ) {
			throw new IllegalArgumentException();
		}
		this.position = position;
	}

	public void add(final Object object) {
		items.add(object);
	}

	public void next() {
		// At the last item next does nothing, so with 3 items the position stays at 2.
		if (position < (items.size() - 1)) {
			++position;
		}
	}

	public int getPosition() {
		return position;
	}

	public int remaining() {
		return items.size() - position;
	}
}
