/*
 * Shows help article titles in a list, one single-line row each, and reuses recycled rows together
 * with their cached holders.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solnevio.sqlush.help.ArticleRef;
import com.solnevio.sqlush.help.HelpArticleRefCollection;

class HelpArticleAdapter extends ArrayAdapter {

	final HelpIndexActivity activity;
	private final Context context;

    public HelpArticleAdapter(HelpIndexActivity activity, Context context, int resource, HelpArticleRefCollection collection) {
		// Items come from the collection's toArray result; the resource id goes to the base
		// adapter, but getView inflates its own layout.
		super(context, resource, collection.toArray());
        this.activity = activity;
        this.context = context;
	}

    private ArticleViewHolder createHolder(View view) {
        ArticleViewHolder holder = new ArticleViewHolder();
        holder.text = (TextView) view.findViewById(android.R.id.text1);
        return holder;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever the data changes.
        return position;
    }

	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View row;
        ArticleViewHolder holder;
        // New rows store a holder in their tag; a recycled row must have been made here, or the
        // tag cast fails.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = vi.inflate(android.R.layout.simple_list_item_1, parent, false);

            holder = createHolder(row);
            row.setTag(holder);
        } else {
            row = convertView;

            holder = (ArticleViewHolder) convertView.getTag();
        }

        ArticleRef articleRef = (ArticleRef) getItem(position);
        holder.text.setText(articleRef.getTitle());

        return row;
    }


}
