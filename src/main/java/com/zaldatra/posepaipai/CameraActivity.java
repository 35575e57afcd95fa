package com.zaldatra.posepaipai;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Launcher: hosts the camera screen, refreshes the new-pose flags in the background and starts the
 * pose prefetch.
 */
public class CameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CameraBaseFragment.newInstance()).commit();
        }
        loadPoseList(null);
        startService(new Intent(this, PrestrainPoseService.class));
    }
}
