/*
 * Looks up the list view and the empty-state layout by id in the inflated layout, both as required
 * views, and casts each into the matching field of the order fragment. Unbind sets both fields
 * back to null, so the fragment holds no view once its view is destroyed.
 */
package com.tortelin.youyou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class ServiceOrderFragment$$ViewBinder<T extends ServiceOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
  }
}
