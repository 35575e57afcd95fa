/*
 * Binds a PoseDetailsAdapter card holder to its views. It fills the preview image and the author,
 * title and description text fields by id, then attaches a debounced listener to the linear1 view
 * that calls the holder's ok. reset nulls only the four view fields and leaves the click listener
 * on the view.
 */
package com.zaldatra.posepaipai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zaldatra.posepaipai.R;

public class PoseDetailsAdapter$ViewHolder$$ViewInjector<T extends PoseDetailsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img1, "field 'preview'");
    target.preview = finder.castView(view, R.id.img1, "field 'preview'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'author'");
    target.author = finder.castView(view, R.id.tv1, "field 'author'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'title'");
    target.title = finder.castView(view, R.id.tv2, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'desc'");
    target.desc = finder.castView(view, R.id.tv3, "field 'desc'");

    // The click target is looked up apart from the four fields, so the layout must also contain
    // linear1, or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.linear1, "method 'ok'");
    view.setOnClickListener(new PoseDetailsClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.preview = null;
    target.author = null;
    target.title = null;
    target.desc = null;
  }
}
