/*
 * Looks up twelve views in the source by resource id and assigns each one to the matching field of
 * a YuDings target. Unbinding later clears the same twelve fields. Through ButterKnife's Finder,
 * each lookup fails with an error when the view is absent or when it can't be cast to the field's
 * type.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

/**
 * The generic bound lets any YuDings subclass reuse this binder. The fields it writes are
 * package-private in YuDings, so this class has to stay in the same package.
 */
public class YuDings$$ViewBinder<T extends YuDings> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one required view and then casts it to its field's type. The quoted
   * text names the field and is only used in the error message when the lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.btn_yuding, "field 'btnYuding'");
    target.btnYuding = finder.castView(view, R.id.btn_yuding, "field 'btnYuding'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.explanation, "field 'explanation'");
    target.explanation = finder.castView(view, R.id.explanation, "field 'explanation'");
    view = finder.findRequiredView(source, R.id.txt_time, "field 'txtTime'");
    target.txtTime = finder.castView(view, R.id.txt_time, "field 'txtTime'");
    view = finder.findRequiredView(source, R.id.lin_date, "field 'linDate'");
    target.linDate = finder.castView(view, R.id.lin_date, "field 'linDate'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.billingDesc, "field 'billingDesc'");
    target.billingDesc = finder.castView(view, R.id.billingDesc, "field 'billingDesc'");
  }

  /**
   * Sets every field that bind assigned back to null, so the target stops holding the views. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.btnYuding = null;
    target.recyclerView = null;
    target.explanation = null;
    target.txtTime = null;
    target.linDate = null;
    target.image = null;
    target.title = null;
    target.subTitle = null;
    target.country = null;
    target.price = null;
    target.billingDesc = null;
  }
}
