package com.zaldatra.posepaipai;

import android.os.Looper;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests: points the app's HTTP at a local server's port and runs the main looper
 * while background work finishes.
 */
public class Host {

    public interface Condition {
        boolean met();
    }

    public static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * A user's tap: the click, then the main looper runs, as it does between two taps.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until condition holds, for ten seconds at most.
     */
    public static boolean runUntil(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
