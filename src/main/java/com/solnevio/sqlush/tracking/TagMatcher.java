/*
 * Finds a view by tag through findViewWithTag and never matches menu items. Equality and hash
 * depend on the tag alone, so matchers with equal tags share one key in the tracker's map.
 */
package com.solnevio.sqlush.tracking;

import android.view.MenuItem;
import android.view.View;

import com.solnevio.sqlush.util.StringUtils;

/**
 * Locates views based on their tag
 */
public class TagMatcher implements ViewMatcher {
	private Object tag;

	public TagMatcher(Object tag) {
		// Rejecting null lets hashCode call tag.hashCode with no check.
		if (tag == null) {
			throw new IllegalArgumentException();
		}
		this.tag = tag;
	}

	@Override
	public View find(View root) {
		return root.findViewWithTag(tag);
	}

	@Override
	public boolean matches(MenuItem item) {
		// Menu items are not matched by tag
		return false;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = true;
		if (this != o) {
			// The class must match exactly, so a subclass with the same tag is unequal.
			if ((o == null) || (getClass() != o.getClass()) ||
					!StringUtils.equalsNullSafe(tag,
							((TagMatcher)o).tag)) {
				result = false;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		return tag.hashCode();
	}
}
