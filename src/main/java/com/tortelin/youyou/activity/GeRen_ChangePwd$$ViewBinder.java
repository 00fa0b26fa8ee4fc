/*
 * Binds the change-password screen's views into the target activity's fields and clears them
 * again. bind looks up each required view by id in the source, casts it to the field's declared
 * type and assigns it. unbind sets the same seven fields back to null.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.util.CircularImage;

public class GeRen_ChangePwd$$ViewBinder<T extends GeRen_ChangePwd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id cannot be found in
    // the source. After bind returns normally, each field holds a view of its declared type.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    // castView converts the plain View to the field's type, here RelativeLayout, using the same id
    // and field name for its error.
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.circularImage, "field 'circularImage'");
    target.circularImage = finder.castView(view, R.id.circularImage, "field 'circularImage'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.edit_pwd, "field 'editPwd'");
    target.editPwd = finder.castView(view, R.id.edit_pwd, "field 'editPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.new_pwd2, "field 'newPwd2'");
    target.newPwd2 = finder.castView(view, R.id.new_pwd2, "field 'newPwd2'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  /**
   * Releases the references to the views by setting each field that bind assigned back to null.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.circularImage = null;
    target.btnSubmit = null;
    target.editPwd = null;
    target.newPwd = null;
    target.newPwd2 = null;
    target.name = null;
  }
}
