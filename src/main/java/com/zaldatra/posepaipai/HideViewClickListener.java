/*
 * Sets the view given at construction to GONE on any click, removing it from layout; the clicked
 * view argument plays no part.
 */
package com.zaldatra.posepaipai;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final CameraBaseFragment fragment;
    final View view;

    HideViewClickListener(CameraBaseFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
