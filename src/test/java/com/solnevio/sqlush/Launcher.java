package com.solnevio.sqlush;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app under Robolectric as the Android launcher would, prints what its first screen
 * shows and, with -Dscreenshot=FILE, saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    public static void main(String[] args) {
        // The one test runs through JUnitCore, so Robolectric also starts when the class is run
        // from main.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon: the exit ends the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity activity = AppHost.launch().get();
        // The time a device's display takes to show the first screen's animations (the drawer the
        // first start's tutorial opens).
        AppHost.runFrames(activity, Duration.ofSeconds(2));
        System.out.print(AppHost.describe(activity));
        // Without -Dscreenshot no picture is saved.
        String screenshot = System.getProperty("screenshot");
        if (screenshot != null) {
            AppHost.screenshot(activity, new File(screenshot));
        }
    }
}
