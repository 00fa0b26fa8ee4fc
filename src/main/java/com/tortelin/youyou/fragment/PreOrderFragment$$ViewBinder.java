/*
 * Butter Knife binder for PreOrderFragment: bind finds the list and the empty layout by id and
 * casts them into the fragment's fields, failing if either is missing; unbind sets both fields
 * back to null.
 */
package com.tortelin.youyou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class PreOrderFragment$$ViewBinder<T extends PreOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
