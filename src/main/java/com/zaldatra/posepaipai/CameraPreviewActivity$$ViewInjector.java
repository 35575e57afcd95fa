/*
 * Binds CameraPreviewActivity's flipper and preview image as required views, and attaches a click
 * listener to img2, whose description names reshot as the handler.
 */
package com.zaldatra.posepaipai;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

public class CameraPreviewActivity$$ViewInjector<T extends com.zaldatra.posepaipai.CameraPreviewActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mFlipper = finder.castView(finder.findRequiredView(source, R.id.viewflipper, "field 'mFlipper'"), R.id.viewflipper, "field 'mFlipper'");
        target.mPreview = finder.castView(finder.findRequiredView(source, R.id.img1, "field 'mPreview'"), R.id.img1, "field 'mPreview'");
        View view;
        view = finder.findRequiredView(source, R.id.img2, "method 'reshot'");
        view.setOnClickListener(
                new ReshotClickListener(this, target));
    }

    /**
     * Clears the two view fields; the listener on img2 stays attached.
     */
    @Override public void reset(T target) {
        target.mFlipper = null;
        target.mPreview = null;
    }
}
