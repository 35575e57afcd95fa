/*
 * Reads and writes flags in one private SharedPreferences file named "posepaipai". Each getter
 * falls back to false or 0 when its key was never written, and the two guide setters can only set
 * their flag to true.
 */
package com.zaldatra.posepaipai.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and flags.
 */
public class Prefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("posepaipai", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the next read through prefs already sees the
        // new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean isFrontCamera(Context context) {
        return prefs(context).getBoolean("front_camera", false);
    }

    public static void setFrontCamera(Context context, boolean front) {
        put(context, "front_camera", front);
    }

    public static boolean isFlashOn(Context context) {
        return prefs(context).getBoolean("flash_on", false);
    }

    public static void setFlashOn(Context context, boolean on) {
        put(context, "flash_on", on);
    }

    public static boolean isCameraGuideShown(Context context) {
        return prefs(context).getBoolean("camera_guide_shown", false);
    }

    public static void setCameraGuideShown(Context context) {
        // No method here sets this flag back to false, so once shown the guide stays marked for as
        // long as the stored data lasts.
        put(context, "camera_guide_shown", true);
    }

    public static boolean isPoseGuideShown(Context context) {
        return prefs(context).getBoolean("pose_guide_shown", false);
    }

    public static void setPoseGuideShown(Context context) {
        put(context, "pose_guide_shown", true);
    }

    /**
     * Whether any pose category has poses newer than the ones already seen.
     */
    public static boolean isPoseNew(Context context) {
        return prefs(context).getBoolean("has_new", false);
    }

    public static void setHasNew(Context context, boolean hasNew) {
        put(context, "has_new", hasNew);
    }

    /**
     * The stored location, 0 when there is none.
     */
    public static double getLatitude(Context context) {
        // The value is kept as a float and widened to double, so a stored 40.7f reads back as
        // about 40.7000008 rather than exactly 40.7.
        return prefs(context).getFloat("latitude", 0);
    }

    public static double getLongitude(Context context) {
        return prefs(context).getFloat("longitude", 0);
    }
}
