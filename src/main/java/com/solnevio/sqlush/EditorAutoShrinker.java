/*
 * On each layout change, applies expandEditor again while the activity marks the editor as
 * expanded.
 */
package com.solnevio.sqlush;

class EditorAutoShrinker implements EditorLayoutListener {
	
	final QuestionActivity activity;
	
	EditorAutoShrinker(QuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLayoutChanged() {
		if (activity.editorExpanded)
			activity.expandEditor();
	}

}
