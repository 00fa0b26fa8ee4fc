/*
 * ButterKnife binder for CsActivity that finds rel_back and rel_kefu in source, casts each to
 * RelativeLayout and stores them in relBack and relKefu; unbind sets both fields back to null.
 */
package com.tortelin.youyou.rongyun;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class CsActivity$$ViewBinder<T extends com.tortelin.youyou.rongyun.CsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = (View) finder.findRequiredView(source, R.id.rel_kefu, "field 'relKefu'");
    target.relKefu = (RelativeLayout) finder.castView(view, R.id.rel_kefu, "field 'relKefu'");
  }

  @Override public void unbind(T target) {
    target.relBack = null;
    target.relKefu = null;
  }
}
