/*
 * Stand-in for the analytics SDK's set-up (a service that can't be had): it logs the install
 * channel.
 */
package com.b.a;

import android.util.Log;

public class a_2 {

    public static void a(String channel) {
        Log.i("analytics", "channel " + channel);
    }
}
