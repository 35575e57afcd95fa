/*
 * Stand-in for the analytics SDK's screen tracking (a service that can't be had): it logs each
 * pause and resume.
 */
package com.b.a;

import android.app.Activity;
import android.util.Log;

public class b_2 {

    public static void a(Activity activity) {
        Log.i("analytics", "pause " + activity.getClass().getSimpleName());
    }

    public static void b(Activity activity) {
        Log.i("analytics", "resume " + activity.getClass().getSimpleName());
    }
}
