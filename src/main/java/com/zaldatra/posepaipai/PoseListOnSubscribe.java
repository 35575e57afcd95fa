/*
 * Performs the pose-list request for BaseActivity.loadPoseList on the thread the observable is
 * subscribed on. Each call ends in one terminal event. A response with ret 0 gives onNext and then
 * onCompleted. Another ret gives onError carrying the server's msg. No network, an empty body, or
 * any exception during fetching or parsing gives onError with a fixed user-facing message.
 */
package com.zaldatra.posepaipai;

import android.text.TextUtils;

import com.zaldatra.posepaipai.entity.PoseListEntity;
import com.zaldatra.posepaipai.entity.ResponseResult;
import com.zaldatra.posepaipai.net.HttpHelper;
import com.zaldatra.posepaipai.tool.AppUtils;

import rx.Observable;
import rx.Subscriber;

class PoseListOnSubscribe implements Observable.OnSubscribe<PoseListEntity> {
    final BaseActivity activity;

    PoseListOnSubscribe(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super PoseListEntity> subscriber) {
        if (AppUtils.isNetworkAvailable(activity)) {
            try {
                String json = new HttpHelper().get("http://poses.example/api/v2/app/pose/list", null);
                if (TextUtils.isEmpty(json)) {
                    subscriber.onError(new Exception("请求异常"));
                } else {
                    ResponseResult<PoseListEntity> result =
                            activity.gson.fromJson(json, new PoseListTypeToken(this).getType());
                    // A body that parses to null throws here and is reported through the catch
                    // below.
                    if (result.getRet() == 0) {
                        subscriber.onNext(result.getData());
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new Exception(result.getMsg()));
                    }
                }
            } catch (Exception e) {
                subscriber.onError(new Exception("数据异常"));
            }
        } else {
            subscriber.onError(new Exception("请检查你的网络"));
        }
    }
}
