/*
 * Forwards a tap to the fragment's toSlideLeft method, with the debouncing base class ignoring
 * repeat taps until it re-enables.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SlideLeftClickListener extends DebouncingOnClickListener {
  final CameraBaseFragment$$ViewInjector injector;
  final CameraBaseFragment fragment;

  SlideLeftClickListener(CameraBaseFragment$$ViewInjector injector, CameraBaseFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.toSlideLeft();
  }
}
