/*
 * Forwards each PoseAdapter row click that passes ButterKnife's debouncing to the holder's select,
 * which posts the preview event, so rapid repeated taps do not each post one.
 */
package com.zaldatra.posepaipai.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PoseAdapterClickListener extends DebouncingOnClickListener {
    final PoseAdapter.ViewHolder holder;
    final PoseAdapter$ViewHolder$$ViewInjector injector;

    PoseAdapterClickListener(PoseAdapter$ViewHolder$$ViewInjector injector
            , PoseAdapter.ViewHolder holder) {
        this.injector = injector;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.select();
    }
}
