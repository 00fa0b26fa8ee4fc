/*
 * Binds CountryDialogFragment's listView field to the R.id.listView view and clears it on unbind;
 * findRequiredView throws if the view is absent.
 */
package com.tortelin.youyou.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class CountryDialogFragment$$ViewBinder<T extends CountryDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  /**
   * The null left here is what the fragment's network callback checks to skip a dialog that has
   * already closed.
   */
  @Override public void unbind(T target) {
    target.listView = null;
  }
}
