/*
 * Puts the destination screen's swipe-refresh layout and its content container into fields by
 * resource id; either id missing from the layout makes bind fail, and unbind sets both fields back
 * to null.
 */
package com.tortelin.youyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class Sy_Mudidi$$ViewBinder<T extends Sy_Mudidi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sy_swipe_refresh, "field 'sySwipeRefresh'");
    target.sySwipeRefresh = finder.castView(view, R.id.sy_swipe_refresh, "field 'sySwipeRefresh'");
    view = finder.findRequiredView(source, R.id.lin_all, "field 'linAll'");
    target.linAll = finder.castView(view, R.id.lin_all, "field 'linAll'");
  }

  @Override public void unbind(T target) {
    target.sySwipeRefresh = null;
    target.linAll = null;
  }
}
