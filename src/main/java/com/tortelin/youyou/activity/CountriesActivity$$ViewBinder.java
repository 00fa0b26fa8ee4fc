/*
 * Connects CountriesActivity's toolbar and listView fields to their layout views by id, and nulls
 * them on unbind. Both views are required, so binding fails if either id is missing.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class CountriesActivity$$ViewBinder<T extends com.tortelin.youyou.activity.CountriesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is cast to its field's type, so a type mismatch in the layout fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listView = null;
  }
}
