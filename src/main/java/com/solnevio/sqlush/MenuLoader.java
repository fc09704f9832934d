/*
 * Reads the drawer_menu array and turns its flat run of values into DrawerMenuItem objects. Each
 * entry is classified by getValueType and handed to a MenuItemBuilder. A string entry starts a new
 * item and emits the item built before it.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class MenuLoader {

    /**
     * A resource reference counts as a String when its type name contains "string", and otherwise
     * as a Resource, such as an id, layout or drawable. Inline values count as String or Boolean;
     * anything else is Null, which the builder ignores.
     */
    static ValueType getValueType(TypedArray attrs, int index) {
        ValueType valueType = ValueType.Null;

        int resourceId = attrs.getResourceId(index, -1);
        if (resourceId > 0) {
            String resourceType = attrs.getResources().getResourceTypeName(resourceId);
            if (resourceType.contains("string")) {
                valueType = ValueType.String;
            } else {
                valueType = ValueType.Resource;
            }
        } else {
            TypedValue peekedValue = attrs.peekValue(index);
            if (peekedValue.type == TypedValue.TYPE_STRING) {
                valueType = ValueType.String;
            } else if (peekedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
                valueType = ValueType.Boolean;
            }
        }

        return valueType;
    }

    /**
     * Loads menu structure from the resource file.
     *
     * @param context to use for resource access.
     *
     * @return loaded menu structure.
     */
    public List<DrawerMenuItem> buildMenuItems(Context context) {
        List<DrawerMenuItem> menuItems = new ArrayList<DrawerMenuItem>();

        TypedArray attrs = context.getResources().obtainTypedArray(R.array.drawer_menu);
        try {
            MenuItemBuilder builder = new MenuItemBuilder();

            for (int i = 0; i < attrs.length(); i++) {
                DrawerMenuItem currentItem = builder.accumulate(attrs, i);

                if (currentItem != null) {
                    menuItems.add(currentItem);
                }
            }

            // The last item has no following string to close it, so it is built here.
            DrawerMenuItem trailingItem = builder.build();
            if (trailingItem != null) menuItems.add(trailingItem);
        } finally {
            // Recycled even if building throws.
            attrs.recycle();
        }

        return menuItems;
    }
}
