/*
 * Routes a tap to the activity's reLoad method, with the debouncing base class suppressing rapid
 * repeat taps.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReloadClickListener extends DebouncingOnClickListener {
  final PoseAllActivity$$ViewInjector injector;
  final PoseAllActivity activity;

  ReloadClickListener(PoseAllActivity$$ViewInjector injector, PoseAllActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
      activity.reLoad();
  }
}
