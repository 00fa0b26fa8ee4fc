/*
 * Puts the views of the product detail screen into the activity's fields and clears them again.
 * bind looks up each of eight views by resource id in the given source and casts it to its field's
 * type. unbind sets the same eight fields back to null.
 */
package com.tortelin.youyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class SyCityLvListDetail$$ViewBinder<T extends SyCityLvListDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so every id
   * here must exist in the inflated layout. castView then converts the found view to the declared
   * type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myProgressBar, "field 'bar'");
    target.bar = finder.castView(view, R.id.myProgressBar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.lin_bottom, "field 'linBottom'");
    target.linBottom = finder.castView(view, R.id.lin_bottom, "field 'linBottom'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txtCity'");
    target.txtCity = finder.castView(view, R.id.txt_city, "field 'txtCity'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.btn_yuyue, "field 'btnYuyue'");
    target.btnYuyue = finder.castView(view, R.id.btn_yuyue, "field 'btnYuyue'");
    view = finder.findRequiredView(source, R.id.btn_zixun, "field 'btnZixun'");
    target.btnZixun = finder.castView(view, R.id.btn_zixun, "field 'btnZixun'");
  }

  /**
   * After this call the activity holds no references to these views, so any later use of them
   * needs a new bind.
   */
  @Override public void unbind(T target) {
    target.bar = null;
    target.linBottom = null;
    target.share = null;
    target.relBack = null;
    target.txtCity = null;
    target.webView = null;
    target.btnYuyue = null;
    target.btnZixun = null;
  }
}
