/*
 * Routes a tap on the capture control to the fragment's captureImage, with the debouncing base
 * class dropping repeat taps so one press starts one capture.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CaptureImageClickListener extends DebouncingOnClickListener {
  final CameraBaseFragment$$ViewInjector injector;
  final CameraBaseFragment fragment;

  CaptureImageClickListener(CameraBaseFragment$$ViewInjector injector, CameraBaseFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.captureImage();
  }
}
