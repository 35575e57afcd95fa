/*
 * Drives the pose picker, PoseAllActivity, against a PoseServer started on a free port for each
 * test, which the app reaches through the JVM HTTP proxy settings. The helpers chain together:
 * open waits until the flipper leaves child 0, grid finds a page's PoseFragment and waits for its
 * grid to lay out, details taps a grid cell and waits for the details list, and shownPose reads
 * the pose at the top of that list. In these tests flipper child 1 is the content and child 2 the
 * retry view. Host.click idles the main looper after each tap, so toasts and fragment changes can
 * be checked straight after it.
 */
package com.zaldatra.posepaipai;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.sun.net.httpserver.HttpServer;
import com.zaldatra.posepaipai.entity.PoseCategoryNewsBean;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.tool.DateUtils;
import com.zaldatra.posepaipai.tool.FileUtils;
import com.zaldatra.posepaipai.tool.Prefs;
import com.zaldatra.posepaipai.tool.cache.DiskCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import poseserver.PoseServer;

@RunWith(RobolectricTestRunner.class)
public class PosePickerTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; proxyTo then sends the app's HTTP requests to
        // it, whatever host they name.
        server = PoseServer.start(0);
        Host.proxyTo(server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Opens the picker and runs the host until it leaves its loading view.
     */
    static PoseAllActivity open() throws InterruptedException {
        PoseAllActivity activity = Robolectric.buildActivity(PoseAllActivity.class).setup().get();
        // The result of runUntil is ignored, so after ten seconds open returns even if loading has
        // not finished; callers check the displayed child themselves.
        Host.runUntil(() -> activity.mFlipper.getDisplayedChild() != 0);
        return activity;
    }

    static GridView grid(PoseAllActivity activity, int page) throws InterruptedException {
        // This is the tag FragmentPagerAdapter gives each page, built from the pager's view id and
        // the page position, so page 1 is the second tab.
        PoseFragment fragment = (PoseFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        // Cells exist as children only after the grid lays out, and callers then use getChildAt.
        Host.runUntil(() -> fragment.mList.getChildCount() > 0);
        return fragment.mList;
    }

    static PoseDetailsFragment details(PoseAllActivity activity, int index) throws InterruptedException {
        // The index counts cells in the grid of page 0 only.
        Host.click(grid(activity, 0).getChildAt(index));
        PoseDetailsFragment details = (PoseDetailsFragment) activity.getSupportFragmentManager().findFragmentByTag("details");
        Host.runUntil(() -> details.mList.getChildCount() > 0);
        return details;
    }

    static int shownPose(PoseDetailsFragment details) {
        // The details list shows one pose at a time, so its first visible position is the index,
        // within the category, of the pose on screen.
        return ((LinearLayoutManager) details.mList.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void thePickerShowsTheServersCategoriesAsTabsOverPoseGrids() throws Exception {
        // A cached list that cannot be parsed is fetched anew.
        new DiskCache(RuntimeEnvironment.getApplication(), "posepaipai").put("posepaipai", "{\"ret\":");
        PoseAllActivity activity = open();

        // The unreadable cached list did not leave the picker on its retry view.
        assertEquals(1, activity.mFlipper.getDisplayedChild());
        assertEquals(3, activity.pagerAdapter.getCount());
        assertEquals("坐姿", activity.pagerAdapter.getPageTitle(1));
        assertEquals(2, grid(activity, 0).getCount());
        // No read times were stored beforehand, so a first sighting marks no tab as unread.
        assertFalse(activity.mPagerSlidingTabStrip.isTabUnread(1));
    }

    @Test
    public void anErrorShowsTheRetryViewAndRetryFetchesAgain() throws Exception {
        // This server answers one request with a nonzero ret. The picker must show that msg in a
        // toast and switch to the retry view.
        MockWebServer failing = new MockWebServer();
        failing.enqueue(new MockResponse().setBody("{\"ret\":1,\"msg\":\"服务维护中\"}"));
        failing.start();
        Host.proxyTo(failing.getPort());
        PoseAllActivity activity = open();
        // The failing server is shut down after the first load, so the retry can only succeed once
        // the proxy points back at PoseServer.
        failing.shutdown();

        assertEquals(2, activity.mFlipper.getDisplayedChild());
        assertEquals("服务维护中", ShadowToast.getTextOfLatestToast());
        Host.proxyTo(server.getAddress().getPort());
        Host.click(activity.findViewById(R.id.btnload));
        assertTrue(Host.runUntil(() -> activity.mFlipper.getDisplayedChild() == 1));
    }

    @Test
    public void aTapOutsideTheWorkAreaClosesThePicker() throws Exception {
        PoseAllActivity activity = open();

        // A tap inside the work area must leave the picker open, while a tap on the root around it
        // finishes it.
        Host.click(activity.findViewById(R.id.work_area));
        assertFalse(activity.isFinishing());
        Host.click(activity.findViewById(R.id.root));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGridShowsResizedThumbnailsStoresThemAndATapOpensTheDetails() throws Exception {
        PoseAllActivity activity = open();
        ImageView thumbnail = grid(activity, 0).getChildAt(1).findViewById(R.id.img1);
        // The thumbnail is requested at 240 by 240 through query parameters, and the full URL,
        // query included, is both the view's tag and the disk cache key.
        String url = "http://poses.example/images/preview2.png?w=240&h=240";

        assertEquals(url, thumbnail.getTag());
        assertTrue(Host.runUntil(() -> thumbnail.getDrawable() != null));
        assertTrue(new DiskCache(activity, "posepaipai").contains(url));
        PoseDetailsFragment details = details(activity, 1);
        // The details open at the tapped pose, index 1, not at the start of the category.
        assertEquals(1, shownPose(details));
        Host.click(details.mClose);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("details"));
    }

    @Test
    public void theDetailsPageThroughTheCategoryAndAPickReturnsThePose() throws Exception {
        PoseAllActivity activity = open();
        PoseDetailsFragment details = details(activity, 0);

        // Page 0 holds two poses. Left at index 0 and right at index 1 only show a toast, and the
        // other taps move one pose.
        Host.click(details.getDialog().findViewById(R.id.left));
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        Host.click(details.getDialog().findViewById(R.id.right));
        assertTrue(Host.runUntil(() -> shownPose(details) == 1));
        Host.click(details.getDialog().findViewById(R.id.right));
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
        Host.click(details.getDialog().findViewById(R.id.left));
        assertTrue(Host.runUntil(() -> shownPose(details) == 0));

        // Picking gives result code 100 with the chosen PoseEntity under ARG_OBJ, and the picker
        // finishes.
        Host.click(details.mList.getChildAt(0).findViewById(R.id.linear1));
        assertEquals(100, shadowOf(activity).getResultCode());
        PoseEntity pose = shadowOf(activity).getResultIntent().getParcelableExtra("ARG_OBJ");
        assertEquals(1, pose.getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerPosesMarkTheirCategoryAndTheCameraBadgeUntilTheTabIsShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The stored time for the first category is later than every pose, and the one for the
        // second is older than its newest pose, so only the second should count as new.
        long seen = DateUtils.parseDateToMillis("2026-11-20 09:30:00");
        long older = DateUtils.parseDateToMillis("2026-10-08 03:45:00");
        long newest = DateUtils.parseDateToMillis("2026-11-11 11:11:00");
        FileUtils.writePoseData(context, "[{\"name\":\"站姿\",\"createTime\":" + seen
                + "},{\"name\":\"坐姿\",\"createTime\":" + older + "}]");

        Robolectric.buildActivity(CameraActivity.class).setup();
        // Starting the camera screen fetches the list and sets the pose-new flag, which then shows
        // the badge on a newly launched camera screen.
        assertTrue(Host.runUntil(() -> Prefs.isPoseNew(context)));
        assertEquals(View.VISIBLE, CameraScreenTest.launch().mPoseNew.getVisibility());

        PoseAllActivity activity = open();
        assertFalse(activity.mPagerSlidingTabStrip.isTabUnread(0));
        assertTrue(activity.mPagerSlidingTabStrip.isTabUnread(1));
        // Showing tab 1 clears its unread mark and stores that category's newest pose time in
        // place of the older one.
        activity.mViewPager.setCurrentItem(1);
        assertFalse(activity.mPagerSlidingTabStrip.isTabUnread(1));
        PoseCategoryNewsBean sitting = FileUtils.readPoseCategories(context).get(1);
        assertEquals("坐姿", sitting.getName());
        assertEquals(newest, sitting.getCreateTime());
    }
}
