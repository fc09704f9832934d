package com.solnevio.sqlush.util;

import com.solnevio.sqlush.util.logging.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads and lists the files bundled with the application, by their path relative to the root.
 */
public abstract class AssetResolver {
    private static final String TAG = AssetResolver.class.getName();

    /**
     * Opens the file; a missing file throws FileNotFoundException.
     */
    public abstract InputStream open(String path) throws IOException;

    /**
     * Lists the file names in the directory; an unknown directory gives an empty array.
     */
    public abstract String[] list(String directory) throws IOException;

    /**
     * Reads the whole file as text, or returns null when it cannot be read.
     */
    public String read(String path) {
        // Stays null when opening or reading fails.
        String text = null;
        try {
            // Every IOException, a missing file included, is logged and becomes null, so callers
            // must check the result.
            text = StringUtils.readAll(open(path));
        } catch (IOException ex) {
            Logger.error(TAG, StringUtils.format("The file %s cannot be read", path), ex);
        }
        return text;
    }
}
