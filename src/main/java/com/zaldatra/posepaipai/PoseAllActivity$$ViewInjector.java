/*
 * Binds PoseAllActivity's views by resource id into its fields. It also attaches a click listener,
 * built from this injector and the target, to each of the root, work_area and btnload views. reset
 * clears only the four field references, so the listeners stay on the views.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.ButterKnife;

public class PoseAllActivity$$ViewInjector<T extends com.zaldatra.posepaipai.PoseAllActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mFlipper'");
    target.mFlipper = finder.castView(view, R.id.viewflipper, "field 'mFlipper'");
    view = finder.findRequiredView(source, R.id.pagerSlidingTabStrip, "field 'mPagerSlidingTabStrip'");
    target.mPagerSlidingTabStrip = finder.castView(view, R.id.pagerSlidingTabStrip, "field 'mPagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.pose_title, "field 'mPoseTitle'");
    target.mPoseTitle = finder.castView(view, R.id.pose_title, "field 'mPoseTitle'");
    // These three views only get listeners, so the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.root, "method 'close'");
    view.setOnClickListener(
      new ClosePoseAllClickListener(
        this, target)
    );
    view = finder.findRequiredView(source, R.id.work_area, "method 'workArea'");
    view.setOnClickListener(
      new WorkAreaClickListener(
        this, target)
    );
    view = finder.findRequiredView(source, R.id.btnload, "method 'reLoad'");
    view.setOnClickListener(
      new ReloadClickListener(
        this, target)
    );
  }

  @Override public void reset(T target) {
    target.mFlipper = null;
    target.mPagerSlidingTabStrip = null;
    target.mViewPager = null;
    target.mPoseTitle = null;
  }
}
