/*
 * Binds the single logo image of LogoActivity. bind finds the required logoImageView in the source
 * and casts it into the field, and unbind sets that field back to null.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class LogoActivity$$ViewBinder<T extends LogoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logoImageView, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logoImageView, "field 'logoImageView'");
  }

  @Override public void unbind(T target) {
    target.logoImageView = null;
  }
}
