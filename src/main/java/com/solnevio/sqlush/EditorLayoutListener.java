package com.solnevio.sqlush;

// Notified when the editor layout may need to be adjusted.
public interface EditorLayoutListener {
	
	/**
	 * Called when the editor layout may need adjusting.
	 */
	void onLayoutChanged();

}
