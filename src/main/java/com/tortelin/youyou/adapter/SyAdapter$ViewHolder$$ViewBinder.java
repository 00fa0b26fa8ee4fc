/*
 * Looks up the image and text views of an inflated list row by id, stores them on a
 * SyAdapter.ViewHolder, and clears both fields on unbind so the holder no longer keeps the row's
 * views.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class SyAdapter$ViewHolder$$ViewBinder<T extends SyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the layout has no such id, and the string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.textView = null;
  }
}
