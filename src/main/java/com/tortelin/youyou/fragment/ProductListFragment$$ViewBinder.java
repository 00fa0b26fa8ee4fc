/*
 * Binds the view with id listView from the inflated layout into the fragment's listView field,
 * looking it up as a required view, and sets that field back to null on unbind.
 */
package com.tortelin.youyou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class ProductListFragment$$ViewBinder<T extends ProductListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
