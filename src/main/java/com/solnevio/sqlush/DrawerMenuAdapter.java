/*
 * Supplies drawer rows from a fixed list of DrawerMenuItem objects. Each item's MenuItemType
 * selects both the layout inflated for it and its view type, so a recycled view always comes from
 * the same layout. Layouts differ in which child views they contain, so every holder field is
 * null-checked before use. refresh rebinds all rows after an item changes, such as a new count.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnevio.sqlush.util.DebugUtils;

import java.util.List;

class DrawerMenuAdapter extends BaseAdapter {

    private final List<DrawerMenuItem> items;
    private final Context context;

    public DrawerMenuAdapter(Context context, List<DrawerMenuItem> items) {
        this.items = items;
        this.context = context;
    }

    public DrawerMenuItem getEntry(int position) {
        return items.get(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item type's position in MenuItemType.values(), e.g. Header gives 1,
        // which keeps it within the range that getViewTypeCount declares.
        DrawerMenuItem menuItem = getEntry(position);

        int index = 0;
        for (MenuItemType type : MenuItemType.values()) {
            if (type == menuItem.getType()) return index;
            index++;
        }

        return index;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DrawerMenuItem menuItem = items.get(position);

        DrawerViewHolder holder = null;

        if (view == null) {
            holder = new DrawerViewHolder();

            int layoutId = menuItem.getType().getLayoutRes();

            // Inflated without a parent, so the layout root's XML layout parameters are not
            // applied.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.counter = (TextView) view.findViewById(R.id.counter);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.navigation = view.findViewById(R.id.viewNavigation);

            holder.separator = view.findViewById(R.id.separator);
            holder.separatorAlt = view.findViewById(R.id.separatorAlt);

            view.setTag(holder);
        } else {
            holder = (DrawerViewHolder) view.getTag();
        }

        if (holder.title != null) {
            holder.title.setText(menuItem.getTitle());
        }

        if (holder.separator != null) {
            // Exactly one of the two separators is shown: a separator item shows the first and
            // hides the second, and any other item does the reverse.
            boolean separator = menuItem.isSeparator();
            holder.separator.setVisibility(separator ? View.VISIBLE : View.GONE);
            if (holder.separatorAlt != null)
                holder.separatorAlt.setVisibility(separator ? View.GONE : View.VISIBLE);
        }

        if (holder.counter != null) {
            // A count of zero or more is shown, e.g. 0 shows "0"; the default -1 hides the
            // counter.
            if (menuItem.getCount() >= 0) {
                holder.counter.setVisibility(View.VISIBLE);
                holder.counter.setText("" + menuItem.getCount());
            } else {
                holder.counter.setVisibility(View.GONE);
            }
        }

        if (holder.icon != null) {
            // An icon resource of 0 means the item has no icon.
            if (menuItem.getIconRes() != 0) {
                holder.icon.setVisibility(View.VISIBLE);

                holder.icon.setImageResource(menuItem.getIconRes());
                // A tinted bitmap replaces the plain image. Without a tint, the icon's alpha comes
                // from resource values chosen by whether the item is enabled.
                if (menuItem.getTint() != null) {
                    BitmapDrawable bitmap = DebugUtils.createTintedDrawable(menuItem.getTint(), menuItem.getIconRes(), context);
                    holder.icon.setImageDrawable(bitmap);
                } else {
                    holder.icon.setImageResource(menuItem.getIconRes());
                    holder.icon.setAlpha(menuItem.isEnabled() ?
                            context.getResources().getInteger(R.integer.transparency_for_enabled_icon) :
                            context.getResources().getInteger(R.integer.transparency_for_disabled_icon));
                }
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            // The item id is stored on the icon view, so code holding the icon can find its item.
            holder.icon.setTag(menuItem.getId());
        }

        if (holder.navigation != null) {
            if (menuItem.isNavigable()) {
                holder.navigation.setVisibility(View.VISIBLE);
            } else {
                holder.navigation.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return MenuItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disabled items are reported as not enabled, so the list does not let them be clicked.
        return getEntry(position).isEnabled();
    }
}
