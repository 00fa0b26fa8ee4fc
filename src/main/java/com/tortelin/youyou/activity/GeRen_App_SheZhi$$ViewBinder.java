/*
 * Connects the four row fields of a GeRen_App_SheZhi to their views by id through the ButterKnife
 * Finder, and unbind nulls the same four fields. Each lookup is required, so bind fails when an id
 * is missing from the layout instead of leaving a field null.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

@SuppressWarnings("unchecked")
public class GeRen_App_SheZhi$$ViewBinder<T extends GeRen_App_SheZhi> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_gy, "field 'relGy'");
    target.relGy = finder.castView(view, R.id.rel_gy, "field 'relGy'");
    view = finder.findRequiredView(source, R.id.rel_fw, "field 'relFw'");
    target.relFw = finder.castView(view, R.id.rel_fw, "field 'relFw'");
    view = finder.findRequiredView(source, R.id.rel_exit, "field 'relExit'");
    target.relExit = finder.castView(view, R.id.rel_exit, "field 'relExit'");
    view = finder.findRequiredView(source, R.id.rel_repwd, "field 'relRepwd'");
    target.relRepwd = finder.castView(view, R.id.rel_repwd, "field 'relRepwd'");
  }

  @Override public void unbind(T target) {
    target.relGy = null;
    target.relFw = null;
    target.relExit = null;
    target.relRepwd = null;
  }
}
