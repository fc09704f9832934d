package com.solnevio.sqlush.util;

import java.io.IOException;

/**
 * Provides a way to read text from a source
 */
public interface TextSource {
    /**
     * May throw IOException; a null result means there is no text.
     */
    public String readText() throws IOException;
}
