/*
 * Fills a MudidiGridAdapter.ViewHolder with a city cell's image and its two text views. bind looks
 * up each required id in the source and casts it to the field's type, and a missing view makes
 * bind fail with the field name in its message. unbind clears the three fields again.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class MudidiGridAdapter$ViewHolder$$ViewBinder<T extends MudidiGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
    target.imageView7 = (ImageView) finder.castView(view, R.id.imageView7, "field 'imageView7'");
    view = finder.findRequiredView(source, R.id.txt_eng, "field 'txtEng'");
    target.txtEng = (TextView) finder.castView(view, R.id.txt_eng, "field 'txtEng'");
    view = finder.findRequiredView(source, R.id.txt_zw, "field 'txtZw'");
    target.txtZw = (TextView) finder.castView(view, R.id.txt_zw, "field 'txtZw'");
  }

  @Override public void unbind(T target) {
    target.imageView7 = null;
    target.txtEng = null;
    target.txtZw = null;
  }
}
