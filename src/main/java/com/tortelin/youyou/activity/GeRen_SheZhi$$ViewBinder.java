/*
 * Binds the fourteen view fields of GeRen_SheZhi to views found in a layout, and clears them
 * again. bind looks up each view by resource id through the finder and casts it to the field's
 * declared type. unbind sets the same fields back to null. Because the fields are assigned
 * directly, they must stay non-private and in the same package as this binder.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

/**
 * ButterKnife.bind on a GeRen_SheZhi activity ends up here, so the view fields are filled before
 * any code in onCreate that follows the bind call.
 */
public class GeRen_SheZhi$$ViewBinder<T extends GeRen_SheZhi> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches: the activity itself when bound with
   * ButterKnife.bind(this). Each lookup is followed by a cast that checks the view's type, and the
   * quoted field name is only used in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView makes every id mandatory, so a layout missing any of these ids fails here
    // with an error naming the field.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = (TextView) finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.rel_bi, "field 'relBi'");
    target.relBi = (RelativeLayout) finder.castView(view, R.id.rel_bi, "field 'relBi'");
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = (TextView) finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.sexLayout, "field 'sexLayout'");
    target.sexLayout = (LinearLayout) finder.castView(view, R.id.sexLayout, "field 'sexLayout'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = (EditText) finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.job, "field 'job'");
    target.job = (EditText) finder.castView(view, R.id.job, "field 'job'");
    view = finder.findRequiredView(source, R.id.intro, "field 'intro'");
    target.intro = (EditText) finder.castView(view, R.id.intro, "field 'intro'");
    view = finder.findRequiredView(source, R.id.likeLayout, "field 'likeLayout'");
    target.likeLayout = (LinearLayout) finder.castView(view, R.id.likeLayout, "field 'likeLayout'");
    // The field names differ from the ids for like, country and countryLayout, so renaming an id
    // or a field means changing both the lookup and the message.
    view = finder.findRequiredView(source, R.id.like, "field 'mLike'");
    target.mLike = (TextView) finder.castView(view, R.id.like, "field 'mLike'");
    view = finder.findRequiredView(source, R.id.country, "field 'mCountry'");
    target.mCountry = (TextView) finder.castView(view, R.id.country, "field 'mCountry'");
    view = finder.findRequiredView(source, R.id.countryLayout, "field 'mCountryLayout'");
    target.mCountryLayout = (LinearLayout) finder.castView(view, R.id.countryLayout, "field 'mCountryLayout'");
    view = finder.findRequiredView(source, R.id.imageView5, "field 'imageView5'");
    target.imageView5 = (ImageView) finder.castView(view, R.id.imageView5, "field 'imageView5'");
  }

  /**
   * Drops every reference that bind set, so nothing the binder assigned still points at the old
   * view tree.
   */
  @Override public void unbind(T target) {
    target.submit = null;
    target.relBi = null;
    target.relBack = null;
    target.name = null;
    target.sex = null;
    target.sexLayout = null;
    target.address = null;
    target.job = null;
    target.intro = null;
    target.likeLayout = null;
    target.mLike = null;
    target.mCountry = null;
    target.mCountryLayout = null;
    target.imageView5 = null;
  }
}
