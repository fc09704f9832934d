/*
 * Shows a non-emphasized template part as a text view inflated from sequence_readonly_item; the
 * base constructor calls initView before refresh, so candidateView is ready when its text is first
 * set.
 */
package com.solnevio.sqlush.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solnevio.sqlush.R;
import com.solnevio.sqlush.model.TemplatePart;

/**
 * Represents a view part which is in readonly mode.
 */
public class ReadonlyItemView extends SequenceItemView {
    private TextView candidateView;

    public ReadonlyItemView(final TemplatePart sequenceItem, final Context context) {
        super(sequenceItem, context);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView() {
        final View readonly = LayoutInflater.from(getContext()).inflate(R.layout.sequence_readonly_item, this, false);
        candidateView = (TextView) readonly.findViewById(R.id.button_candidate);
        addView(readonly);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void refresh() {
        // Also runs after the base class's setValue, so the shown text follows each change of the
        // part's text.
        candidateView.setText(sequenceItem.getText());
    }
}
