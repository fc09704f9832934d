package com.solnevio.sqlush;

import android.content.res.TypedArray;

/**
 * Accumulates attributes for one menu item from consecutive array entries. Resources fill, in
 * order, the id, then the layout that selects the type, then the icon; later extras are ignored.
 */
class MenuItemBuilder {
    private String title;
    private MenuItemType type;
    private Boolean booleanValue;
    private Integer id;
    private Integer iconRes;

    public MenuItemBuilder() {
        reset();
    }

    public DrawerMenuItem accumulate(TypedArray attrs, int index) {
        DrawerMenuItem menu = null;

        ValueType valueType = MenuLoader.getValueType(attrs, index);

        if (valueType == ValueType.String) {
            // A new title closes the previous item first, so its attributes are not mixed into the
            // next one.
            menu = build();
            title = attrs.getString(index);
        } else if (valueType == ValueType.Resource && id == null) {
            id = attrs.getResourceId(index, 0);
        } else if (valueType == ValueType.Resource && type == null) {
            int layout = attrs.getResourceId(index, 0);

            // A layout that matches no MenuItemType leaves type null, so the next resource is
            // taken as the icon.
            for (MenuItemType supported : MenuItemType.values()) {
                if (supported.getLayoutRes() == layout) {
                    type = supported;
                    break;
                }
            }
        } else if (valueType == ValueType.Resource && iconRes == null) {
            iconRes = attrs.getResourceId(index, 0);
        } else if (valueType == ValueType.Boolean && booleanValue == null) {
            booleanValue = attrs.getBoolean(index, false);
        }

        return menu;
    }

    public void reset() {
        title = null;
        type = null;
        booleanValue = null;
        id = null;
        iconRes = null;
    }

    /**
     * Returns null and keeps its state unless both title and id are set; otherwise it resets for
     * the next item. The first resource becomes the item id.
     */
    public DrawerMenuItem build() {
        DrawerMenuItem menuItem = null;

        if (title != null && id != null) {
            menuItem = new DrawerMenuItem(id == null ? 0 : id, type == null ? MenuItemType.Standard : type);
            menuItem.setTitle(title);
            menuItem.setIconRes(iconRes == null ? 0 : iconRes);

            boolean separator = booleanValue == null ? false : booleanValue;
            menuItem.setSeparator(separator);

            reset();
        }

        return menuItem;
    }
}
