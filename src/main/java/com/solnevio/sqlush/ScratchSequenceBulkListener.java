/*
 * On a click, takes the items the source sequence view removes starting from the clicked item.
 * Each of them is then shown in the target view, in the order returned.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.editor.OnItemClickListener;
import com.solnevio.sqlush.editor.SequenceView;
import com.solnevio.sqlush.model.TemplatePart;

import java.util.List;

/** Moves to elements from the input sequence view to the output one */
class ScratchSequenceBulkListener implements OnItemClickListener {
    final ScratchActivity activity;
    final SequenceView sourceView;
    final SequenceView targetView;

    ScratchSequenceBulkListener(ScratchActivity activity, SequenceView sourceView,
                                SequenceView targetView) {
        this.activity = activity;
        this.sourceView = sourceView;
        this.targetView = targetView;
    }

    @Override
    public void onItemClick(TemplatePart item) {
        List<TemplatePart> elements = this.sourceView.removeItemsFrom(item);
        // An empty list leaves the target view unchanged.
        for (TemplatePart elem : elements) {
            this.targetView.showItem(elem);
        }
    }
}
