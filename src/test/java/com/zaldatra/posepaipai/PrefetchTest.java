/*
 * Runs the prefetch service's work on the test thread and checks what it leaves in the disk cache
 * "posepaipai". The pose list JSON is stored under the key "posepaipai", and each image under its
 * URL. On Wi-Fi the list and all four images of every pose must be stored, and the picker must
 * then load and show a thumbnail after the server has stopped. Without Wi-Fi the list key stays
 * empty.
 */
package com.zaldatra.posepaipai;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;
import com.zaldatra.posepaipai.tool.cache.DiskCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import poseserver.PoseServer;

@RunWith(RobolectricTestRunner.class)
public class PrefetchTest {

    /**
     * The prefetch's work, as its worker thread runs it.
     */
    static void prefetch() {
        // Calling onHandleIntent directly makes the work finish before prefetch returns, so the
        // cache can be checked at once.
        Robolectric.buildService(PrestrainPoseService.class).create().get().onHandleIntent(new Intent());
    }

    @Test
    public void onWifiThePrefetchStoresTheListAndEveryImageSoThePickerWorksOffline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Sets a connected Wi-Fi network as the active one, which the prefetch needs before it
        // stores anything.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        HttpServer server = PoseServer.start(0);
        Host.proxyTo(server.getAddress().getPort());
        prefetch();
        // The server stops here, so any content the picker shows later has to come from the cache.
        server.stop(0);

        DiskCache cache = new DiskCache(context, "posepaipai");
        // The stored text is the whole response wrapper, parsed with the same generic type that
        // PoseListTypeToken supplies to the app.
        ResponseResult<PoseListEntity> result = new com.google.gson.Gson().fromJson(cache.get("posepaipai"),
                new PoseListTypeToken(null).getType());
        List<PoseEntity> poses = result.getData().getList();
        // The pose server's list holds five poses.
        assertEquals(5, poses.size());
        for (PoseEntity pose : poses) {
            assertTrue(cache.contains(pose.getPreview()));
            assertTrue(cache.contains(pose.getPoseImage()));
            assertTrue(cache.contains(pose.getTipsImage()));
            assertTrue(cache.contains(pose.getPreViewSmall()));
        }

        // With no server left, reaching child 1 and drawing a thumbnail shows the picker worked
        // from the cache alone.
        PoseAllActivity activity = PosePickerTest.open();
        assertEquals(1, activity.mFlipper.getDisplayedChild());
        ImageView thumbnail = PosePickerTest.grid(activity, 0).getChildAt(0).findViewById(R.id.img1);
        assertTrue(Host.runUntil(() -> thumbnail.getDrawable() != null));
    }

    @Test
    public void onAMobileNetworkThePrefetchStoresNothing() throws Exception {
        HttpServer server = PoseServer.start(0);
        Host.proxyTo(server.getAddress().getPort());
        prefetch();
        server.stop(0);

        // The network was not set to Wi-Fi, so even the list was not stored.
        assertNull(new DiskCache(RuntimeEnvironment.getApplication(), "posepaipai").get("posepaipai"));
    }
}
