/*
 * Checks three rules. The first is the message each kind of failure gives when the pose list is
 * requested. The second is when a category, and the camera's pose-new flag, count as having newer
 * poses. The third is how HttpHelper adds query parameters to a URL that may already have a query.
 * For the errors, error runs PoseListOnSubscribe synchronously into a TestSubscriber and returns
 * the message of its first error. The category test runs its three stages in order, because each
 * builds on the read times stored by the one before.
 */
package com.zaldatra.posepaipai;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;

import com.google.gson.Gson;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.zaldatra.posepaipai.entity.PoseCategoryEntity;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.net.HttpHelper;
import com.zaldatra.posepaipai.tool.FileUtils;
import com.zaldatra.posepaipai.tool.PoseCategoryUtils;
import com.zaldatra.posepaipai.tool.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The call must emit an error, or get(0) throws IndexOutOfBoundsException.
     */
    static String error(BaseActivity activity) {
        TestSubscriber<PoseListEntity> subscriber = new TestSubscriber<>();
        new PoseListOnSubscribe(activity).call(subscriber);
        return subscriber.getOnErrorEvents().get(0).getMessage();
    }

    @Test
    public void theListRequestReportsEachFailureWithItsMessage() throws Exception {
        // The activity is only created, to serve as the context for requests and the network
        // check.
        BaseActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class,
                new Intent().putExtra("ARG_STR", "none.jpg")).create().get();
        MockWebServer server = new MockWebServer();
        // The three queued answers are used in order by the next three error calls: an empty body,
        // a body that is not JSON, and a nonzero ret with its own msg.
        server.enqueue(new MockResponse().setBody(""));
        server.enqueue(new MockResponse().setBody("not json"));
        server.enqueue(new MockResponse().setBody("{\"ret\":3,\"msg\":\"签名错误\"}"));
        server.start();
        Host.proxyTo(server.getPort());

        assertEquals("请求异常", error(activity));
        assertEquals("数据异常", error(activity));
        assertEquals("签名错误", error(activity));
        server.shutdown();
        // With no active network the network message is expected; the server is already shut down.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("请检查你的网络", error(activity));
    }

    /**
     * Two poses, one per category, in the order standing then sitting, so index 0 is the first
     * category and index 1 the second.
     */
    static PoseListEntity list(String standingTime, String sittingTime) {
        return new Gson().fromJson("{\"categories\":[\"站姿\",\"坐姿\"],\"list\":["
                + "{\"id\":1,\"category\":\"站姿\",\"create_time\":\"" + standingTime + "\"},"
                + "{\"id\":2,\"category\":\"坐姿\",\"create_time\":\"" + sittingTime + "\"}]}", PoseListEntity.class);
    }

    @Test
    public void aFirstSightIsNotNewANewerPoseIsUntilItsCategoryIsRead() {
        Context context = RuntimeEnvironment.getApplication();
        // With no stored times yet, the first build marks nothing new and leaves the pose-new flag
        // off.
        List<PoseCategoryEntity> categories = PoseCategoryUtils.buildCategories(context,
                list("2026-11-01 10:00:00", "2026-11-02 09:00:00"));
        assertFalse(categories.get(0).isHasNew() || categories.get(1).isHasNew());
        assertFalse(Prefs.isPoseNew(context));

        // Only the sitting pose is later than on the first build, so only category 1 becomes new
        // and the flag turns on.
        PoseListEntity newer = list("2026-11-01 10:00:00", "2026-11-02 12:30:00");
        categories = PoseCategoryUtils.buildCategories(context, newer);
        assertFalse(categories.get(0).isHasNew());
        assertTrue(categories.get(1).isHasNew());
        assertTrue(Prefs.isPoseNew(context));
        // The parcel round trip must keep both the new flag and the name.
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(categories);
        parcel.setDataPosition(0);
        List<PoseCategoryEntity> parceled = parcel.createTypedArrayList(PoseCategoryEntity.CREATOR);
        assertTrue(parceled.get(1).isHasNew());
        assertEquals("坐姿", parceled.get(1).getName());

        // Marking the category read returns true here, and the same list then yields no new
        // category and clears the flag.
        assertTrue(PoseCategoryUtils.markCategoryRead(context, "坐姿"));
        categories = PoseCategoryUtils.buildCategories(context, newer);
        assertFalse(categories.get(1).isHasNew());
        assertFalse(Prefs.isPoseNew(context));
        PoseCategoryUtils.updateNewFlags(context, newer);
        // updateNewFlags stores one entry per category of the list, which is two here.
        assertEquals(2, FileUtils.readPoseCategories(context).size());
    }

    @Test
    public void aQueryIsJoinedWithQuestionMarkOrAmpersand() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("one"));
        server.enqueue(new MockResponse().setBody("two"));
        server.start();

        // A URL without a query gets the parameter after a question mark.
        assertEquals("one", new HttpHelper().get(server.url("/list").toString(), Collections.singletonMap("page", "1")));
        assertEquals("/list?page=1", server.takeRequest().getPath());
        // A URL that already has a query gets the parameter after an ampersand. takeRequest
        // returns the requests in the order they were sent.
        assertEquals("two", new HttpHelper().get(server.url("/list?page=1").toString(), Collections.singletonMap("size", "2")));
        assertEquals("/list?page=1&size=2", server.takeRequest().getPath());
        server.shutdown();
    }
}
