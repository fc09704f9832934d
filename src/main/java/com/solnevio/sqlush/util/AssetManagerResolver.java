/*
 * Backs the AssetResolver contract with Android's AssetManager, passing each open and list call
 * straight through, so paths are relative to the assets root.
 */
package com.solnevio.sqlush.util;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Resolves the files from the application's assets
 */
public class AssetManagerResolver extends AssetResolver {

    private final AssetManager assets;

    public AssetManagerResolver(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public InputStream open(String path) throws IOException {
        return assets.open(path);
    }

    @Override
    public String[] list(String directory) throws IOException {
        return assets.list(directory);
    }
}
