/*
 * Binds the order detail screen's views to the activity's fields and later releases them. bind
 * looks up each of the 25 view ids in source through the ButterKnife finder, requires every one to
 * be present, casts it to the field's declared type and assigns it on target. unbind sets the same
 * fields back to null. bind must run after the layout is inflated, since every lookup searches
 * source; the activity triggers it through ButterKnife.bind(this) right after setContentView.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

/**
 * T is bounded by the activity so the binder can also serve subclasses; it writes the activity's
 * package-private fields directly, which is why it must sit in the same package.
 */
public class TouristOrderDetailActivity$$ViewBinder<T extends com.tortelin.youyou.activity.TouristOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity bound with ButterKnife.bind(this), source is the activity itself.
   * findRequiredView throws when an id is missing from the inflated layout, and the description
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView converts the found view to the field's type through generic inference, so a view of
    // an incompatible class under this id fails here with the same field description.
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
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.guideTime, "field 'guideTime'");
    target.guideTime = finder.castView(view, R.id.guideTime, "field 'guideTime'");
    view = finder.findRequiredView(source, R.id.tell, "field 'tell'");
    target.tell = finder.castView(view, R.id.tell, "field 'tell'");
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
    view = finder.findRequiredView(source, R.id.policy, "field 'policy'");
    target.policy = finder.castView(view, R.id.policy, "field 'policy'");
    view = finder.findRequiredView(source, R.id.look, "field 'look'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view = finder.findRequiredView(source, R.id.tellService, "field 'tellService'");
    target.tellService = finder.castView(view, R.id.tellService, "field 'tellService'");
    view = finder.findRequiredView(source, R.id.revocation, "field 'revocation'");
    target.revocation = finder.castView(view, R.id.revocation, "field 'revocation'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
    // The layout id uses an underscore while the field is camelCase; the description string
    // follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.billing_people, "field 'billingPeople'");
    target.billingPeople = finder.castView(view, R.id.billing_people, "field 'billingPeople'");
  }

  /**
   * Drops every reference that bind assigned so the target no longer holds the view tree; the
   * views themselves are not touched, and any field read after this returns null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imageView = null;
    target.title = null;
    target.status = null;
    target.people = null;
    target.date = null;
    target.day = null;
    target.price = null;
    target.amount = null;
    target.image = null;
    target.name = null;
    target.guideTime = null;
    target.tell = null;
    target.meetingAddress = null;
    target.meetingTime = null;
    target.remark = null;
    target.orderId = null;
    target.orderTime = null;
    target.policy = null;
    target.look = null;
    target.tellService = null;
    target.revocation = null;
    target.comment = null;
    target.toolbarTitle = null;
    target.billingPeople = null;
  }
}
