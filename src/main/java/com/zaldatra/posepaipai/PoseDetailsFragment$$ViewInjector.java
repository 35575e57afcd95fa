/*
 * Binds PoseDetailsFragment's close image and pager list from the dialog view. It wires the close,
 * left and right clicks to CloseClickListener, LeftClickListener and RightClickListener, which
 * call close, toLeft and toRight. reset clears the two fields but leaves the listeners in place.
 */
package com.zaldatra.posepaipai;

import android.view.View;

import butterknife.ButterKnife;

public class PoseDetailsFragment$$ViewInjector<T extends com.zaldatra.posepaipai.PoseDetailsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close view serves as both a field and a click target, so one lookup covers both.
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'close'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    view.setOnClickListener(
      new CloseClickListener(
        this, target)
    );
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.left, "method 'toLeft'");
    view.setOnClickListener(
      new LeftClickListener(
        this, target)
    );
    view = finder.findRequiredView(source, R.id.right, "method 'toRight'");
    view.setOnClickListener(
      new RightClickListener(
        this, target)
    );
  }

  @Override public void reset(T target) {
    target.mClose = null;
    target.mList = null;
  }
}
