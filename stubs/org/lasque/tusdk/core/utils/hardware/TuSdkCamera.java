/*
 * Stand-in for the camera SDK's camera (a device): a plain camera that keeps its state and, on
 * capture, "takes" a frame in two coloured halves, so that a mirrored picture shows. Settings that
 * a plain camera lacks (focus, sounds, release) are taken and ignored.
 */
package org.lasque.tusdk.core.utils.hardware;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;

public class TuSdkCamera {

    public interface TuSdkCameraListener {
        void onCameraStateChanged(TuSdkCamera camera, CameraState state);

        void onCameraTakedPicture(TuSdkCamera camera, TuSdkResult result);
    }

    public enum CameraState {
    }

    private static final int WIDTH = 64;
    private static final int HEIGHT = 48;

    private int index;
    private boolean running;
    private String flashMode;
    private TuSdkCameraListener listener;

    public TuSdkCamera(int index) {
        this.index = index;
    }

    public void setFocusTouchView(int layoutId) {
    }

    public void setFlashMode(String mode) {
        flashMode = mode;
    }

    public void setCameraListener(TuSdkCameraListener listener) {
        this.listener = listener;
    }

    public void setEnableCaptureSound(boolean enable) {
    }

    public void setEnableFocusBeep(boolean enable) {
    }

    public void setAutoReleaseAfterCaptured(boolean enable) {
    }

    public void setEnableContinueFoucs(boolean enable) {
    }

    public void cancelAutoFocus() {
    }

    public void start() {
        running = true;
    }

    public void release() {
        running = false;
    }

    public void rotateCamera() {
        index = 1 - index;
    }

    /**
     * The frame's left half is red and its right half blue; the listener gets it on the main
     * thread.
     */
    public void captureImage() {
        int[] pixels = new int[WIDTH * HEIGHT];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = i % WIDTH < WIDTH / 2 ? Color.RED : Color.BLUE;
        }
        final TuSdkResult result = new TuSdkResult();
        result.image = Bitmap.createBitmap(pixels, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCameraTakedPicture(TuSdkCamera.this, result);
            }
        });
    }
}
