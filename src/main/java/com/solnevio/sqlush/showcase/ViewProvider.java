/*
 * Supplies the view under which DrawerMenuStep looks for its tagged target.
 */
package com.solnevio.sqlush.showcase;

import android.view.View;

public interface ViewProvider {

	public View getView();
}
