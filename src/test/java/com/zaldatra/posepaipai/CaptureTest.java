/*
 * Follows a shot from the capture tap until CameraBaseFragment starts CameraPreviewActivity with
 * the saved file's path in ARG_STR. The saved file is then read back for its EXIF fields and
 * pixels. The tests cover the pose id in UserComment, mirroring for the front camera, GPS tags
 * from a stored location, the toast when saving fails, and the preview screen.
 */
package com.zaldatra.posepaipai;

import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Environment;

import com.zaldatra.posepaipai.tool.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    /**
     * Taps capture and runs the host until the camera screen asks for the preview.
     */
    static Intent capture(CameraBaseFragment fragment) throws InterruptedException {
        // Drains any activity start that is already queued, so the intent waited for below is the
        // one the capture starts.
        shadowOf(fragment.getActivity()).getNextStartedActivity();
        Host.click(fragment.getRootView().findViewById(R.id.img7));
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] preview = new Intent[1];
        Host.runUntil(() -> (preview[0] = shadowOf(fragment.getActivity()).getNextStartedActivity()) != null);
        return preview[0];
    }

    static String userComment(String path) throws Exception {
        return new ExifInterface(path).getAttribute("UserComment");
    }

    /**
     * The red of the frame's left half, whether it stands on the left of the saved picture.
     */
    static boolean redOnTheLeft(String path) throws Exception {
        BufferedImage image = ImageIO.read(new File(path));
        // Samples the pixel at x = 4 and half height and takes bits 16 to 23, the red channel; a
        // value above 0x80 counts as red.
        return ((image.getRGB(4, image.getHeight() / 2) >> 16) & 0xff) > 0x80;
    }

    @Test
    public void aShotIsSavedWithItsExifAndOpensInThePreview() throws Exception {
        CameraBaseFragment fragment = CameraScreenTest.launch();
        CameraScreenTest.pick(fragment, CameraScreenTest.pose(7, 0));

        Intent preview = capture(fragment);

        assertEquals(CameraPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("ARG_STR");
        File poseDir = new File(Environment.getExternalStorageDirectory(), "posepaipai");
        assertEquals(poseDir, new File(path).getParentFile());
        // Pose 7, picked before the shot, comes back as the JSON pose id in UserComment.
        assertEquals("{\"pose_id\":7}", userComment(path));
        assertNotNull(new ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME));
        // With no location stored, the photo carries no latitude tag.
        assertNull(new ExifInterface(path).getAttribute(ExifInterface.TAG_GPS_LATITUDE));
        assertTrue(redOnTheLeft(path));
        // The first broadcast asks the media scanner to index the new file, by its path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(path, scan.getData().getPath());
    }

    @Test
    public void aFrontCameraShotIsMirroredAndWithoutAPoseHasPoseIdZero() throws Exception {
        Prefs.setFrontCamera(RuntimeEnvironment.getApplication(), true);
        String path = capture(CameraScreenTest.launch()).getStringExtra("ARG_STR");

        assertEquals("{\"pose_id\":0}", userComment(path));
        // The front camera shot is mirrored, so the red that lies on the left in the back camera
        // shot is not on the left here.
        assertTrue(!redOnTheLeft(path));
    }

    @Test
    public void aStoredLocationIsWrittenWithItsHemispheres() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Writes, as floats, the same keys that Prefs.getLatitude and getLongitude read.
        context.getSharedPreferences("posepaipai", Context.MODE_PRIVATE).edit()
                .putFloat("latitude", 40.7f).putFloat("longitude", -74.0f).apply();
        String path = capture(CameraScreenTest.launch()).getStringExtra("ARG_STR");

        ExifInterface exif = new ExifInterface(path);
        // The negative longitude comes out as the W reference, and getLatLong restores the sign,
        // within 0.1.
        assertEquals("N", exif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF));
        assertEquals("W", exif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF));
        float[] latLong = new float[2];
        assertTrue(exif.getLatLong(latLong));
        assertEquals(40.7, latLong[0], 0.1);
        assertEquals(-74.0, latLong[1], 0.1);
    }

    @Test
    public void aShotThatCannotBeSavedToastsToRetake() throws Exception {
        // A plain file placed where the posepaipai folder should be means the photo cannot be
        // saved there.
        new File(Environment.getExternalStorageDirectory(), "posepaipai").createNewFile();
        CameraBaseFragment fragment = CameraScreenTest.launch();
        Host.click(fragment.getRootView().findViewById(R.id.img7));

        // The toast asks the user to take the shot again.
        assertTrue(Host.runUntil(() -> "出错了，请重新拍".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void thePreviewShowsTheSavedPhotoAndRetakeClosesIt() throws Exception {
        Intent preview = capture(CameraScreenTest.launch());
        CameraPreviewActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class, preview).setup().get();

        // The flipper shows child 1 once the saved photo has loaded; tapping img2 finishes the
        // activity.
        assertTrue(Host.runUntil(() -> activity.mFlipper.getDisplayedChild() == 1));
        Host.click(activity.findViewById(R.id.img2));
        assertTrue(activity.isFinishing());
    }
}
