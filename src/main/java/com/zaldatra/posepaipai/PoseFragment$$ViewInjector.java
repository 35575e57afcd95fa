/*
 * Binds PoseFragment's grid view by id into its mList field and fails with the given description
 * if the layout lacks it. reset clears that field.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.ButterKnife;

public class PoseFragment$$ViewInjector<T extends com.zaldatra.posepaipai.PoseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid, "field 'mList'");
    target.mList = finder.castView(view, R.id.grid, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mList = null;
  }
}
