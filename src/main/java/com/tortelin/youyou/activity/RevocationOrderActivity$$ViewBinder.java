/*
 * Butter Knife binder for RevocationOrderActivity: bind looks up each of ten views by id in the
 * given source and casts it into the matching target field. findRequiredView stops binding with an
 * error naming the field when a view is missing, so every listed id must exist in the layout.
 * unbind sets the same ten fields back to null.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

// Generated code from Butter Knife. Do not modify!
public class RevocationOrderActivity$$ViewBinder<T extends com.tortelin.youyou.activity.RevocationOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by castView to the field's declared type, in the order the fields
   * appear here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.policy, "field 'policy'");
    target.policy = finder.castView(view, R.id.policy, "field 'policy'");
    view = finder.findRequiredView(source, R.id.look, "field 'look'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.createTime, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.createTime, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
  }

  /**
   * Nulls every field that bind assigned, so the target's view references are dropped.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.service = null;
    target.date = null;
    target.policy = null;
    target.look = null;
    target.remark = null;
    target.submit = null;
    target.orderId = null;
    target.createTime = null;
    target.toolbarTitle = null;
  }
}
