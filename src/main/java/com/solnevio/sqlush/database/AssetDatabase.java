/*
 * Opens a SQLite database file from the app's database directory, first filling it byte for byte
 * from an asset when no file exists there yet. createDatabase runs copyAsset only on a missing
 * file and then opens the path read-write for AccessMode.Writable or read-only for any other mode.
 */
package com.solnevio.sqlush.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solnevio.sqlush.runner.AccessMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class copies a database file from a source asset file when it doesn't exist yet
 * and opens it.
 */
public class AssetDatabase extends AbstractDatabase {
    private static final String TAG = AssetDatabase.class.getName();
    private final String assetPath;

    public AssetDatabase(String internalName, String assetPath) {
        super(internalName);
        this.assetPath = assetPath;
    }

    /**
     * Streams the asset into the target file in 1024-byte chunks after creating the parent
     * directories; the finally block closes the output and then the input stream even when a read
     * or write throws.
     */
    private void copyAsset(File file, Context context) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            file.getParentFile().mkdirs();
            outputStream = new FileOutputStream(file);
            int len;
            byte[] buffer = new byte[1024];
            // The loop ends when read returns -1 at end of stream, and also on a zero-length read.
            while ((len = inputStream.read(buffer)) > 0)
                outputStream.write(buffer, 0, len);
            outputStream.flush();
        } finally {
            if (outputStream != null)
                outputStream.close();
            if (inputStream != null)
                inputStream.close();
        }
    }

    @Override
    protected SQLiteDatabase createDatabase(AccessMode accessMode, Context context) {
        final File databaseFile = context.getDatabasePath(getName());

        // An existing file is opened as it is, so a changed asset is copied again only after the
        // base class has deleted the file for a recreate.
        if (!databaseFile.exists()) {
            try {
                copyAsset(databaseFile, context);
                Log.i(TAG, "Database created");
            } catch (IOException ex) {
                // A failed copy is logged and its partial file removed, so the next open copies
                // again; the open below then fails.
                Log.e(TAG, "Error when creating the database", ex);
                databaseFile.delete();
            }
        }

        // Only Writable opens read-write; any other mode, null included, opens read-only.
        return SQLiteDatabase.openDatabase(
                databaseFile.getPath(),
                null,
                (accessMode == AccessMode.Writable) ? SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READONLY);
    }
}
