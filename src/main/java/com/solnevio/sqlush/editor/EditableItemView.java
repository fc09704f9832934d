/*
 * Shows an emphasized template part as a text view inflated from sequence_editable_item. The
 * SequenceItemView constructor calls initView and then refresh, so candidateView exists before its
 * text is first set.
 */
package com.solnevio.sqlush.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.model.TemplatePart;

/**
 * Represents an emphasis part in the sequence.
 */
public class EditableItemView extends SequenceItemView {

    private TextView candidateView;

    public EditableItemView(final TemplatePart sequenceItem, final Context context) {
        super(sequenceItem, context);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView() {
        // Inflating against this layout with attachToRoot false keeps the XML layout params, and
        // addView then attaches the view.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.sequence_editable_item, this, false);
        candidateView = ((TextView) view.findViewById(R.id.button_candidate));
        addView(view);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void refresh() {
        candidateView.setText(sequenceItem.getText());
    }
}
