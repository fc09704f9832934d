/*
 * Forwards a tapped tag view to the completion fragment's host; the view's tag must hold the
 * String that is passed on.
 */
package com.solnevio.sqlush;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final CodeCompletionFragment fragment;

    TagClickListener(CodeCompletionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String item = (String)view.getTag();
        fragment.host.onTagSelected(item);
    }
}
