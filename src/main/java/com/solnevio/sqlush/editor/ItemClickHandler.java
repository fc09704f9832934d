package com.solnevio.sqlush.editor;

import android.view.View;

/**
 * Forwards the clicks on the sequence item views to the listener of the sequence view.
 */
class ItemClickHandler implements View.OnClickListener {

    final SequenceView view;

    ItemClickHandler(final SequenceView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View item) {
        // Assumes the handler is only attached to SequenceItemView children.
        final SequenceItemView itemView = (SequenceItemView) item;
        // The listener is read at click time, so it can be set after the items are populated.
        if (view.itemClickListener != null)
            view.itemClickListener.onItemClick(itemView.getSequenceItem());
    }
}
