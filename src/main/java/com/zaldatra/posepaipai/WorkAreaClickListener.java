/*
 * Forwards a tap to the activity's workArea method, with the debouncing base class ignoring repeat
 * taps until it re-enables.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkAreaClickListener extends DebouncingOnClickListener {
  final PoseAllActivity$$ViewInjector injector;
  final PoseAllActivity activity;

  WorkAreaClickListener(PoseAllActivity$$ViewInjector injector,
      PoseAllActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
      activity.workArea();
  }
}
