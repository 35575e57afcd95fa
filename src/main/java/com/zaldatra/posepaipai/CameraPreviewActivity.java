/*
 * Shows a full-screen preview of a saved photo whose file path arrives in the ARG_STR extra; img2
 * closes the screen.
 */
package com.zaldatra.posepaipai;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;

public class CameraPreviewActivity extends BaseActivity {
    @InjectView(R.id.viewflipper)
    ViewFlipper mFlipper;

    @InjectView(R.id.img1)
    ImageView mPreview;

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.inject(this);
        // If the extra is missing, imagePath is null, and new File(null) in loadPreview throws
        // NullPointerException.
        imagePath = getIntent().getStringExtra("ARG_STR");
        loadPreview();
    }

    private void loadPreview() {
        // The file is loaded as a bitmap at a target size of 500 by 500, with
        // PreviewFileLoadListener, given this activity, attached to the load.
        Glide.with(this)
                .load(new File(imagePath))
                .asBitmap()
                .override(500, 500)
                .listener(new PreviewFileLoadListener(this))
                .into(mPreview);
    }

    @OnClick(R.id.img2)
    void reshot() {
        // Finishing returns to the screen that started this one.
        finish();
    }
}
