/*
 * Binds CameraBaseFragment's views and click handlers from a layout source through ButterKnife's
 * Finder. inject looks up each id as a required view and casts it into the matching target field.
 * For seven ids it also attaches click listeners built from this injector and the target, and two
 * of those ids are bound to fields as well. reset later nulls the thirteen view fields. The
 * description string passed with each id is what the finder reports when a lookup or cast fails.
 */
package com.zaldatra.posepaipai;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

public class CameraBaseFragment$$ViewInjector<T extends com.zaldatra.posepaipai.CameraBaseFragment> implements ButterKnife.Injector<T> {
    /**
     * source is what the finder searches; in the fragment it is the root view passed to
     * ButterKnife.inject(this, getRootView()).
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // img2 is both a field and a click target, so the found view stays in view after the cast
        // to receive its listener.
        view = finder.findRequiredView(source, R.id.img2, "field 'mFlash' and method 'flashMode'");
        target.mFlash = finder.castView(view, R.id.img2, "field 'mFlash'");
        view.setOnClickListener(
                new FlashModeClickListener(this, target));
        // img8 follows the same pattern, and its description names poseAll as the handler.
        view = finder.findRequiredView(source, R.id.img8, "field 'mPose' and method 'poseAll'");
        target.mPose = finder.castView(view, R.id.img8, "field 'mPose'");
        view.setOnClickListener(
                new PoseAllClickListener(this, target));
        // Field-only bindings find and cast in one expression. findRequiredView throws instead of
        // returning null, so a layout missing any of these ids fails here rather than later inside
        // the fragment.
        target.mCameraView = finder.castView(finder.findRequiredView(source, R.id.cameraView, "field 'mCameraView'"), R.id.cameraView, "field 'mCameraView'");
        target.mPoseNew = finder.castView(finder.findRequiredView(source, R.id.pose_new, "field 'mPoseNew'"), R.id.pose_new, "field 'mPoseNew'");
        target.mVSCamera = finder.castView(finder.findRequiredView(source, R.id.vs_func_guide_camera, "field 'mVSCamera'"), R.id.vs_func_guide_camera, "field 'mVSCamera'");
        target.mVSPose = finder.castView(finder.findRequiredView(source, R.id.vs_func_guide_pose_effect, "field 'mVSPose'"), R.id.vs_func_guide_pose_effect, "field 'mVSPose'");
        target.mPoseTips = finder.castView(finder.findRequiredView(source, R.id.pose_tips, "field 'mPoseTips'"), R.id.pose_tips, "field 'mPoseTips'");
        target.mTips1 = finder.castView(finder.findRequiredView(source, R.id.tips_1, "field 'mTips1'"), R.id.tips_1, "field 'mTips1'");
        target.mTips2 = finder.castView(finder.findRequiredView(source, R.id.tips_2, "field 'mTips2'"), R.id.tips_2, "field 'mTips2'");
        target.mPoseEffect = finder.castView(finder.findRequiredView(source, R.id.pose_effect, "field 'mPoseEffect'"), R.id.pose_effect, "field 'mPoseEffect'");
        target.mEffectImage = finder.castView(finder.findRequiredView(source, R.id.pose_effect_image, "field 'mEffectImage'"), R.id.pose_effect_image, "field 'mEffectImage'");
        target.mSeekBar = finder.castView(finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'"), R.id.seekbar, "field 'mSeekBar'");
        target.mMenu = finder.castView(finder.findRequiredView(source, R.id.menu, "field 'mMenu'"), R.id.menu, "field 'mMenu'");
        // The remaining ids get only a click listener and no field, so their descriptions mention
        // just the handler method.
        view = finder.findRequiredView(source, R.id.img3, "method 'switchCamera'");
        view.setOnClickListener(
                new SwitchCameraClickListener(this, target));
        view = finder.findRequiredView(source, R.id.img7, "method 'captureImage'");
        view.setOnClickListener(
                new CaptureImageClickListener(this, target));
        view = finder.findRequiredView(source, R.id.slide_left, "method 'toSlideLeft'");
        view.setOnClickListener(
                new SlideLeftClickListener(this, target));
        view = finder.findRequiredView(source, R.id.slide_center, "method 'toSlideCenter'");
        view.setOnClickListener(
                new SlideCenterClickListener(this, target));
        view = finder.findRequiredView(source, R.id.slide_right, "method 'toSlideRight'");
        view.setOnClickListener(
                new SlideRightClickListener(this, target));
    }

    /**
     * Only the field references are cleared; the click listeners attached in inject stay on the
     * views.
     */
    @Override public void reset(T target) {
        target.mFlash = null;
        target.mPose = null;
        target.mCameraView = null;
        target.mPoseNew = null;
        target.mVSCamera = null;
        target.mVSPose = null;
        target.mPoseTips = null;
        target.mTips1 = null;
        target.mTips2 = null;
        target.mPoseEffect = null;
        target.mEffectImage = null;
        target.mSeekBar = null;
        target.mMenu = null;
    }
}
