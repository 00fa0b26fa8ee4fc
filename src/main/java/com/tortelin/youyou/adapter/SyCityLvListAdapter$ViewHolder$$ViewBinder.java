/*
 * Finds the seven views of a city-list row by id and assigns each to its field on
 * SyCityLvListAdapter.ViewHolder, casting it to that field's type. Every lookup is required, so a
 * layout missing any of these ids fails the whole bind with a message naming the field. Unbinding
 * sets all seven fields back to null so the holder no longer refers to the row.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SyCityLvListAdapter$ViewHolder$$ViewBinder<T extends SyCityLvListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.relativeLayout2, "field 'relativeLayout2'");
    target.relativeLayout2 = finder.castView(view, R.id.relativeLayout2, "field 'relativeLayout2'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txt_zititle, "field 'txtZititle'");
    target.txtZititle = finder.castView(view, R.id.txt_zititle, "field 'txtZititle'");
    view = finder.findRequiredView(source, R.id.cover_user_photo, "field 'coverUserPhoto'");
    target.coverUserPhoto = finder.castView(view, R.id.cover_user_photo, "field 'coverUserPhoto'");
    view = finder.findRequiredView(source, R.id.lin_yi, "field 'linYi'");
    target.linYi = finder.castView(view, R.id.lin_yi, "field 'linYi'");
  }

  @Override public void unbind(T target) {
    target.imgHead = null;
    target.price = null;
    target.relativeLayout2 = null;
    target.txtTitle = null;
    target.txtZititle = null;
    target.coverUserPhoto = null;
    target.linYi = null;
  }
}
