/*
 * Forwards a click on the details dialog's left view to PoseDetailsFragment.toLeft. The debouncing
 * base class drops a click that arrives before the previous one is handled.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeftClickListener extends DebouncingOnClickListener {
  final PoseDetailsFragment$$ViewInjector injector;
  final PoseDetailsFragment fragment;

  LeftClickListener(PoseDetailsFragment$$ViewInjector injector, PoseDetailsFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.toLeft();
  }
}
