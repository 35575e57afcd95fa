/*
 * Receives the pose list on the main thread for loadPoseList and passes the data to the callback.
 * With a null callback it only updates the stored new-pose flags. Both terminal events
 * unsubscribe, and onError hands the exception's message, possibly the server's msg, to the
 * callback.
 */
package com.zaldatra.posepaipai;

import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.tool.PoseCategoryUtils;

import rx.Subscriber;

class PoseListSubscriber extends Subscriber<PoseListEntity> {
    final BaseActivity activity;
    final BaseActivity.PoseLoadCallback callback;

    PoseListSubscriber(BaseActivity activity, BaseActivity.PoseLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        unsubscribe();
        if (callback != null) {
            callback.onError(e.getMessage());
        }
    }

    @Override
    public void onNext(PoseListEntity poseListEntity) {
        if (callback != null) {
            callback.onPoseListLoaded(poseListEntity);
        } else
            PoseCategoryUtils.updateNewFlags(activity, poseListEntity);
    }
}
