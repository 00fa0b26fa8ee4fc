/*
 * Binds the three views SyCityLvList uses: the city title, the back area and the list. bind looks
 * up each id as required, throwing with the field description if it is missing, and casts the view
 * to the field's type. unbind nulls the same three fields.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

public class SyCityLvList$$ViewBinder<T extends SyCityLvList> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.txt_city,
                "field 'txtCity'");

        target.txtCity = finder.castView(view, R.id.txt_city,
                "field 'txtCity'");

        view = (View) finder.findRequiredView(source, R.id.rel_back,
                "field 'relBack'");

        target.relBack = finder.castView(view, R.id.rel_back,
                "field 'relBack'");

        view = (View) finder.findRequiredView(source, R.id.listView,
                "field 'listView'");

        target.listView = finder.castView(view, R.id.listView,
                "field 'listView'");

    }

    /**
     * Clears every field set in bind, so the activity keeps no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.txtCity = null;

        target.relBack = null;

        target.listView = null;

    }
}
