/*
 * Stores images loaded for PoseAdapter in its DiskCache. loadImage attaches this listener only for
 * urls with no cached file, and each completed load is saved under its uri so later binds read it
 * from disk. The other callbacks do nothing.
 */
package com.zaldatra.posepaipai.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class PoseImageListener implements ImageLoadingListener {
    final PoseAdapter adapter;

    PoseImageListener(PoseAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // cache is non-null here because loadImage passes this listener only inside its cache !=
        // null branch.
        adapter.cache.put(imageUri,loadedImage);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
