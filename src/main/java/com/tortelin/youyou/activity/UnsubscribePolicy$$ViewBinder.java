/*
 * Fills the two view fields of an UnsubscribePolicy from a source, looking each up by resource id
 * and casting it to the field's type, and clears both on unbind.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class UnsubscribePolicy$$ViewBinder<T extends UnsubscribePolicy> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, and the quoted description names the field, so a missing or wrongly
   * typed view is reported against that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.relBack = null;
    target.content = null;
  }
}
