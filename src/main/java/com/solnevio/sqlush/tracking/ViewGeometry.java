package com.solnevio.sqlush.tracking;

import android.graphics.Point;

/**
 * Encapsulates the location and width/height of a view
 */
public class ViewGeometry {
    private final Point location;
    private final Size size;

    /**
     * Stores the given objects as they are.
     */
    public ViewGeometry(Point location, Size size) {
        this.location = location;
        this.size = size;

    }

    /**
     * @return Position within the window
     */
    public Point getLocation() {
        return location;
    }

    /**
     * @return View dimensions
     */
    public Size getSize() {
        return size;
    }

    /**
     * @return Non-normalized area swallowed by the view when drawn on screen
     */
    public int getExtent() {
        // Derived from the size; 100×50 gives 5000 pixels.
        return size.getArea();
    }
}
