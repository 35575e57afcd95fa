/*
 * Runs a local PoseServer, points Host's proxy at it and launches CameraActivity under
 * Robolectric, printing its visible text. It then follows the chain of started activities,
 * building each from its intent and printing it in turn, and ends when an activity starts nothing
 * more. PoseAllActivity is first run until its flipper leaves child 0, so what gets printed is the
 * screen after loading.
 */
package com.zaldatra.posepaipai;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import poseserver.PoseServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the pose server stand-in: the launcher, then
 * each activity that the app asks for, printing what each screen shows. Not a test: run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer server = PoseServer.start(0);
        // The port is read back from the bound server, so the proxy follows whatever port
        // PoseServer.start(0) ended up with.
        Host.proxyTo(server.getAddress().getPort());
        Activity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        show(activity);
        Intent next;
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is followed exactly once.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = Robolectric.buildActivity(loadClass(next), next).setup().get();
            if (activity instanceof PoseAllActivity) {
                final PoseAllActivity picker = (PoseAllActivity) activity;
                Host.runUntil(new Host.Condition() {
                    @Override
                    public boolean met() {
                        return picker.mFlipper.getDisplayedChild() != 0;
                    }
                });
            }
            show(activity);
        }
        server.stop(0);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> loadClass(Intent intent) throws ClassNotFoundException {
        // Loads the class that the intent names; the unchecked cast holds because only intents for
        // started activities reach this method.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void show(Activity activity) {
        StringBuilder words = new StringBuilder();
        collect(activity.getWindow().getDecorView(), words);
        System.out.println(activity.getClass().getSimpleName() + ":" + words);
    }

    private static void collect(View view, StringBuilder words) {
        // A hidden or gone view is skipped along with its whole subtree, so only text that
        // actually shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            words.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }
}
