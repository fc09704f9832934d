/*
 * Lists help topic titles for the topic picker dialog, one single-line row per topic, and reuses
 * recycled rows.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solnevio.sqlush.help.ArticleRef;

class HelpTopicAdapter extends ArrayAdapter<ArticleRef> {

	final HelpTopicDialogFragment dialog;

	public HelpTopicAdapter(HelpTopicDialogFragment dialog, Context context, ArticleRef[] values) {
		super(context, android.R.layout.simple_list_item_1,
				android.R.id.text1, values);
		this.dialog = dialog;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(android.R.layout.simple_list_item_1,
					parent, false);
		}

		// The text view is looked up on every call because no holder is cached; the layout ids
		// given to super match the layout inflated here.
		ArticleRef article = getItem(position);

		TextView textView = (TextView) rowView.findViewById(android.R.id.text1);
		textView.setText(article.getTitle());

		return rowView;
	}

}
