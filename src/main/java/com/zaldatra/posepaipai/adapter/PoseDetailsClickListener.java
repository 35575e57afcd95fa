/*
 * Forwards each PoseDetailsAdapter card click that passes ButterKnife's debouncing to the holder's
 * ok, which posts the POSE_SELECTED event for that card's pose.
 */
package com.zaldatra.posepaipai.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PoseDetailsClickListener extends DebouncingOnClickListener {
    final PoseDetailsAdapter.ViewHolder holder;
    final PoseDetailsAdapter$ViewHolder$$ViewInjector injector;

    PoseDetailsClickListener(PoseDetailsAdapter$ViewHolder$$ViewInjector injector
            , PoseDetailsAdapter.ViewHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.ok();
    }
}
