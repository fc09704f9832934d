package com.solnevio.sqlush.tracking;

import android.view.MenuItem;
import android.view.View;

/**
 * Strategy for finding a view from within the parent view
 *
 */
public interface ViewMatcher {
	/**
	 * Finds a view from the parent
	 *
	 * @param root Container view to search in
	 * @return Matching view, or null
	 */
	View find(View root);

	/**
	 * Checks whether this rule applies to the provided menu item
	 */
	boolean matches(MenuItem menuItem);
}
