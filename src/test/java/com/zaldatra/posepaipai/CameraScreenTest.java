/*
 * Drives CameraBaseFragment inside a Robolectric CameraActivity. The tests check that saved Prefs
 * choices come back on start, and that flash and switch taps change both Prefs and the fragment's
 * camera object. A picked pose sets the slider and its tips and effect overlays, and pose images
 * load through a local PoseServer into the fragment's disk cache. Each Robolectric test starts
 * with fresh preferences, which is why the flash starts "off" with no setup.
 */
package com.zaldatra.posepaipai;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.tool.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import poseserver.PoseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    static CameraBaseFragment launch() {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // onCreate adds the fragment under R.id.container, so it can be found there once setup()
        // has run.
        return (CameraBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static Object camera(CameraBaseFragment fragment, String field) {
        // Reads a field of the fragment's private camera object by reflection. In these tests
        // "index" is 0 for the default and 1 after choosing the front camera, and "flashMode" is
        // "off" or "on".
        return ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "camera"), field);
    }

    /**
     * A pose whose tips URL is its own: Glide joins a load of the same URL that an earlier test
     * left unfinished.
     */
    static PoseEntity pose(int id, int orientation) {
        return new com.google.gson.Gson().fromJson("{\"id\":" + id + ",\"pose_orientation\":" + orientation
                + ",\"preview\":\"http://poses.example/images/preview1.png\""
                + ",\"tips_image\":\"http://poses.example/images/tips.png?pose=" + id + "\""
                + ",\"pose_image\":\"http://poses.example/images/pose1.png\"}", PoseEntity.class);
    }

    /**
     * The picker's answer to the camera screen, as the host hands it back.
     */
    static void pick(CameraBaseFragment fragment, PoseEntity pose) {
        // receiveResult delivers the result as the framework would, with request code 100 and the
        // pose in the ARG_OBJ extra.
        shadowOf(fragment.getActivity()).receiveResult(new Intent(fragment.getActivity(), PoseAllActivity.class),
                100, new Intent().putExtra("ARG_OBJ", pose));
    }

    @Test
    public void startShowsTheCameraWithSavedChoicesAndOpensThePicker() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.setFrontCamera(context, true);
        Prefs.setFlashOn(context, true);
        Prefs.setHasNew(context, true);
        CameraBaseFragment fragment = launch();

        assertEquals(1, camera(fragment, "index"));
        assertEquals("on", camera(fragment, "flashMode"));
        assertEquals(true, camera(fragment, "running"));
        assertEquals(R.drawable.btn_cam_flash_auto, shadowOf(fragment.mFlash.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, fragment.mPoseNew.getVisibility());
        ViewGroup root = fragment.getRootView();
        // The camera guide stub has been inflated, so its id is no longer found, and the guide now
        // sits as the root's second-to-last child.
        assertNull(root.findViewById(R.id.vs_func_guide_camera));
        View guide = root.getChildAt(root.getChildCount() - 2);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // Tapping the guide both hides it and opens the pose picker.
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(PoseAllActivity.class.getName(), next.getComponent().getClassName());

        CameraBaseFragment again = launch();
        // On the second launch the stub is still uninflated, so the guide shows only once.
        assertNotNull(again.getRootView().findViewById(R.id.vs_func_guide_camera));
    }

    @Test
    public void flashFlipsTheSavedFlagTheIconAndTheCamera() {
        CameraBaseFragment fragment = launch();
        assertEquals(View.GONE, fragment.mPoseNew.getVisibility());
        assertEquals("off", camera(fragment, "flashMode"));

        Host.click(fragment.mFlash);

        assertTrue(Prefs.isFlashOn(fragment.getActivity()));
        assertEquals("on", camera(fragment, "flashMode"));
        assertEquals(R.drawable.btn_cam_flash_auto, shadowOf(fragment.mFlash.getBackground()).getCreatedFromResId());
    }

    @Test
    public void switchFlipsTheSavedChoiceAndRotatesTheCamera() {
        CameraBaseFragment fragment = launch();
        assertEquals(0, camera(fragment, "index"));

        Host.click(fragment.getRootView().findViewById(R.id.img3));

        assertTrue(Prefs.isFrontCamera(fragment.getActivity()));
        assertEquals(1, camera(fragment, "index"));
    }

    @Test
    public void aPickedPoseShowsItsGuideOnceAndTheMenuInTipsMode() {
        CameraBaseFragment fragment = launch();
        // The first pick, pose 7 with orientation 0, opens the menu at the 32 stop showing tips.
        // It also inflates the pose guide stub and records it as shown.
        pick(fragment, pose(7, 0));

        assertEquals(View.VISIBLE, fragment.mMenu.getVisibility());
        assertEquals(32, fragment.mSeekBar.getProgress());
        assertEquals(View.VISIBLE, fragment.mPoseTips.getVisibility());
        assertEquals(View.GONE, fragment.mPoseEffect.getVisibility());
        assertNull(fragment.getRootView().findViewById(R.id.vs_func_guide_pose_effect));
        assertTrue(Prefs.isPoseGuideShown(fragment.getActivity()));

        Host.click(fragment.getRootView().findViewById(R.id.slide_right));
        // slide_right moves to the 65 stop. There the effect image shows, square at the screen
        // width and turned 90 degrees for this orientation-0 pose.
        assertEquals(65, fragment.mSeekBar.getProgress());
        assertEquals(View.VISIBLE, fragment.mPoseEffect.getVisibility());
        int width = App.getInstance().getScreenWidth();
        assertEquals(width, fragment.mEffectImage.getLayoutParams().width);
        assertEquals(width, fragment.mEffectImage.getLayoutParams().height);
        assertEquals(90f, fragment.mEffectImage.getRotation(), 0f);

        Host.click(fragment.getRootView().findViewById(R.id.slide_left));
        // slide_left goes all the way down to 0, where neither overlay shows.
        assertEquals(0, fragment.mSeekBar.getProgress());
        assertEquals(View.GONE, fragment.mPoseTips.getVisibility());
        assertEquals(View.GONE, fragment.mPoseEffect.getVisibility());

        Host.click(fragment.mPose);
        pick(fragment, pose(8, 90));
        // A new pick, made after tapping mPose, puts the slider back at 32 even though it was at
        // 0.
        assertEquals(32, fragment.mSeekBar.getProgress());
    }

    @Test
    public void theSliderSnapsAtHalfwayBetweenItsStops() {
        CameraBaseFragment fragment = launch();
        pick(fragment, pose(7, 90));
        // Each pair is a dragged value and the stop it must settle on: 15 falls to 0, 16 rises to
        // 32, 47 falls back to 32 and 48 moves on to 65. So the switch points lie between 15 and
        // 16 and between 47 and 48.
        int[][] cases = {{15, 0}, {16, 32}, {47, 32}, {48, 65}};
        for (int[] c : cases) {
            fragment.onProgressChanged(fragment.mSeekBar, c[0], true);
            fragment.onStopTrackingTouch(fragment.mSeekBar);
            assertEquals(c[1], fragment.mSeekBar.getProgress());
            // Only the 32 stop shows tips, and only the 65 stop shows the effect.
            assertEquals(c[1] == 32, fragment.mPoseTips.getVisibility() == View.VISIBLE);
            assertEquals(c[1] == 65, fragment.mPoseEffect.getVisibility() == View.VISIBLE);
        }
        // A pose with orientation 90 leaves the effect image unrotated, whereas orientation 0 gave
        // 90 degrees.
        assertEquals(0f, fragment.mEffectImage.getRotation(), 0f);
        assertFalse(fragment.mPoseTips.getVisibility() == View.VISIBLE);
    }

    @Test
    public void poseImagesLoadFromTheirUrlGetStoredAndThenLoadFromTheCache() throws Exception {
        HttpServer server = PoseServer.start(0);
        Host.proxyTo(server.getAddress().getPort());
        CameraBaseFragment fragment = launch();
        pick(fragment, pose(4, 0));
        String tips = "http://poses.example/images/tips.png?pose=4";
        // Waits until the tips image is both stored under its URL and shown; the full URL, ?pose=4
        // included, is the key that DiskCache hashes.
        assertTrue(Host.runUntil(() -> fragment.diskCache.contains(tips) && fragment.mTips1.getDrawable() != null));
        server.stop(0);

        // The server is stopped by now, so the new launch can show the same tips image only from
        // the disk cache.
        CameraBaseFragment offline = launch();
        pick(offline, pose(4, 0));
        assertTrue(Host.runUntil(() -> offline.mTips1.getDrawable() != null));
    }
}
