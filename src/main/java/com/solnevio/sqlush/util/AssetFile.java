package com.solnevio.sqlush.util;

import java.io.IOException;

/**
 * The text of one file found through an AssetResolver; a missing file throws
 * FileNotFoundException when it is read.
 */
public class AssetFile implements TextSource {

    private final AssetResolver resolver;
    private final String path;

    public AssetFile(AssetResolver resolver, String path) {
        this.resolver = resolver;
        this.path = path;
    }

    @Override
    public String readText() throws IOException {
        // Reads the file again on every call; an IOException reaches the caller, unlike
        // AssetResolver.read.
        return StringUtils.readAll(resolver.open(path));
    }
}
