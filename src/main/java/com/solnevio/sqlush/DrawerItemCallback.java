/*
 * Stores a count for one drawer item and redraws the drawer. A null value becomes -1, which the
 * adapter shows as no counter.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.game.IntegerListener;

class DrawerItemCallback implements IntegerListener {

    final DrawerMenuFragment fragment;
    final DrawerMenuItem item;

    DrawerItemCallback(DrawerMenuFragment fragment, DrawerMenuItem item){
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onValue(Integer value) {
        item.setCount(value == null ? -1 : value);
        fragment.drawerAdapter.refresh();
    }
}
