/*
 * Runs a camera screen that overlays a chosen pose as tips or as a full preview, and saves each
 * capture. loadView binds views, restores the front-camera and flash preferences, shows first-run
 * guides and opens the pose picker. startCamera builds the TuSdk camera with this fragment as its
 * listener. A returned pose goes into the pose field, and a three-stop seek bar or the slide
 * buttons choose which overlay showMode reveals. Captures reach onCameraTakedPicture and are
 * written to disk off the main thread. The camera is released on pause, restarted on resume while
 * a reference remains, and dropped in onDestroyView.
 */
package com.zaldatra.posepaipai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaldatra.posepaipai.entity.ExifCustomInfo;
import com.zaldatra.posepaipai.entity.PoseEntity;
import com.zaldatra.posepaipai.tool.AppUtils;
import com.zaldatra.posepaipai.tool.CoordinateTransform;
import com.zaldatra.posepaipai.tool.FileUtils;
import com.zaldatra.posepaipai.tool.Prefs;
import com.zaldatra.posepaipai.tool.StringUtils;
import com.zaldatra.posepaipai.tool.cache.DiskCache;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.hardware.TuSdkCamera;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.camera.TuFocusTouchView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Camera基本界面Fragment
 */
public class CameraBaseFragment
        extends TuFragment
        implements SeekBar.OnSeekBarChangeListener, TuSdkCamera.TuSdkCameraListener
{
    @InjectView(R.id.img2)
    ImageView mFlash;

    @InjectView(R.id.img8)
    ImageView mPose;

    @InjectView(R.id.cameraView)
    RelativeLayout mCameraView;

    @InjectView(R.id.pose_new)
    ImageView mPoseNew;

    @InjectView(R.id.vs_func_guide_camera)
    ViewStub mVSCamera;

    @InjectView(R.id.vs_func_guide_pose_effect)
    ViewStub mVSPose;

    @InjectView(R.id.pose_tips)
    RelativeLayout mPoseTips;

    @InjectView(R.id.tips_1)
    ImageView mTips1;

    @InjectView(R.id.tips_2)
    ImageView mTips2;

    @InjectView(R.id.pose_effect)
    RelativeLayout mPoseEffect;

    @InjectView(R.id.pose_effect_image)
    ImageView mEffectImage;

    @InjectView(R.id.seekbar)
    SeekBar mSeekBar;

    @InjectView(R.id.menu)
    RelativeLayout mMenu;

    /**
     * Mirrors the stored flash preference; updateFlash turns it into flashSetting, the string
     * handed to the camera.
     */
    private boolean flashOn;

    private String flashSetting;

    /**
     * Last value seen by onProgressChanged, read when the user lets go of the seek bar.
     */
    private int progress;

    private TuSdkCamera camera;

    /**
     * Pose returned from the picker. It is null until the first result, and both overlay loaders
     * check for that.
     */
    private PoseEntity pose;

    boolean frontCamera;

    /**
     * Null when DiskCache construction throws; loadImage then skips the cache.
     */
    DiskCache diskCache;

    public CameraBaseFragment() {
        // The layout id is set in the constructor so it is known before the root view is built.
        this.setRootViewLayoutId(R.layout.fragment_camera_base);
    }

    public static CameraBaseFragment newInstance() {
        return new CameraBaseFragment();
    }

    @Override
    protected void viewDidLoad(ViewGroup viewGroup) {
        // A failure while opening the camera is shown as a toast instead of escaping the callback.
        try {
            startCamera();
        } catch (Exception ex) {
            ex.printStackTrace();
            showError();
        }
    }

    @Override
    protected void loadView(ViewGroup viewGroup) {
        ButterKnife.inject(this, this.getRootView());


        // startCamera reads frontCamera and the flashSetting that updateFlash fills in here.
        frontCamera = Prefs.isFrontCamera(getActivity());
        flashOn = Prefs.isFlashOn(getActivity());
        updateFlash();
        updateNewBadge();
        initCameraGuide();
        bindSeekBar();
        try {
            diskCache = new DiskCache(getActivity(), "posepaipai");
        } catch (IOException e) {
            diskCache = null;
        }
        // Opens the pose picker as soon as the view loads; its result comes back through
        // onActivityResult.
        poseAll();
    }

    private void setSeekProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    private void saveBitmap(final Bitmap bitmap) {
        // The path is picked on the calling thread, so the same value reaches both the save and
        // the success action.
        final String imagePath = FileUtils.newImageFilePath();
        // The bitmap is written on a new thread. OpenPreviewAction or ErrorAction then runs on the
        // main thread with the outcome.
        Observable.create(new SaveBitmapOnSubscribe(this, bitmap, imagePath))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenPreviewAction(this, imagePath), new ErrorAction(this));
    }

    /**
     * There are three routes. A cached file path loads from disk. A cache miss loads the URL as a
     * bitmap, with PreviewLoadListener given the URL. With no cache at all, the URL loads
     * directly.
     */
    private void loadImage(String url, ImageView imageView) {
        if (diskCache != null) {
            String path = diskCache.getCachedPath(url);
            if (!StringUtils.isNullOrEmpty(path)) {
                Glide.with(this)
                        .load(new File(path))
                        .into(imageView);
            } else {
                Glide.with(this)
                        .load(url)
                        .asBitmap()
                        .listener(new PreviewLoadListener(this, url))
                        .into(imageView);
            }
        } else {
            Glide.with(this)
                    .load(url)
                    .into(imageView);
        }
    }

    private void showError() {
        Toast.makeText(getActivity(), "我可能出错了，如无法使用，请尝试重新打开", Toast.LENGTH_SHORT).show();
    }

    /**
     * Both panels are hidden first, so at most one shows. Mode 1 shows tips and 2 shows the effect
     * preview; 0 or any other value leaves both hidden.
     */
    private void showMode(int mode) {
        hidePoseTips();
        hidePoseEffect();
        switch (mode) {
            case 0:
                break;
            case 1:
                showPoseTips();
                break;
            case 2:
                showPoseEffect();
                break;
        }
    }

    private void startCamera() {
        // Camera index 1 is requested when frontCamera is set and 0 otherwise; the preview is
        // placed inside mCameraView.
        this.camera = TuSdk.camera(getActivity(), frontCamera ? 1 : 0, mCameraView);
        camera.setFocusTouchView(TuFocusTouchView.getLayoutId());
        camera.setFlashMode(flashSetting);
        camera.setCameraListener(this);
        camera.setEnableCaptureSound(false);
        camera.setEnableFocusBeep(false);
        camera.setAutoReleaseAfterCaptured(true);
        camera.cancelAutoFocus();
        camera.setEnableContinueFoucs(false);
        camera.start();
    }

    private void bindSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    private void updateFlash() {
        // With flash on, the button shows the auto-flash icon while the camera receives "on".
        flashSetting = flashOn ? "on" : "off";
        if (flashOn) {
            mFlash.setBackgroundResource(R.drawable.btn_cam_flash_auto);
        } else {
            mFlash.setBackgroundResource(R.drawable.btn_cam_flash);
        }
    }

    private void updateNewBadge() {
        if (Prefs.isPoseNew(getActivity())) {
            mPoseNew.setVisibility(View.VISIBLE);
        } else {
            mPoseNew.setVisibility(View.GONE);
        }
    }

    private void initCameraGuide() {
        // A ViewStub can inflate only once. The guide is therefore inflated only while the
        // preference says it has not been shown, and the flag is set right away.
        if (!Prefs.isCameraGuideShown(getActivity())) {
            View guideView = mVSCamera.inflate();
            guideView.setOnClickListener(new HideViewClickListener(this, guideView));
            Prefs.setCameraGuideShown(getActivity());
        }
    }

    /**
     * This runs on every pose result; the preference set after the first inflate keeps mVSPose
     * from being inflated twice.
     */
    private void initPoseGuide() {
        if (!Prefs.isPoseGuideShown(getActivity())) {
            View guideView = mVSPose.inflate();
            guideView.setOnClickListener(new DismissViewClickListener(this, guideView));
            Prefs.setPoseGuideShown(getActivity());
        }
    }

    private void hidePoseTips() {
        mPoseTips.setVisibility(View.GONE);
    }

    private void hidePoseEffect() {
        mPoseEffect.setVisibility(View.GONE);
    }

    private void showPoseTips() {
        mPoseTips.setVisibility(View.VISIBLE);
        loadTips();
    }

    private void showPoseEffect() {
        mPoseEffect.setVisibility(View.VISIBLE);
        loadEffect();
    }

    private void loadTips() {
        // Without a pose, the tip views keep what they held; onActivityResult clears them before
        // assigning a new pose.
        if (pose != null) {
            loadImage(pose.getTipsImage(), mTips1);
            loadImage(pose.getPoseImage(), mTips2);
        }
    }

    private void loadEffect() {
        if (pose != null) {
            // The effect image is sized to a square as wide as the screen before the preview loads
            // into it.
            ViewGroup.LayoutParams params = mEffectImage.getLayoutParams();
            int size = App.getInstance().getScreenWidth();
            params.width = params.height = size;
            loadImage(pose.getPreview(), mEffectImage);
            // Orientation 0 turns the preview 90 degrees and 90 leaves it unrotated. Any other
            // value keeps the previous rotation.
            switch (pose.getPoseOrientation()) {
                case 0:// rotate right
                    mEffectImage.setRotation(90);
                    break;
                case 90:
                    mEffectImage.setRotation(0);
                    break;
            }
        }
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void writeExif(String imagePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // GPS tags are written only when the stored latitude is above zero. The coordinate is
            // converted from BD-09 to GCJ-02 to WGS-84. Each EXIF value is the absolute degree,
            // with N/S or E/W carrying the sign: a converted longitude of -73.9 becomes 73.9 with
            // W.
            if (Prefs.getLatitude(getActivity()) > 0) {
                double[] latLng = CoordinateTransform.Bd09ToGcj02.bd09ToGcj02(Prefs.getLatitude(getActivity()), Prefs.getLongitude(getActivity()));
                latLng = CoordinateTransform.Gcj02ToWgs84.gcj02ToWgs84(latLng[0], latLng[1]);
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE, AppUtils.format(Math.abs(latLng[0])));
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, AppUtils.format(Math.abs(latLng[1])));
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latLng[0] > 0 ? "N" : "S");
                exifInterface.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, latLng[1] > 0 ? "E" : "W");
            }
            // The EXIF datetime layout separates the date fields with colons, not dashes.
            exifInterface.setAttribute(ExifInterface.TAG_DATETIME, new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date()));
            // A missing pose or a non-positive id leaves poseId unset in the JSON written to
            // UserComment.
            int poseId = pose != null ? pose.getId() : 0;
            Gson gson = new Gson();
            ExifCustomInfo info = new ExifCustomInfo();
            if (poseId > 0) {
                info.setPoseId(poseId);
            }
            exifInterface.setAttribute("UserComment", StringUtils.encodeUserComment(gson.toJson(info, new ExifInfoTypeToken(this).getType())));
            // Tags are persisted only by this call. An IOException before or during it is caught,
            // and the method returns without reporting it.
            exifInterface.saveAttributes();
        } catch (IOException ex) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The camera is started again only if one was built and not yet dropped by
            // onDestroyView.
            if (camera != null && !isFragmentPause()) {
                camera.start();
            }
        } catch (Exception ex) {
            showError();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Releasing keeps the reference, so onResume can start the same camera again.
            if (camera != null) {
                camera.release();
            }
        } catch (Exception ex) {
            showError();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the reference after release makes later resume, capture, switch and flash calls
        // skip the camera.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stores the position for onStopTrackingTouch to snap from.
        this.progress = progress;
        mSeekBar.setProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Snap the slider to one of its three positions
        int mode;
        // The thresholds sit about midway between the stops 0, 32 and 65. Releasing at 40 snaps to
        // 32 and shows tips; releasing at 50 snaps to 65 and shows the effect preview.
        if (progress < 16) {
            setSeekProgress(0);
            mode = 0;
        } else if (progress < 48) {
            setSeekProgress(32);
            mode = 1;
        } else {
            setSeekProgress(65);
            mode = 2;
        }
        showMode(mode);
    }

    @OnClick(R.id.slide_left)
    void toSlideLeft() {
        // The slide buttons jump to the same stops and modes the seek bar snaps to.
        setSeekProgress(0);
        showMode(0);
    }

    @OnClick(R.id.slide_center)
    void toSlideCenter() {
        setSeekProgress(32);
        showMode(1);
    }

    @OnClick(R.id.slide_right)
    void toSlideRight() {
        setSeekProgress(65);
        showMode(2);
    }

    @OnClick(R.id.img7)
    void captureImage() {
        if (camera != null) {
            try {
                // The picture arrives later through onCameraTakedPicture, the listener registered
                // in startCamera.
                camera.captureImage();
            } catch (Exception ex) {
                showError();
            }
        }
    }

    @OnClick(R.id.img3)
    void switchCamera() {
        if (camera != null) {
            // The flag and preference flip before rotateCamera, so they change even if the
            // rotation throws.
            frontCamera = !frontCamera;
            Prefs.setFrontCamera(getActivity(), frontCamera);
            try {
                camera.rotateCamera();
            } catch (Exception ex) {
                showError();
            }
        }
    }

    @OnClick(R.id.img2)
    void flashMode() {
        if (camera != null) {
            // updateFlash recomputes flashSetting from the flipped flag before it is passed to the
            // camera. Taps do nothing while there is no camera.
            flashOn = !flashOn;
            Prefs.setFlashOn(getActivity(), flashOn);
            updateFlash();
            try {
                camera.setFlashMode(flashSetting);
            } catch (Exception ex) {
                showError();
            }
        }
    }

    @OnClick(R.id.img8)
    void poseAll() {
        // Request code 200 is sent, but onActivityResult checks only the result code.
        startActivityForResult(new Intent(getActivity(), PoseAllActivity.class), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 with data is handled; any other result leaves the current pose in
        // place.
        switch (resultCode) {
            case 100:
                if (data != null) {
                    initPoseGuide();
                    // Old images are cleared and the pose is replaced before toSlideCenter runs,
                    // which shows tips and loads the new pose's images.
                    mTips1.setImageBitmap(null);
                    mTips2.setImageBitmap(null);
                    mEffectImage.setImageBitmap(null);
                    pose = data.getParcelableExtra("ARG_OBJ");
                    mMenu.setVisibility(View.VISIBLE);
                    toSlideCenter();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCameraStateChanged(TuSdkCamera camera, TuSdkCamera.CameraState state) {

    }

    @Override
    public void onCameraTakedPicture(TuSdkCamera camera, TuSdkResult result) {
        // The captured bitmap goes to saveBitmap, which writes it off the main thread.
        saveBitmap(result.image);
    }
}
