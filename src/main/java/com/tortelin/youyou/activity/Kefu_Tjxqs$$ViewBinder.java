/*
 * Attaches the ten views of the Kefu_Tjxqs requirement form to its fields. bind finds each id in
 * the source through the ButterKnife Finder, which requires the view to exist and names the quoted
 * field if it does not. It then casts the view to the field's type and stores it. unbind sets
 * every one of those fields back to null.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class Kefu_Tjxqs$$ViewBinder<T extends Kefu_Tjxqs> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
    target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
    view = finder.findRequiredView(source, R.id.txt_city, "field 'txtCity'");
    target.txtCity = finder.castView(view, R.id.txt_city, "field 'txtCity'");
    view = finder.findRequiredView(source, R.id.txt_startdata, "field 'txtStartdata'");
    target.txtStartdata = finder.castView(view, R.id.txt_startdata, "field 'txtStartdata'");
    view = finder.findRequiredView(source, R.id.lin_startdate, "field 'linStartdate'");
    target.linStartdate = finder.castView(view, R.id.lin_startdate, "field 'linStartdate'");
    view = finder.findRequiredView(source, R.id.txt_enddata, "field 'txtEnddata'");
    target.txtEnddata = finder.castView(view, R.id.txt_enddata, "field 'txtEnddata'");
    view = finder.findRequiredView(source, R.id.lin_enddate, "field 'linEnddate'");
    target.linEnddate = finder.castView(view, R.id.lin_enddate, "field 'linEnddate'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The id is relativeLayout but the field is countryLayout. Kefu_Tjxqs.onClick switches on this
    // same id to open the city picker, so renaming one side means renaming the other.
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'countryLayout'");
    target.countryLayout = finder.castView(view, R.id.relativeLayout, "field 'countryLayout'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
  }

  /**
   * Clears the fields that bind filled, so the list here must stay in step with bind when views
   * are added or removed.
   */
  @Override public void unbind(T target) {
    target.relBack = null;
    target.txtCity = null;
    target.txtStartdata = null;
    target.linStartdate = null;
    target.txtEnddata = null;
    target.linEnddate = null;
    target.btnSubmit = null;
    target.recyclerView = null;
    target.countryLayout = null;
    target.detail = null;
  }
}
