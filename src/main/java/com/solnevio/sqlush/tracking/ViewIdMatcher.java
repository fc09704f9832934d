/*
 * Finds a view with findViewById and matches menu items whose item id equals the same id. Equality
 * and hash depend only on the id, so two matchers for one id count as a single registration in a
 * tracker.
 */
package com.solnevio.sqlush.tracking;

import android.view.MenuItem;
import android.view.View;

/**
 * Locates views based on their android:Id
 */
public class ViewIdMatcher implements ViewMatcher {
    private final int viewId;

    /**
     * @param viewId Positive integer, as found in the layout XML
     */
    public ViewIdMatcher(int viewId) {
        // Zero and negative ids, such as View.NO_ID (-1), are rejected.
        if (viewId <= 0) {
            throw new IllegalArgumentException();
        }
        this.viewId = viewId;
    }

    @Override
    public View find(View root) {
        return root.findViewById(viewId);
    }

    @Override
    public boolean matches(MenuItem menuItem) {
        return (menuItem.getItemId() == viewId);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            // The class must match exactly, so a subclass instance with the same id is unequal.
            if ((o == null) || (getClass() != o.getClass())) {
                result = false;
            } else {
                result = (viewId == ((ViewIdMatcher) o).viewId);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return viewId;
    }
}
