/*
 * Hides the view given at construction on any click, using GONE so it also gives up its layout
 * space.
 */
package com.zaldatra.posepaipai;

import android.view.View;

class DismissViewClickListener implements View.OnClickListener {
  final CameraBaseFragment fragment;
  final View view;

  DismissViewClickListener(CameraBaseFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onClick(View v) {
      view.setVisibility(View.GONE);
  }
}
