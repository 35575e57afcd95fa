/*
 * Shows every pose category as a tab in a ViewPager and returns the pose the user picks. On
 * start-up it reads the list from the disk cache, or from the network through
 * BaseActivity.loadPoseList when the cache is empty or unusable, and showPoses builds the tabs.
 * The ViewFlipper shows child 0 while fetching, child 1 once the tabs are built and child 2 after
 * a load error. PoseEvents arrive over EventBus: a preview opens PoseDetailsFragment, and a
 * selection returns the pose and finishes.
 */
package com.zaldatra.posepaipai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zaldatra.posepaipai.adapter.CategoryPagerAdapter;
import com.zaldatra.posepaipai.entity.PoseCategoryEntity;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;
import com.zaldatra.posepaipai.tool.PoseCategoryUtils;
import com.zaldatra.posepaipai.tool.PoseViewMode;
import com.zaldatra.posepaipai.tool.cache.DiskCache;
import com.zaldatra.posepaipai.widget.pageindicator.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoseAllActivity extends BaseActivity {

    /**
     * This is null when the cache could not be opened, and loadPoses then goes straight to the
     * network.
     */
    private DiskCache cache;

    @InjectView(R.id.viewflipper)
    ViewFlipper mFlipper;
    @InjectView(R.id.pagerSlidingTabStrip)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    @InjectView(R.id.pose_title)
    TextView mPoseTitle;
    CategoryPagerAdapter pagerAdapter;

    /**
     * Uses the JSON cached under "posepaipai" when present and goes to the network when it is null
     * or empty, or when it cannot be read or parsed into a list with ret 0.
     */
    private void loadPoses() {
        mPoseTitle.getPaint().setFakeBoldText(true);

        String json = null;
        try {
            if (cache != null)
                json = cache.get("posepaipai");
            if (!TextUtils.isEmpty(json)) {
                ResponseResult<PoseListEntity> result = gson.fromJson(json, new CachedPoseListTypeToken(this).getType());
                if (result != null && result.getRet() == 0) {
                    showPoses(result.getData());
                } else {
                    fetchPoses();
                }
            } else {
                fetchPoses();
            }

        } catch (Exception e) {
            fetchPoses();
        }
        // The listener is attached on both the cache path and the network path. On the network
        // path it is attached before any adapter exists, because fetchPoses only starts an
        // asynchronous load.
        mViewPager.addOnPageChangeListener(new PoseAllPageChangeListener(this));
    }

    /**
     * PoseAllCallback also calls this after a successful fetch. A null category list changes
     * nothing and leaves the flipper where it was. For three categories where only the second has
     * new poses, prompts is [false, true, false].
     */
    void showPoses(PoseListEntity data) {
        List<PoseCategoryEntity> categories = PoseCategoryUtils.buildCategories(this, data);
        if (categories != null) {
            int length = categories.size();
            boolean[] prompts = new boolean[length];
            for (int i = 0; i < length; i++) {
                prompts[i] = categories.get(i).isHasNew();
            }

            mFlipper.setDisplayedChild(1);
            pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categories);
            mViewPager.setAdapter(pagerAdapter);
            mPagerSlidingTabStrip.setViewPager(mViewPager);
            mPagerSlidingTabStrip.setPrompts(prompts);
            // 判断第一个布局是否有new标签
            if (length > 0 && mPagerSlidingTabStrip.isTabUnread(0)) {
                // Tab 0 is visible without any page change, so its flag is cleared and its
                // category is stored as read here.
                mPagerSlidingTabStrip.clearTabUnread(0);
                PoseCategoryUtils.markCategoryRead(this, pagerAdapter.getCategory(0).getName());
            }
        }
    }

    private void fetchPoses() {
        loadPoseList(new PoseAllCallback(this));
    }

    @OnClick(R.id.root)
    void close() {
        finish();
    }

    /**
     * The listener makes the view clickable, so it consumes its own taps, and a tap on it never
     * triggers the close bound to root.
     */
    @OnClick(R.id.work_area)
    void workArea() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up views in it.
        // super.onCreate has already created gson, which loadPoses needs.
        setContentView(R.layout.activity_pose_all);
        ButterKnife.inject(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            cache = new DiskCache(this, "posepaipai");
        } catch (IOException ignored) {
            cache = null;
        }
        loadPoses();
    }

    private PoseDetailsFragment detailsFragment;

    /**
     * EventBus calls this only between onStart and onStop. A selection dismisses any open details
     * dialog, returns the pose under ARG_OBJ with result code 100, and finishes.
     */
    public void onEvent(PoseEvent event) {
        switch (event.type) {
            case POSE_SELECTED:
                if (detailsFragment != null) {
                    detailsFragment.dismiss();
                }
                Intent intent = new Intent();
                intent.putExtra("ARG_OBJ", event.pose);
                setResult(100, intent);
                close();
                break;
            case POSE_PREVIEW:
                detailsFragment = PoseDetailsFragment.newInstance(event.poses, event.index);
                detailsFragment.show(getSupportFragmentManager(), "details");
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * onEvent reads pose for POSE_SELECTED and reads poses with index for POSE_PREVIEW. Each
     * constructor fills only its own fields and leaves the rest null or 0.
     */
    public static class PoseEvent {
        PoseViewMode type;
        PoseEntity pose;
        ArrayList<PoseEntity> poses;
        int index;

        public PoseEvent(PoseViewMode type, PoseEntity pose) {
            this.type = type;
            this.pose = pose;
        }

        public PoseEvent(PoseViewMode type, ArrayList<PoseEntity> poses, int index) {
            this.type = type;
            this.poses = poses;
            this.index = index;
        }
    }

    @OnClick(R.id.btnload)
    void reLoad() {
        // Child 0 is shown while the fetch runs, and the callback then switches to child 1 or
        // child 2.
        mFlipper.setDisplayedChild(0);
        fetchPoses();
    }
}
