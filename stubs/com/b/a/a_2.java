/*
 * Stand-in for the analytics SDK's set-up (a service that can't be had): it keeps the install
 * channel and logs it.
 */
package com.b.a;

import android.util.Log;

public class a_2 {

    private static String channel;

    public static void a(String channel) {
        a_2.channel = channel;
        Log.i("analytics", "channel " + channel);
    }
}
