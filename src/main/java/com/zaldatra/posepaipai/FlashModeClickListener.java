/*
 * Sends a tap on the flash control to the fragment's flashMode method, with the debouncing base
 * class discarding taps before it re-enables.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FlashModeClickListener extends DebouncingOnClickListener {
  final CameraBaseFragment$$ViewInjector injector;
  final CameraBaseFragment fragment;

  FlashModeClickListener(CameraBaseFragment$$ViewInjector injector, CameraBaseFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
      fragment.flashMode();
  }
}
