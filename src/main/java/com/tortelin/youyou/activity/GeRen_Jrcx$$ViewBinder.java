/*
 * Binds the twenty view fields of a GeRen_Jrcx to the views with the matching resource ids, and
 * clears them again on unbind. bind looks up each id through the Finder in source, casts the view
 * to the field's declared type and stores it on target. unbind sets the same fields back to null.
 * The fields it writes are package-private in GeRen_Jrcx, so this class has to live in the same
 * package.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

/**
 * The type parameter lets one binder serve GeRen_Jrcx or any subclass of it, because every field
 * is resolved against the declared GeRen_Jrcx type.
 */
public class GeRen_Jrcx$$ViewBinder<T extends GeRen_Jrcx> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches. GeRen_Jrcx binds with ButterKnife.bind(this), so
   * source is the activity itself. The single view local is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout. The
    // quoted string names the field, so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    // castView converts the found View to the field's type, and reuses the same field description
    // if the view is of an incompatible type.
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.notify_title, "field 'notifyTitle'");
    target.notifyTitle = finder.castView(view, R.id.notify_title, "field 'notifyTitle'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.countryAndCity, "field 'countryAndCity'");
    target.countryAndCity = finder.castView(view, R.id.countryAndCity, "field 'countryAndCity'");
    view = finder.findRequiredView(source, R.id.orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.orderId, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.meetingPlace, "field 'meetingPlace'");
    target.meetingPlace = finder.castView(view, R.id.meetingPlace, "field 'meetingPlace'");
    view = finder.findRequiredView(source, R.id.meetingTime, "field 'meetingTime'");
    target.meetingTime = finder.castView(view, R.id.meetingTime, "field 'meetingTime'");
    view = finder.findRequiredView(source, R.id.guideName, "field 'guideName'");
    target.guideName = finder.castView(view, R.id.guideName, "field 'guideName'");
    view = finder.findRequiredView(source, R.id.guidePhone, "field 'guidePhone'");
    target.guidePhone = finder.castView(view, R.id.guidePhone, "field 'guidePhone'");
    view = finder.findRequiredView(source, R.id.emergencyContactName, "field 'emergencyContactName'");
    target.emergencyContactName = finder.castView(view, R.id.emergencyContactName, "field 'emergencyContactName'");
    view = finder.findRequiredView(source, R.id.emergencyContactPhone, "field 'emergencyContactPhone'");
    target.emergencyContactPhone = finder.castView(view, R.id.emergencyContactPhone, "field 'emergencyContactPhone'");
    view = finder.findRequiredView(source, R.id.nameText, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.nameText, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.phoneText, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phoneText, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.footerTitle, "field 'footerTitle'");
    target.footerTitle = finder.castView(view, R.id.footerTitle, "field 'footerTitle'");
    view = finder.findRequiredView(source, R.id.emergencyCsContact, "field 'emergencyCsContact'");
    target.emergencyCsContact = finder.castView(view, R.id.emergencyCsContact, "field 'emergencyCsContact'");
    // content and emptyLayout are the two containers the activity shows and hides in turn, so the
    // layout must provide both ids.
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.emptyLayout, "field 'emptyLayout'");
  }

  /**
   * Nulling each field drops the activity's references to the view tree. Any later use of these
   * fields throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.btnSubmit = null;
    target.notifyTitle = null;
    target.image = null;
    target.title = null;
    target.subTitle = null;
    target.countryAndCity = null;
    target.orderId = null;
    target.meetingPlace = null;
    target.meetingTime = null;
    target.guideName = null;
    target.guidePhone = null;
    target.emergencyContactName = null;
    target.emergencyContactPhone = null;
    target.nameText = null;
    target.phoneText = null;
    target.footerTitle = null;
    target.emergencyCsContact = null;
    target.content = null;
    target.emptyLayout = null;
  }
}
