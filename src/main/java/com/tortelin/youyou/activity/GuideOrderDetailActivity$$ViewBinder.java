/*
 * Copies the view references of a GuideOrderDetailActivity from its inflated layout into the
 * activity's fields, and clears them again. ButterKnife.bind finds this class by the activity's
 * class name plus the $$ViewBinder suffix. It calls bind once the activity has set its content
 * view. unbind drops the same 23 references that bind set. Both methods write the target's fields
 * directly, so those fields must stay non-private and stay in this package.
 */
package com.tortelin.youyou.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

/**
 * The type bound lets T be the activity or a subclass of it, so the same binder also fills fields
 * that a subclass inherits.
 */
public class GuideOrderDetailActivity$$ViewBinder<T extends com.tortelin.youyou.activity.GuideOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds each view only until it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.people, "field 'people'");
    target.people = finder.castView(view, R.id.people, "field 'people'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.day, "field 'day'");
    target.day = finder.castView(view, R.id.day, "field 'day'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.amount, "field 'amount'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.emergencyContactName, "field 'emergencyContactName'");
    target.emergencyContactName = finder.castView(view, R.id.emergencyContactName, "field 'emergencyContactName'");
    view = finder.findRequiredView(source, R.id.emergencyContactNameLayout, "field 'emergencyContactNameLayout'");
    target.emergencyContactNameLayout = finder.castView(view, R.id.emergencyContactNameLayout, "field 'emergencyContactNameLayout'");
    view = finder.findRequiredView(source, R.id.emergencyContactPhone, "field 'emergencyContactPhone'");
    target.emergencyContactPhone = finder.castView(view, R.id.emergencyContactPhone, "field 'emergencyContactPhone'");
    view = finder.findRequiredView(source, R.id.emergencyContactPhoneLayout, "field 'emergencyContactPhoneLayout'");
    target.emergencyContactPhoneLayout = finder.castView(view, R.id.emergencyContactPhoneLayout, "field 'emergencyContactPhoneLayout'");
    view = finder.findRequiredView(source, R.id.meetingAddress, "field 'meetingAddress'");
    target.meetingAddress = finder.castView(view, R.id.meetingAddress, "field 'meetingAddress'");
    view = finder.findRequiredView(source, R.id.meetingTime, "field 'meetingTime'");
    target.meetingTime = finder.castView(view, R.id.meetingTime, "field 'meetingTime'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.orderTime, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.orderTime, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.tellService, "field 'tellService'");
    target.tellService = finder.castView(view, R.id.tellService, "field 'tellService'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    // toolbarTitle is bound last, yet onCreate reads it right after ButterKnife.bind returns, so
    // every assignment here must finish before the activity touches any field.
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.imageView = null;
    target.title = null;
    target.status = null;
    target.people = null;
    target.date = null;
    target.day = null;
    target.price = null;
    target.amount = null;
    target.name = null;
    target.phone = null;
    target.emergencyContactName = null;
    target.emergencyContactNameLayout = null;
    target.emergencyContactPhone = null;
    target.emergencyContactPhoneLayout = null;
    target.meetingAddress = null;
    target.meetingTime = null;
    target.remark = null;
    target.orderId = null;
    target.orderTime = null;
    target.tellService = null;
    target.comment = null;
    target.toolbarTitle = null;
  }
}
