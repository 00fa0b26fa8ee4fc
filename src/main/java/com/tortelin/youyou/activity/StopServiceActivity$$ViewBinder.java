/*
 * Connects the eight view fields of a StopServiceActivity to views in its inflated layout through
 * ButterKnife's finder, and clears them again. bind looks up each id with findRequiredView, which
 * throws with the given field description if the view is missing, then castView assigns the view
 * to the field's declared type. unbind sets the same eight fields to null. bind reads from source,
 * so it can only work once the layout has been set.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class StopServiceActivity$$ViewBinder<T extends StopServiceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // One local is reused for every lookup: each field is found first and then cast and
        // assigned before the next id is read.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar,
                "field 'toolbar'");

        target.toolbar = finder.castView(view, R.id.toolbar,
                "field 'toolbar'");

        view = (View) finder.findRequiredView(source, R.id.service,
                "field 'service'");

        target.service = finder.castView(view, R.id.service,
                "field 'service'");

        view = (View) finder.findRequiredView(source, R.id.date,
                "field 'date'");

        target.date = finder.castView(view, R.id.date, "field 'date'");

        view = (View) finder.findRequiredView(source, R.id.orderId,
                "field 'orderId'");

        target.orderId = finder.castView(view, R.id.orderId,
                "field 'orderId'");

        view = (View) finder.findRequiredView(source, R.id.createTime,
                "field 'createTime'");

        target.createTime = finder.castView(view, R.id.createTime,
                "field 'createTime'");

        view = (View) finder.findRequiredView(source, R.id.remark,
                "field 'remark'");

        target.remark = finder.castView(view, R.id.remark,
                "field 'remark'");

        view = (View) finder.findRequiredView(source, R.id.submit,
                "field 'submit'");

        target.submit = finder.castView(view, R.id.submit,
                "field 'submit'");

        view = (View) finder.findRequiredView(source,
                R.id.toolbarTitle, "field 'toolbarTitle'");

        target.toolbarTitle = finder.castView(view,
                R.id.toolbarTitle, "field 'toolbarTitle'");

    }

    /**
     * This clears exactly the fields bind assigned, so the activity holds no references to its
     * views afterwards.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;

        target.service = null;

        target.date = null;

        target.orderId = null;

        target.createTime = null;

        target.remark = null;

        target.submit = null;

        target.toolbarTitle = null;

    }
}
