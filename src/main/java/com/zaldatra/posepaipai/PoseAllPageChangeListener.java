/*
 * Watches the pose-category pager and clears a tab's unread marker when its page is selected; the
 * scroll callbacks do nothing.
 */
package com.zaldatra.posepaipai;

import android.support.v4.view.ViewPager;

import com.zaldatra.posepaipai.tool.PoseCategoryUtils;

class PoseAllPageChangeListener implements ViewPager.OnPageChangeListener {
    final PoseAllActivity activity;

    PoseAllPageChangeListener(PoseAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only unread tabs are touched, so revisiting a read page skips both the clear and the
        // stored write; the adapter's category name at that position is what gets marked read.
        if (activity.mPagerSlidingTabStrip.isTabUnread(position)) {
            activity.mPagerSlidingTabStrip.clearTabUnread(position);
            PoseCategoryUtils.markCategoryRead(activity,
                    activity.pagerAdapter.getCategory(position).getName());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
