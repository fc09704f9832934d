/*
 * Caches a deck row's child views, so each is looked up only once per inflated row.
 */
package com.solnevio.sqlush;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class DeckViewHolder {
    TextView name;

    TextView summary;

    View background;

    ProgressBar progress;

    TextView info;

    TextView status;

    ImageView statusIcon;
}
