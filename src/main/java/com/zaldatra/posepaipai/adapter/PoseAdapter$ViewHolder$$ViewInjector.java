/*
 * Binds a PoseAdapter row holder to its views. It looks up the image and name views by id into the
 * holder's fields, then attaches a debounced listener to the content view that calls the holder's
 * select. reset clears only the two view fields.
 */
package com.zaldatra.posepaipai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldatra.posepaipai.R;

public class PoseAdapter$ViewHolder$$ViewInjector<T extends PoseAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the row layout lacks this id, and the string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.img1, "field 'img'");
    target.img = finder.castView(view, R.id.img1, "field 'img'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'name'");
    target.name = finder.castView(view, R.id.tv1, "field 'name'");

    view = finder.findRequiredView(source, R.id.content, "method 'select'");
    view.setOnClickListener(new PoseAdapterClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.img = null;
    target.name = null;
  }
}
