/*
 * Connects an OftenCityAdapter.ViewHolder to a recent-city cell. bind finds four required views by
 * id in the source: the image, the English and local name texts and a linear layout. It casts each
 * one to its field's type, so a layout that lacks any of them fails at bind time with the field
 * named in the message. unbind sets all four fields to null so the holder releases the cell.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class OftenCityAdapter$ViewHolder$$ViewBinder<T extends OftenCityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7'");
    target.imageView7 = (ImageView) finder.castView(view, R.id.imageView7, "field 'imageView7'");
    view = finder.findRequiredView(source, R.id.txt_eng, "field 'txtEng'");
    target.txtEng = (TextView) finder.castView(view, R.id.txt_eng, "field 'txtEng'");
    view = finder.findRequiredView(source, R.id.txt_zw, "field 'txtZw'");
    target.txtZw = (TextView) finder.castView(view, R.id.txt_zw, "field 'txtZw'");
    view = finder.findRequiredView(source, R.id.lin_yi, "field 'linYi'");
    target.linYi = (LinearLayout) finder.castView(view, R.id.lin_yi, "field 'linYi'");
  }

  @Override public void unbind(T target) {
    target.imageView7 = null;
    target.txtEng = null;
    target.txtZw = null;
    target.linYi = null;
  }
}
