/*
 * Stand-in for the camera SDK's capture result: the picture that the camera took.
 */
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

public class TuSdkResult {
    public Bitmap image;
}
