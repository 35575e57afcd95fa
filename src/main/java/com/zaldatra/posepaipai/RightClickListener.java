/*
 * Forwards a click on the details dialog's right view to PoseDetailsFragment.toRight. The
 * debouncing base class drops a click that arrives before the previous one is handled.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightClickListener extends DebouncingOnClickListener {
  final PoseDetailsFragment$$ViewInjector injector;
  final PoseDetailsFragment fragment;

  RightClickListener(PoseDetailsFragment$$ViewInjector injector, PoseDetailsFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.toRight();
  }
}
