/*
 * Connects all twelve view fields of a UserWjmm screen to their views in the given source, each
 * looked up by resource id and cast to the field's declared type, and undoes this on unbind by
 * nulling every field. The fields are usable only between bind and unbind, and bind must run once
 * the layout has been inflated.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class UserWjmm$$ViewBinder<T extends UserWjmm> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the source, the finder fails and the quoted
   * description names the field, so renaming an id in the layout breaks binding here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.rel_cha, "field 'relCha'");
    target.relCha = finder.castView(view, R.id.rel_cha, "field 'relCha'");
    // castView takes its type from the target field, so textView2 is cast to ImageView whatever
    // its name suggests; a view of another type in the layout fails at this cast.
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'editAddress'");
    target.editAddress = finder.castView(view, R.id.edit_address, "field 'editAddress'");
    view = finder.findRequiredView(source, R.id.img_xia, "field 'imgXia'");
    target.imgXia = finder.castView(view, R.id.img_xia, "field 'imgXia'");
    view = finder.findRequiredView(source, R.id.re_address, "field 'reAddress'");
    target.reAddress = finder.castView(view, R.id.re_address, "field 'reAddress'");
    view = finder.findRequiredView(source, R.id.textViesw2, "field 'textViesw2'");
    target.textViesw2 = finder.castView(view, R.id.textViesw2, "field 'textViesw2'");
    view = finder.findRequiredView(source, R.id.edit_tel, "field 'editTel'");
    target.editTel = finder.castView(view, R.id.edit_tel, "field 'editTel'");
    view = finder.findRequiredView(source, R.id.textViesw22, "field 'textViesw22'");
    target.textViesw22 = finder.castView(view, R.id.textViesw22, "field 'textViesw22'");
    view = finder.findRequiredView(source, R.id.edit_yzm, "field 'editYzm'");
    target.editYzm = finder.castView(view, R.id.edit_yzm, "field 'editYzm'");
    view = finder.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm'");
    target.btnYzm = finder.castView(view, R.id.btn_yzm, "field 'btnYzm'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
  }

  /**
   * Nulling every field lets the views be released while the target object lives on; any access to
   * these fields after unbind finds null.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.relCha = null;
    target.textView2 = null;
    target.editAddress = null;
    target.imgXia = null;
    target.reAddress = null;
    target.textViesw2 = null;
    target.editTel = null;
    target.textViesw22 = null;
    target.editYzm = null;
    target.btnYzm = null;
    target.btnSubmit = null;
  }
}
