/*
 * Sends a tap to the fragment's toSlideCenter method, with the debouncing base class filtering out
 * repeat taps before it re-enables.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SlideCenterClickListener extends DebouncingOnClickListener {
  final CameraBaseFragment$$ViewInjector injector;
  final CameraBaseFragment fragment;

  SlideCenterClickListener(CameraBaseFragment$$ViewInjector injector, CameraBaseFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.toSlideCenter();
  }
}
