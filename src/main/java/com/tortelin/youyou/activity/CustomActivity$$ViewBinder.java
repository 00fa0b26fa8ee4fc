/*
 * Connects each view field of a CustomActivity (or a subclass) to its view in the layout, and
 * later drops those references. bind looks up each id in source through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on target. unbind sets the same fields
 * back to null. bind must run after the layout is set. Every lookup is required, so a missing id
 * or a view of the wrong type makes the finder fail, with the quoted field description in its
 * message, instead of leaving a field null.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

/**
 * The suppression covers the generic casts that castView performs into each field's type.
 */
@SuppressWarnings("unchecked")
public class CustomActivity$$ViewBinder<T extends CustomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines reuses the local view for one field. The id passed to castView matches the
   * one just looked up, so an error names the right field. No assignment depends on another, so
   * the order of the pairs carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.txt_startdata, "field 'txtStartdata'");
    target.txtStartdata = finder.castView(view, R.id.txt_startdata, "field 'txtStartdata'");
    // Both the date rows and their text views are bound: CustomActivity listens for clicks on the
    // rows and writes the picked dates into the text views.
    view = finder.findRequiredView(source, R.id.lin_startdate, "field 'linStartdate'");
    target.linStartdate = finder.castView(view, R.id.lin_startdate, "field 'linStartdate'");
    view = finder.findRequiredView(source, R.id.txt_enddata, "field 'txtEnddata'");
    target.txtEnddata = finder.castView(view, R.id.txt_enddata, "field 'txtEnddata'");
    view = finder.findRequiredView(source, R.id.lin_enddate, "field 'linEnddate'");
    target.linEnddate = finder.castView(view, R.id.lin_enddate, "field 'linEnddate'");
    view = finder.findRequiredView(source, R.id.lin_date, "field 'linDate'");
    target.linDate = finder.castView(view, R.id.lin_date, "field 'linDate'");
    view = finder.findRequiredView(source, R.id.people, "field 'people'");
    target.people = finder.castView(view, R.id.people, "field 'people'");
    view = finder.findRequiredView(source, R.id.childPeople, "field 'childPeople'");
    target.childPeople = finder.castView(view, R.id.childPeople, "field 'childPeople'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.getCode, "field 'getCode'");
    target.getCode = finder.castView(view, R.id.getCode, "field 'getCode'");
    view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The radio group and its two buttons are looked up separately, so the activity can both read
    // the group and disable each button.
    view = finder.findRequiredView(source, R.id.groupSex, "field 'groupSex'");
    target.groupSex = finder.castView(view, R.id.groupSex, "field 'groupSex'");
    view = finder.findRequiredView(source, R.id.codeLayout, "field 'codeLayout'");
    target.codeLayout = finder.castView(view, R.id.codeLayout, "field 'codeLayout'");
    view = finder.findRequiredView(source, R.id.man, "field 'man'");
    target.man = finder.castView(view, R.id.man, "field 'man'");
    view = finder.findRequiredView(source, R.id.woman, "field 'woman'");
    target.woman = finder.castView(view, R.id.woman, "field 'woman'");
  }

  /**
   * Clears every field that bind set, 22 in all, so the target holds no views after unbinding. A
   * field added to bind needs a matching line here, or its view stays referenced.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.imageView = null;
    target.address = null;
    target.txtStartdata = null;
    target.linStartdate = null;
    target.txtEnddata = null;
    target.linEnddate = null;
    target.linDate = null;
    target.people = null;
    target.childPeople = null;
    target.name = null;
    target.code = null;
    target.phone = null;
    target.getCode = null;
    target.verifyCode = null;
    target.remark = null;
    target.submit = null;
    target.groupSex = null;
    target.codeLayout = null;
    target.man = null;
    target.woman = null;
  }
}
