/*
 * Keeps a row's title TextView so list adapters can skip repeated view lookups.
 */
package com.solnevio.sqlush;

import android.widget.TextView;

class ArticleViewHolder {
    TextView text;
}
