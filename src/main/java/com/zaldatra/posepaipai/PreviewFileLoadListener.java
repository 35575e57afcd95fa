/*
 * Glide listener for the preview file load that switches the view flipper to its second child
 * (index 1) once the bitmap is ready.
 */
package com.zaldatra.posepaipai;

import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

class PreviewFileLoadListener implements RequestListener<File, Bitmap> {
    final CameraPreviewActivity activity;

    PreviewFileLoadListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, File model, Target<Bitmap> target, boolean isFirstResource) {
        // Returning false leaves the failure to Glide's normal error handling, and the flipper
        // stays as it was.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, File model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        activity.mFlipper.setDisplayedChild(1);
        // False lets Glide still put the bitmap into its target.
        return false;
    }
}
