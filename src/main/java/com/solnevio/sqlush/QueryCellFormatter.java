/*
 * Formats result cells as text: null cells show a string resource, and every other value uses
 * toString.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.model.ValueFormatter;

class QueryCellFormatter extends ValueFormatter {

	final QueryResultView view;
	
	QueryCellFormatter(QueryResultView view) {
		super();
		this.view = view;
	}

	@Override
    public String format(Object value) {
		return (value == null ? view.getResources().getString(R.string.null_body_cell_text) : value.toString());
	}
	
}
