/*
 * Fills the calendar picker, the confirm button and the service spinner of Guide_Calendar from the
 * inflated layout, each found by id as a required view and cast to its declared type. Unbind sets
 * all three fields back to null, and Guide_Calendar reaches it from onDestroyView through
 * ButterKnife.unbind.
 */
package com.tortelin.youyou.guide;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.squareup.timessquare.CalendarPickerView;

public class Guide_Calendar$$ViewBinder<T extends Guide_Calendar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    target.calendar = finder.<CalendarPickerView>castView(view, R.id.calendar, "field 'calendar'");
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm'");
    target.confirm = finder.<Button>castView(view, R.id.confirm, "field 'confirm'");
    view = finder.findRequiredView(source, R.id.serviceSpinner, "field 'serviceSpinner'");
    target.serviceSpinner = finder.<Spinner>castView(view, R.id.serviceSpinner, "field 'serviceSpinner'");
  }

  @Override public void unbind(T target) {
    target.calendar = null;
    target.confirm = null;
    target.serviceSpinner = null;
  }
}
