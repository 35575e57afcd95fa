/*
 * Routes the outcome of a network load back to PoseAllActivity. Data goes to showPoses. An error
 * shows its message as a toast and switches the flipper to child 2.
 */
package com.zaldatra.posepaipai;

import com.zaldatra.posepaipai.entity.PoseListEntity;

class PoseAllCallback implements BaseActivity.PoseLoadCallback {
    final PoseAllActivity activity;

    PoseAllCallback(PoseAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoseListLoaded(PoseListEntity data) {
        activity.showPoses(data);
    }

    @Override
    public void onError(String msg) {
        activity.showToast(msg);
        activity.mFlipper.setDisplayedChild(2);
    }
}
