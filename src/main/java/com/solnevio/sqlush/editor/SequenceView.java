package com.solnevio.sqlush.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solnevio.sqlush.model.Template;
import com.solnevio.sqlush.model.TemplatePart;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.ArrayList;
import java.util.List;

/**
 * A multi line sequence of editable items.
 */
public class SequenceView extends SequenceLayout {

    OnItemClickListener itemClickListener;

    public SequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the sequence items in this view.
     *
     * @param sequence The sequence to display.
     */
    private void populate(Template sequence) {

        Assertions.assertNotNull(sequence);
        // Callers must clear the children first, which setValue does.
        Assertions.assertTrue(getChildCount() == 0);

        final ItemClickHandler itemClickHandler = new ItemClickHandler(this);

        //displays each template item
        int index = 0;
        for (TemplatePart sequenceItem : (List<TemplatePart>) sequence.getParts()) {
            SequenceItemView child;
            // Emphasized parts get an editable view, all others a read-only one.
            if (sequenceItem.isEmphasized())
                child = new EditableItemView(sequenceItem, getContext());
            else
                child = new ReadonlyItemView(sequenceItem, getContext());

            // Ids start at 1 and follow the part order; they restart on every populate.
            child.setId(++index);
            child.setOnClickListener(itemClickHandler);
            addView(child);
        }
    }

    /**
     * Allows to define the visibility of all the items related to the sequence item passed under
     * parameters.
     *
     * @param sequenceItem The sequence item to show/hide.
     * @param visibility   The visibility flags.
     */
    private void setItemVisibility(TemplatePart sequenceItem, int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            final SequenceItemView view = (SequenceItemView) getChildAt(i);
            // Matches by identity, not equality, and only the first matching view changes.
            if (view.getSequenceItem() == sequenceItem) {
                view.setVisibility(visibility);
                break;
            }
        }
    }

    /**
     * Adds the item passed on parameters to the view.
     *
     * @param item The item to add.
     */
    public void addItem(TemplatePart item) {
        // Rebuilding from the children keeps the sequence in step with what is shown before the
        // new part is added.
        final Template sequence = getSequence();
        sequence.addPart(item);
        // Rebuilds every child view, so visibility set through hideItem is lost.
        setValue(sequence);
    }

    /**
     * Hides the item represented by the view.
     *
     * @param sequenceItem The template of the item to hide.
     */
    public void hideItem(TemplatePart sequenceItem) {
        // INVISIBLE keeps the space of the item, so the layout does not reflow.
        setItemVisibility(sequenceItem, INVISIBLE);
    }

    /**
     * Shows the item represented by the view.
     *
     * @param sequenceItem The template of the item to show.
     */
    public void showItem(TemplatePart sequenceItem) {
        setItemVisibility(sequenceItem, VISIBLE);
    }

    /**
     * Allows to remove all the items of the view starting by the view of the item passed under
     * parameters.
     *
     * @param fromSequence The sequence item to start the deletion from.
     * @return The removed sequence items.
     */
    public List removeItemsFrom(TemplatePart fromSequence) {
        // Views are collected first because removing them while looping over the children would
        // shift the indexes.
        final List itemsToRemove = new ArrayList();
        final List removedItems = new ArrayList();
        boolean itemStarted = false;
        for (int i = 0; i < getChildCount(); i++) {
            final SequenceItemView view = (SequenceItemView) getChildAt(i);
            // Every view from the first identical match to the end is removed; with no match
            // nothing is removed and the list is empty.
            if (view.getSequenceItem() == fromSequence)
                itemStarted = true;
            if (itemStarted) {
                itemsToRemove.add(view);
                removedItems.add(view.getSequenceItem());
            }
        }
        for (View view : (List<View>) itemsToRemove)
            removeView(view);
        return removedItems;
    }

    /**
     * Retrieves the sequence from the current view.
     *
     * @return The sequence.
     */
    public Template getSequence() {
        // Returns a new template of the same part objects, so edits to a part show in the views.
        final Template sequence = new Template();
        for (int i = 0; i < getChildCount(); i++) {
            final SequenceItemView sequenceItem = (SequenceItemView) getChildAt(i);
            sequence.addPart(sequenceItem.getSequenceItem());
        }
        return sequence;
    }

    /**
     * Allows to set the click listener that will be called when the user will click on
     * one of the items.
     *
     * @param listener The click listener to put on each view of the collection.
     */
    public void setSequenceItemViewClick(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Allows to set the value of the component.
     *
     * @param value The value of the sequence view.
     */
    public void setValue(Template value) {
        // A null value leaves the view empty.
        removeAllViews();
        if (value != null)
            populate(value);
    }
}
