/*
 * Connects the views of the Kefu_Dz screen to its fields and lets them go again. bind looks up
 * each view in the source by resource id, casts it to the field's type and stores it on the target
 * activity. unbind nulls the same eight fields. The target calls ButterKnife.bind only after
 * setContentView, so the views already exist when bind runs.
 */
package com.tortelin.youyou.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class Kefu_Dz$$ViewBinder<T extends com.tortelin.youyou.activity.Kefu_Dz> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the source has no view with this id, so a layout missing
        // rel_back fails here at bind time; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
        // castView casts the found view to the declared type of relBack, so a view of the wrong
        // class also fails at bind time.
        target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
        view = finder.findRequiredView(source, R.id.circularImage, "field 'circularImage'");
        target.circularImage = finder.castView(view, R.id.circularImage, "field 'circularImage'");
        view = finder.findRequiredView(source, R.id.lin_circularImage, "field 'linCircularImage'");
        target.linCircularImage = finder.castView(view, R.id.lin_circularImage, "field 'linCircularImage'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.txt_city, "field 'txtCity'");
        target.txtCity = finder.castView(view, R.id.txt_city, "field 'txtCity'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field set in bind means the activity no longer holds references to its
        // view tree.
        target.relBack = null;
        target.circularImage = null;
        target.linCircularImage = null;
        target.image = null;
        target.btnSubmit = null;
        target.relativeLayout = null;
        target.recyclerView = null;
        target.txtCity = null;
    }
}
