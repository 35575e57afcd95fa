/*
 * Forwards a tap to the activity's close method, with the debouncing base class ignoring repeat
 * taps that land before it re-enables.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClosePoseAllClickListener extends DebouncingOnClickListener {
  final PoseAllActivity$$ViewInjector injector;
  final PoseAllActivity activity;

  ClosePoseAllClickListener(PoseAllActivity$$ViewInjector injector,
      PoseAllActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
      activity.close();
  }
}
