/*
 * Stand-in for the camera SDK's entry point (the SDK drives a device camera and can't be had):
 * it hands out the plain camera of TuSdkCamera.
 */
package org.lasque.tusdk.core;

import android.content.Context;
import android.view.ViewGroup;

import org.lasque.tusdk.core.utils.hardware.TuSdkCamera;

public class TuSdk {

    /**
     * The plain camera; index 0 is the back camera, 1 the front one. It shows nothing on holder.
     */
    public static TuSdkCamera camera(Context context, int index, ViewGroup holder) {
        return new TuSdkCamera(index);
    }
}
