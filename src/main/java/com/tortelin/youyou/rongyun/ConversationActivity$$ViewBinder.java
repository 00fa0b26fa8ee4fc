/*
 * ButterKnife view binder for ConversationActivity. bind looks up each of the seven annotated
 * views by resource id in source and casts it to the field's declared type, and unbind clears the
 * same seven fields so the activity no longer holds the views.
 */
package com.tortelin.youyou.rongyun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class ConversationActivity$$ViewBinder<T extends com.tortelin.youyou.rongyun.ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, and castView names the same field when the view has the wrong type.
    view = (View) finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = (View) finder.findRequiredView(source, R.id.rel_kefu, "field 'relKefu'");
    target.relKefu = (RelativeLayout) finder.castView(view, R.id.rel_kefu, "field 'relKefu'");
    view = (View) finder.findRequiredView(source, R.id.img_geren, "field 'imgGeren'");
    target.imgGeren = (ImageView) finder.castView(view, R.id.img_geren, "field 'imgGeren'");
    view = (View) finder.findRequiredView(source, R.id.txt_gy, "field 'txtGy'");
    target.txtGy = (TextView) finder.castView(view, R.id.txt_gy, "field 'txtGy'");
    view = (View) finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (ImageView) finder.castView(view, R.id.message, "field 'message'");
    // The id container is stored in mContainer, so the description names the field rather than the
    // id.
    view = (View) finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (FrameLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    view = (View) finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = (RelativeLayout) finder.castView(view, R.id.bar, "field 'bar'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field bound above but missing here would keep
   * its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.relKefu = null;
    target.imgGeren = null;
    target.txtGy = null;
    target.message = null;
    target.mContainer = null;
    target.bar = null;
  }
}
