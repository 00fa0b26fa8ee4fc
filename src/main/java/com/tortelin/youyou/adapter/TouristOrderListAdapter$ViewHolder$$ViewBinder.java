/*
 * Binds the nine view fields of the order-list row holder to the views in an inflated row and
 * clears them again. ButterKnife.bind in the holder's constructor reaches this binder through
 * ButterKnife's class-name lookup. bind looks each id up under the source view and casts it to the
 * field's declared type. unbind drops every reference so the holder no longer keeps the row's
 * views.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class TouristOrderListAdapter$ViewHolder$$ViewBinder<T extends TouristOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not quietly return null when an id is absent from the layout; it
        // fails, and the quoted field description names the missing field in that error.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
        target.tag = finder.castView(view, R.id.tag, "field 'tag'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
        target.subTitle = finder.castView(view, R.id.subTitle, "field 'subTitle'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
        target.button1 = finder.castView(view, R.id.button1, "field 'button1'");
        view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
        target.button2 = finder.castView(view, R.id.button2, "field 'button2'");
        view = finder.findRequiredView(source, R.id.timeExpire, "field 'timeExpire'");
        target.timeExpire = finder.castView(view, R.id.timeExpire, "field 'timeExpire'");
    }

    /**
     * Sets every field assigned in bind back to null, so the views can be released even if the
     * holder object is still referenced.
     */
    @Override public void unbind(T target) {
        target.image = null;
        target.tag = null;
        target.title = null;
        target.subTitle = null;
        target.money = null;
        target.name = null;
        target.button1 = null;
        target.button2 = null;
        target.timeExpire = null;
    }
}
