/*
 * Connects the five views of a Kefu_GrMessage screen to its package-visible fields. bind looks up
 * each id in the source through the ButterKnife Finder, casts it to the field's declared type, and
 * stores it. A missing required view makes the Finder fail with the quoted field name in the
 * message.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class Kefu_GrMessage$$ViewBinder<T extends Kefu_GrMessage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txt_py_name, "field 'txtPyName'");
    target.txtPyName = finder.castView(view, R.id.txt_py_name, "field 'txtPyName'");
    view = finder.findRequiredView(source, R.id.txt_tel, "field 'txtTel'");
    target.txtTel = finder.castView(view, R.id.txt_tel, "field 'txtTel'");
  }

  /**
   * Sets the same five fields that bind filled back to null, so the target no longer holds its
   * views.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.imageView = null;
    target.txtName = null;
    target.txtPyName = null;
    target.txtTel = null;
  }
}
