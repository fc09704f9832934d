/*
 * Each drawer row type carries its layout, which the adapter inflates and MenuItemBuilder matches
 * resources against.
 */
package com.solnevio.sqlush;

public enum MenuItemType {
    Standard(R.layout.drawer_menu_item),
    Header(R.layout.drawer_menu_item_header),
    Annex(R.layout.drawer_menu_item_annex);

    private final int layoutRes;

    MenuItemType(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
