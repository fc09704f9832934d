/*
 * Moves a single clicked item between two sequence views: it is hidden in the source rather than
 * removed, then added to the target.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.editor.OnItemClickListener;
import com.solnevio.sqlush.editor.SequenceView;
import com.solnevio.sqlush.model.TemplatePart;

/** Moves one element from the input sequence view to the output one */
class ScratchSequencePairListener implements OnItemClickListener {
    final ScratchActivity activity;
    final SequenceView sourceView;
    final SequenceView targetView;

    ScratchSequencePairListener(ScratchActivity activity, SequenceView sourceView,
                                SequenceView targetView) {
        this.activity = activity;
        this.sourceView = sourceView;
        this.targetView = targetView;
    }

    @Override
    public void onItemClick(TemplatePart item) {
        this.sourceView.hideItem(item);
        // The same item reference goes to both views, so source and target hold one TemplatePart
        // instance.
        this.targetView.addItem(item);
    }
}
