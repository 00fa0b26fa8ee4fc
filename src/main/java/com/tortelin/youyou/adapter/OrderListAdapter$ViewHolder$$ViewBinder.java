/*
 * Fills the eight view fields of an OrderListAdapter.ViewHolder from an inflated row and clears
 * them again. bind looks up each id in source through the ButterKnife Finder, which requires the
 * view to exist, then casts it to the field's type. unbind sets every field back to null so the
 * holder drops its view references.
 */
package com.tortelin.youyou.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id and castView fails on a view of the wrong type;
        // the quoted description names the field in the error ButterKnife raises.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
        target.tag = (TextView) finder.castView(view, R.id.tag, "field 'tag'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.subTitle, "field 'subTitle'");
        target.subTitle = (TextView) finder.castView(view, R.id.subTitle, "field 'subTitle'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.button1, "field 'button1'");
        target.button1 = (Button) finder.castView(view, R.id.button1, "field 'button1'");
        view = finder.findRequiredView(source, R.id.button2, "field 'button2'");
        target.button2 = (Button) finder.castView(view, R.id.button2, "field 'button2'");
    }

    /**
     * Call only after bind; afterwards the holder's fields are null, and dereferencing them throws
     * NullPointerException.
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
    }
}
