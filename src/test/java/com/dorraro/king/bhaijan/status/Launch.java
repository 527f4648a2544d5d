/*
 * Test helpers that start the app as its launcher would. A static initializer starts AppsServer on
 * a free port once per JVM, and useAppsServer points the JVM's HTTP proxy at it. splash builds the
 * manifest's launcher activity, opened waits for it to finish and returns the Intent it started,
 * and main builds start from that Intent. Between these steps a test can change the proxy port to
 * alter what the main screen reaches.
 */
package com.dorraro.king.bhaijan.status;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import appsserver.AppsServer;

/** Starts the app as its launcher does, with the apps server replacement behind the JVM's proxy. */
class Launch {
    /**
     * Port 0 lets the OS pick a free port. It is kept as a string because it goes into a system
     * property.
     */
    static final String PORT;

    static {
        try {
            PORT = String.valueOf(AppsServer.start(0).getAddress().getPort());
        } catch (Exception e) {
            // A static initializer can't throw a checked exception, so the server's IOException is
            // wrapped, and the class then fails to load.
            throw new RuntimeException(e);
        }
    }

    static void useAppsServer() {
        // Plain HTTP requests made through the JDK's proxy settings then reach the local server
        // whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", PORT);
    }

    /** The manifest's launcher activity, created and shown. */
    static first_screen_actvt splash() throws Exception {
        useAppsServer();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = launcher.getComponent().getClassName();
        // asSubclass fails at once if the launcher activity is not a first_screen_actvt. setup
        // runs create, start and resume.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(first_screen_actvt.class), launcher).setup().get();
    }

    /** What the splash opens once its wait is over. */
    static Intent opened(Activity splash) {
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    static start main(Intent fromSplash) {
        start main = Robolectric.buildActivity(start.class, fromSplash).setup().get();
        idle();
        return main;
    }

    static start main() throws Exception {
        return main(opened(splash()));
    }

    static void idle() {
        // Runs the tasks due within the next 100 ms of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each pass advances the looper 100 ms and sleeps 20 ms of real time, so work finishing on
        // other threads can land before the next check.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The condition is checked once more, so one that turned true right at the deadline still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
