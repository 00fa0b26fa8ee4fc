/*
 * Binds the two views of a like row into a LikeAdapter.ViewHolder and releases them. bind looks up
 * each required view by id in the source and casts it to the field's type. unbind sets both fields
 * back to null so the holder stops referencing the row.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class LikeAdapter$ViewHolder$$ViewBinder<T extends LikeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.likeName, "field 'likeName'");
    target.likeName = (TextView) finder.castView(view, R.id.likeName, "field 'likeName'");
    view = finder.findRequiredView(source, R.id.likeCheckBox, "field 'likeCheckBox'");
    target.likeCheckBox = (CheckBox) finder.castView(view, R.id.likeCheckBox, "field 'likeCheckBox'");
  }

  @Override public void unbind(T target) {
    target.likeName = null;
    target.likeCheckBox = null;
  }
}
