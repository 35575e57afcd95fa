/*
 * Forwards a click on the details dialog's close view to PoseDetailsFragment.close. The debouncing
 * base class drops a click that arrives before the previous one is handled.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final PoseDetailsFragment$$ViewInjector injector;
  final PoseDetailsFragment fragment;

  CloseClickListener(PoseDetailsFragment$$ViewInjector injector, PoseDetailsFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.close();
  }
}
