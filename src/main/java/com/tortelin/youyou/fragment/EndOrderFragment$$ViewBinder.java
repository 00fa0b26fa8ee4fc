/*
 * Connects EndOrderFragment's listView and emptyLayout fields to the views with the matching ids
 * in the inflated layout, and clears them again on unbind.
 */
package com.tortelin.youyou.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class EndOrderFragment$$ViewBinder<T extends EndOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the field name in its message, when the id is absent instead
    // of leaving the field null.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = (RelativeLayout) finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; nulling the fields drops the fragment's
   * references to views it no longer shows.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.emptyLayout = null;
  }
}
