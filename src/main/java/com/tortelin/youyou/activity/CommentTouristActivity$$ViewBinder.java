/*
 * Connects CommentTouristActivity's seven view fields to their layout views by id, and clears them
 * again. bind looks up each id in source and casts it to the field's type, and unbind nulls the
 * same fields. Because it writes the fields directly, they must stay non-private in the activity
 * and live in the same package.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class CommentTouristActivity$$ViewBinder<T extends com.tortelin.youyou.activity.CommentTouristActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and the quoted text names
   * the field in that error. castView then fails if the view's type does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.scoresContainer, "field 'scoresContainer'");
    target.scoresContainer = finder.castView(view, R.id.scoresContainer, "field 'scoresContainer'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.toolbarTitle, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbarTitle, "field 'toolbarTitle'");
  }

  /**
   * Nulls the same seven fields that bind sets, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.imageView = null;
    target.title = null;
    target.scoresContainer = null;
    target.comment = null;
    target.submit = null;
    target.toolbarTitle = null;
  }
}
