package com.solnevio.sqlush.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.solnevio.sqlush.AppContainer;
import com.solnevio.sqlush.database.ScriptSource;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.util.logging.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for the build type, the menus, drawing and scripts. The menu helpers accept
 * missing items, so a menu without the given id is left as it is.
 */
public final class DebugUtils {
    private static final String TAG = DebugUtils.class.getName();

    private DebugUtils() {
    }

    /** Whether the application is built as debuggable */
    public static boolean isDebugBuild(Context context) {
        // The flag follows the manifest's debuggable attribute.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The id of the default input method, or null when none is set */
    public static String getKeyboardType(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
    }

    /**
     * The SHA-1 fingerprints of the signing certificates, e.g. "AB:01:..."; "UNKNOWN" when they
     * cannot be read.
     */
    public static String getSha1(Context context) {
        final StringBuilder sb = new StringBuilder();
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // With no signatures the result is an empty string, not "UNKNOWN".
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    // A fresh digest for each certificate, so each certificate is hashed on its
                    // own.
                    final byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
                    for (byte value : digest) {
                        // Two hex digits per byte, all certificates joined by ":" into one string;
                        // one certificate's 20 bytes give 59 characters.
                        sb.append(sb.length() > 0 ? ":" : "").append(StringUtils.format("%02X", value));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ex) {
            Logger.warning(TAG, "The signature cannot be read", ex);
            return "UNKNOWN";
        }
        return sb.toString();
    }

    /**
     * Shortens a class-name tag to the part after the application package, e.g.
     * "com.example.app.util.Foo" gives "util.Foo"; other tags are kept.
     */
    public static String describeTag(String tag, Context context) {
        final String prefix = context.getPackageName() + ".";
        // A null tag comes back as null; the trailing dot keeps "com.example.appx.Foo" from
        // matching "com.example.app".
        return tag != null && tag.startsWith(prefix) ? tag.substring(prefix.length()) : tag;
    }

    /** Prepares the options menu again, so the menu and the spinner show the current state */
    public static void refreshActivity(FragmentActivity activity) {
        activity.supportInvalidateOptionsMenu();
    }

    /** Clears every preference and writes the defaults of the preference screen again */
    public static void resetPreferences(Context context, int preferencesResId) {
        // commit rather than apply, so the clear is written before the defaults are set again.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
        // readAgain true sets the defaults even though they were set before; with false the
        // cleared keys would stay missing.
        PreferenceManager.setDefaultValues(context, preferencesResId, true);
    }

    /** Opens the store page of the application, on the web when no store app is installed */
    public static void openRatePage(Activity activity) {
        final String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Draws the drawable in the given colour, keeping its shape */
    public static BitmapDrawable createTintedDrawable(int color, int drawableResId, Context context) {
        // mutate keeps the colour filter off other users of the same cached drawable.
        final Drawable icon = context.getResources().getDrawable(drawableResId).mutate();
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, and
        // createBitmap then throws.
        final Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // SRC_IN keeps the icon's alpha and replaces its colours with the given one.
        icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        icon.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static void setItemVisible(MenuItem item, boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public static void setItemVisible(Menu menu, int itemId, boolean visible) {
        setItemVisible(menu.findItem(itemId), visible);
    }

    public static void setItemsVisible(Menu menu, int[] itemIds, boolean visible) {
        for (int itemId : itemIds) {
            setItemVisible(menu, itemId, visible);
        }
    }

    public static void setAllItemsVisible(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            // Only top-level items; the items of submenus are not changed.
            menu.getItem(i).setVisible(visible);
        }
    }

    public static void setItemEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public static void setItemEnabled(Menu menu, int itemId, boolean enabled) {
        setItemEnabled(menu.findItem(itemId), enabled);
    }

    public static void setItemsEnabled(Menu menu, int[] itemIds, boolean enabled) {
        for (int itemId : itemIds) {
            setItemEnabled(menu, itemId, enabled);
        }
    }

    public static void setItemsEnabled(MenuItem[] items, boolean enabled) {
        for (MenuItem item : items) {
            setItemEnabled(item, enabled);
        }
    }

    /** Hides the items in release builds; debug builds keep them */
    public static void hideDebugItems(Menu menu, int[] itemIds) {
        // Needs AppContainer to hold its context already when the menu is built.
        if (!isDebugBuild(AppContainer.getInstance().getContext())) {
            setItemsVisible(menu, itemIds, false);
        }
    }

    /**
     * The width in pixels that the text and the view's padding take, e.g. for TextView.setWidth
     */
    public static int measureText(TextView view, String text) {
        // Rounded up, so a measured 120.2 px gives 121 and the text is not cut off.
        final int textWidth = (int) Math.ceil(view.getPaint().measureText(text));
        return textWidth + view.getPaddingLeft() + view.getPaddingRight();
    }

    /** Runs each statement of the script on the database; an empty script is only logged */
    public static void runScript(ScriptSource source, SQLiteDatabase db, String tag) {
        final SqlScript script = source.load();
        if (SqlScript.isEmpty(script)) {
            Logger.warning(tag, "The script has no statement to run");
        } else {
            int count = 0;
            for (String statement : script) {
                // Each statement runs on its own, with no transaction opened here; a failing one
                // throws and leaves earlier ones applied unless the caller holds a transaction.
                db.execSQL(statement);
                count++;
            }
            // The count is of statements actually run.
            Logger.info(tag, StringUtils.format("%d statements have been run", count));
        }
    }
}
