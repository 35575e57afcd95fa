/*
 * Forwards a tap to the fragment's toSlideRight method, with the debouncing base class ignoring
 * repeat taps until it re-enables.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SlideRightClickListener extends DebouncingOnClickListener {
  final CameraBaseFragment$$ViewInjector injector;
  final CameraBaseFragment fragment;

  SlideRightClickListener(CameraBaseFragment$$ViewInjector injector, CameraBaseFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.toSlideRight();
  }
}
