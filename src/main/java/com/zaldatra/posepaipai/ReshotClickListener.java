/*
 * Forwards a tap to the preview activity's reshot method, with the debouncing base class dropping
 * taps that come before it re-enables.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReshotClickListener extends DebouncingOnClickListener {
  final CameraPreviewActivity$$ViewInjector injector;
  final CameraPreviewActivity activity;

  ReshotClickListener(CameraPreviewActivity$$ViewInjector injector,
      CameraPreviewActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
      activity.reshot();
  }
}
