/*
 * Binds and releases three views of Fragment_GeRen: bind finds the name, apply and auth views by
 * id in the source, failing if any is missing, and casts each into the matching target field;
 * unbind sets those same three fields back to null.
 */
package com.tortelin.youyou.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class Fragment_GeRen$$ViewBinder<T extends Fragment_GeRen> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view = finder.findRequiredView(source, R.id.auth, "field 'auth'");
    target.auth = finder.castView(view, R.id.auth, "field 'auth'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.apply = null;
    target.auth = null;
  }
}
