package com.solnevio.sqlush.tracking;

/**
 * Width and height of a view, in pixels
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * @return Width times height, e.g. 100×50 gives 5000
     */
    public int getArea() {
        // The product is an int, so a result above Integer.MAX_VALUE wraps around.
        return width * height;
    }
}
