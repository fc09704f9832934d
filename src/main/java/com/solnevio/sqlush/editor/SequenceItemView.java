package com.solnevio.sqlush.editor;

import android.content.Context;
import android.widget.RelativeLayout;

import com.solnevio.sqlush.model.TemplatePart;

/**
 * A view representing a sequence item.
 */
public abstract class SequenceItemView extends RelativeLayout {
    protected final TemplatePart sequenceItem;

    protected SequenceItemView(final TemplatePart sequenceItem, final Context context) {
        super(context);
        // The part is required because refresh reads it during construction.
        if (sequenceItem == null)
            throw new IllegalArgumentException();
        this.sequenceItem = sequenceItem;
        // Called from the constructor, so subclass fields initialised in their declarations are
        // not yet set here.
        initView();
        refresh();
    }
    /**
     * Creates the child views of the view.
     */
    protected abstract void initView();
    /**
     * Performs the refresh of the view.
     */
    protected abstract void refresh();
    /**
     * Retrieves the template of that view.
     * @return The template of that view.
     */
    public TemplatePart getSequenceItem() {
        return sequenceItem;
    }
    /**
     * Retrieves the value item of the view.
     * @return The value item of the view.
     */
    public String getValue() {
        return sequenceItem.getText();
    }
    /**
     * Defines the value item of the view.
     * @param value The value item of the view.
     */
    public void setValue(String value) {
        // Changes the shared part object, so the template holding it sees the new text.
        sequenceItem.setText(value);
        refresh();
    }
}
