/*
 * Setters validate their input and, except setEnabled, return the item so that calls can be
 * chained, as MenuItemBuilder does. Default values stand for "absent": count -1 hides the counter,
 * icon 0 hides the icon, and a null tint leaves the icon untinted.
 */
package com.solnevio.sqlush;

import com.solnevio.sqlush.util.StringUtils;

/**
 * Class is used to describe an item in the drawer menu.
 * It's a data object mirroring what is expected from the resource file.
 */
public class DrawerMenuItem {
    /**
     * Identifies the menuitem.
     */
    private final int id;

    /**
     * Selects the row layout and view type in DrawerMenuAdapter.
     */
    private final MenuItemType type;

    private boolean navigable;

    private boolean separator;

    /**
     * -1 means no count; DrawerItemCallback also writes -1 when it receives null.
     */
    private int count = -1;

    private int iconRes;

    private Integer tint;

    private String title;

    private boolean enabled = true;

    public DrawerMenuItem(int identifier, MenuItemType type) {
        // Ids must be positive, so the id check in isEnabled holds for every constructed item.
        if (identifier <= 0) {
            throw new IllegalArgumentException();
        }
        this.id = identifier;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public DrawerMenuItem setCount(int count) {
        this.count = count;
        return this;
    }

    public DrawerMenuItem setTitle(String title) {
        // Blank titles are rejected.
        if (StringUtils.isBlank(title)) {
            throw new IllegalArgumentException();
        }
        this.title = title;
        return this;
    }

    public DrawerMenuItem setSeparator(boolean separator) {
        this.separator = separator;
        return this;
    }

    public DrawerMenuItem setIconRes(int icon) {
        if (icon < 0) {
            throw new IllegalArgumentException();
        }
        this.iconRes = icon;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }

    public DrawerMenuItem setTint(int color) {
        this.tint = color;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Integer getTint() {
        return tint;
    }

    public void clearTint() {
        this.tint = null;
    }

    public MenuItemType getType() {
        return type;
    }

    public boolean isNavigable() {
        return navigable;
    }

    public boolean isSeparator() {
        return separator;
    }

    public boolean isEnabled(){
        // Since the constructor rejects ids of zero or below, the result depends on the enabled
        // flag alone.
        return enabled && getId() > 0;
    }
}
