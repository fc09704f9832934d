/*
 * Supplies rows of the view's result table to a list, one horizontal row of cell text views per
 * table row. Cells are created and sized once for each new row view and then refilled with values
 * on every bind.
 */
package com.solnevio.sqlush;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevio.sqlush.util.assertion.Assertions;

class QueryResultAdapter extends BaseAdapter {

	final QueryResultView view;

	QueryResultAdapter(QueryResultView view) {
		super();
		this.view = view;
	}

	@Override
	public int getCount() {
		return view.resultTable.getRowCount();
	}

	@Override
	public Object getItem(int index) {
		// Items are just row indices; the values are read from the table in getView.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {
	    LinearLayout layout;
	    if (cachedView == null) {
	        layout = (LinearLayout) view.inflater.inflate(R.layout.table_body_row, null);
	        for (int i = 0; i < view.resultTable.getColumnCount(); i++) {
                TextView textView = (TextView) view.inflater.inflate(R.layout.table_body_cell, null);
                layout.addView(textView);

                // Widths come from the header calculator, which must be initialised before any row
                // is drawn.
                Assertions.assertTrue(view.headerBinder.isInitialized());
                view.headerBinder.applyWidth(textView, i);
                QueryResultView.applyCellAlignment(textView, view.resultTable.getColumn(i));
	        }

	        cachedView = layout;
	    } else {
	        layout = (LinearLayout) cachedView;
	    }
	    
	    for (int i=0;i<view.resultTable.getColumnCount();i++) {
	        TextView textView = (TextView) layout.getChildAt(i);
	        textView.setText(view.cellCallback.format(view.resultTable.getValue(index, i)));
	        // Null cells get their own text style, and it is reset on every bind so a recycled
	        // cell does not keep it.
	        if (view.resultTable.getValue(index, i) == null)
	            textView.setTextAppearance(view.getContext(), R.style.TableText_BodyText_NULL);
	        else
	            textView.setTextAppearance(view.getContext(), R.style.TableText_BodyText);
	    }
	    
	    return cachedView;
	}
	
}
