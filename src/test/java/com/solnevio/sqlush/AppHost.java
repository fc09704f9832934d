package com.solnevio.sqlush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The Android host's part under Robolectric: starts activities, runs each service the app starts
 * (Robolectric only records a started service) and reads back what the screen shows.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the manifest's launcher activity, as the Android launcher would. */
    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // setPackage limits the lookup to this app, so no other app's launcher activity is picked.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("The manifest declares no launcher activity");
        }
        // The declared name must be an Activity; otherwise asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // setup takes the activity through create, start, postCreate, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Services started during start-up run now, so the screen has its data when returned.
        settle();
        return controller;
    }

    /** Starts the activity that the given activity asked for last, with its intent. */
    public static ActivityController<? extends Activity> follow(Activity from) throws ClassNotFoundException {
        // Takes the intent off the queue; a second call on the same activity sees the next one, or
        // none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new IllegalStateException("No activity was started");
        }
        // Needs an explicit component; an implicit intent has none and fails with
        // NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /**
     * Idles the main looper and runs every service that the app has started, until none is left.
     */
    public static void settle() {
        // Loops because a service's result can post work that starts more services; a service that
        // always starts another never ends the loop.
        while (true) {
            // Idles before reading, so work posted by the last service can start new ones.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started == null) {
                return;
            }
            runService(started);
        }
    }

    private static void runService(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // handleIntent runs onHandleIntent at once; other services only get onStartCommand and
            // are not destroyed.
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService(type.asSubclass(IntentService.class), intent)
                        .create().handleIntent().destroy();
            } else {
                // Flags 0, start id 1.
                Robolectric.buildService(type.asSubclass(android.app.Service.class), intent)
                        .create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts the activity's window shows, a line each; images by their descriptions. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== ").append(activity.getClass().getName()).append(" ==\n");
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A hidden or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones add no line.
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            out.append('[').append(view.getContentDescription()).append("]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Lets the given time pass in frames of 16 ms, as a device's display would: animations run, and
     * each view's scroller (an opening drawer, for one) moves on as drawing would move it.
     */
    public static void runFrames(Activity activity, Duration time) {
        // 16 ms per frame, about 60 a second; one second runs 63 frames, the last starting at 992
        // ms.
        for (long t = 0; t < time.toMillis(); t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Drawing would call computeScroll, and no drawing happens here, so scrollers only
            // move through this call.
            computeScroll(activity.getWindow().getDecorView());
        }
        // Runs the services that the frames' work started.
        settle();
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Marks the application debuggable, as a debug build is; before the screen starts. */
    public static void debuggable() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** Stores a preference, a boolean or a string, as the settings screen does. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        // Any non-Boolean is cast to String, so an Integer throws ClassCastException.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putString(key, (String) value);
        // commit writes at once, so a screen started next reads the value.
        editor.commit();
    }

    /** The user leaves the screen and comes back to it. */
    public static void comeBack(ActivityController<?> controller) {
        // The order Android uses when a stopped activity comes back: pause, stop, restart, start,
        // resume.
        controller.pause().stop().restart().start().resume();
        settle();
    }

    /** The home screen's tile of the given deck. */
    public static View deckTile(Activity home, long deckId) {
        // The fragment's root view, the grid, takes the id of the layout's fragment tag.
        GridView grid = (GridView) home.findViewById(R.id.fragment_DeckSelection);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Child i shows adapter position firstVisible + i; only shown tiles are searched, so a
            // deck scrolled off screen fails.
            if (grid.getItemIdAtPosition(grid.getFirstVisiblePosition() + i) == deckId) return grid.getChildAt(i);
        }
        throw new AssertionError("Deck " + deckId + " is not shown");
    }

    /** A tap on the given deck's tile. */
    public static void tapDeck(Activity home, long deckId) {
        View tile = deckTile(home, deckId);
        GridView grid = (GridView) tile.getParent();
        // The deck id goes in as the row id, as a touch on the tile would report it.
        grid.performItemClick(tile, grid.getPositionForView(tile), deckId);
    }

    /** The position of the home screen's drawer row with the given id. */
    public static int drawerRow(DeckSelectionActivity home, int drawerId) {
        ListView list = (ListView) home.drawerMenu.getMenuView();
        for (int i = 0; i < list.getCount(); i++) {
            // Every row must hold a DrawerMenuItem, or the cast throws.
            if (((DrawerMenuItem) list.getItemAtPosition(i)).getId() == drawerId) return i;
        }
        throw new AssertionError("No drawer row " + drawerId);
    }

    /** A tap on the drawer row with the given id. */
    public static void tapDrawerRow(DeckSelectionActivity home, int drawerId) {
        ListView list = (ListView) home.drawerMenu.getMenuView();
        int i = drawerRow(home, drawerId);
        // The child index is relative to the first visible row; a row scrolled off screen gives a
        // null view.
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, drawerId);
    }
}
