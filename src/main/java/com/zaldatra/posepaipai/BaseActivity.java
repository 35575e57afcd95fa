/*
 * Shared base for the pose screens. onCreate creates the Gson instance and passes App's channel
 * on, and loadPoseList fetches the pose list off the main thread and hands the result or an error
 * message to a callback on the main thread.
 */
package com.zaldatra.posepaipai;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaldatra.posepaipai.entity.PoseListEntity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AppCompatActivity {

    public Gson gson;
    private String channel;

    /**
     * Each load makes exactly one of these two calls, on the main thread.
     */
    public interface PoseLoadCallback {
        void onPoseListLoaded(PoseListEntity data);

        void onError(String msg);
    }

    /**
     * onCreate must have run first, because PoseListOnSubscribe parses with this activity's gson
     * field.
     */
    public void loadPoseList(final PoseLoadCallback callback) {
        Observable.create(new PoseListOnSubscribe(this)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PoseListSubscriber(this, callback));
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message))
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        channel = App.getInstance().getChannel();
        com.b.a.a_2.a(channel);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b_2.b(this);
    }

}
