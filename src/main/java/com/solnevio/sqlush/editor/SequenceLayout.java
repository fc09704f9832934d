package com.solnevio.sqlush.editor;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A layout that wraps the components in the next line when there isn't any space
 * left on the current line.
 */
public class SequenceLayout extends ViewGroup {

    public SequenceLayout(Context context) {
        super(context);
    }

    public SequenceLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SequenceLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        final int width = r - l;
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        // Gives the content area inside the padding, used as the most a child may measure.
        int maxWidth = getMeasuredWidth() - getPaddingRight();
        int maxHeight = getMeasuredHeight() - getPaddingBottom();
        maxWidth = maxWidth - paddingLeft;
        maxHeight = maxHeight - paddingTop;
        Rect rect = new Rect();
        // Every row starts at the left padding, the first one below the top padding.
        int y = paddingTop;
        int x = paddingLeft;
        int rowHeight = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                this.measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
                // Wraps when the child would pass the right edge; the next row starts below the
                // tallest child of the row before.
                if (child.getMeasuredWidth() + x > width) {
                    x = getPaddingLeft();
                    y = y + rowHeight;
                    rowHeight = 0;
                }
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                rect.left = x;
                rect.right = rect.left + child.getMeasuredWidth();
                rect.top = y;
                rect.bottom = rect.top + child.getMeasuredHeight();
                child.layout(rect.left, rect.top, rect.right, rect.bottom);
                x = x + (child.getMeasuredWidth());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
