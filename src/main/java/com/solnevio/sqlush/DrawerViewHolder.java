/*
 * Holds a drawer row's child views; a field stays null when that row's layout lacks the view.
 */
package com.solnevio.sqlush;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DrawerViewHolder {
    public TextView title;
    public TextView counter;
    public ImageView icon;
    public View navigation;
    public View separator;
    public View separatorAlt;
}
