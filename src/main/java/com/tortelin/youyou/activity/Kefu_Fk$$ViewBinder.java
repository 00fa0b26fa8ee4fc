/*
 * Connects the views of the Kefu_Fk feedback screen to its fields and releases them. bind runs one
 * lookup-and-cast per field: the three tab containers, their six labels, the photo placeholder and
 * preview, the back area, the two text inputs and the submit button. unbind nulls the same sixteen
 * fields.
 */
package com.tortelin.youyou.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tortelin.youyou.R;

/**
 * The type bound T may be Kefu_Fk or a subclass of it, so one binder serves both.
 */
public class Kefu_Fk$$ViewBinder<T extends com.tortelin.youyou.activity.Kefu_Fk> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; it only carries each found view on to
        // castView.
        View view;
        // findRequiredView throws when the id is missing from the source, naming the field in the
        // message, so a layout lacking a tab fails as soon as it is bound.
        view = finder.findRequiredView(source, R.id.type1, "field 'type1'");
        target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
        view = finder.findRequiredView(source, R.id.type2, "field 'type2'");
        target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
        view = finder.findRequiredView(source, R.id.type3, "field 'type3'");
        target.type3 = finder.castView(view, R.id.type3, "field 'type3'");
        // Each tab has two labels (txt_t1 and txt_t11, and so on), and Kefu_Fk recolors both of
        // them together.
        view = finder.findRequiredView(source, R.id.txt_t1, "field 'txtT1'");
        target.txtT1 = finder.castView(view, R.id.txt_t1, "field 'txtT1'");
        view = finder.findRequiredView(source, R.id.txt_t11, "field 'txtT11'");
        target.txtT11 = finder.castView(view, R.id.txt_t11, "field 'txtT11'");
        view = finder.findRequiredView(source, R.id.txt_t2, "field 'txtT2'");
        target.txtT2 = finder.castView(view, R.id.txt_t2, "field 'txtT2'");
        view = finder.findRequiredView(source, R.id.txt_t22, "field 'txtT22'");
        target.txtT22 = finder.castView(view, R.id.txt_t22, "field 'txtT22'");
        view = finder.findRequiredView(source, R.id.txt_t3, "field 'txtT3'");
        target.txtT3 = finder.castView(view, R.id.txt_t3, "field 'txtT3'");
        view = finder.findRequiredView(source, R.id.txt_t33, "field 'txtT33'");
        target.txtT33 = finder.castView(view, R.id.txt_t33, "field 'txtT33'");
        // circularImage is what the user taps to pick a photo; the surrounding lin_circularImage
        // is hidden once a preview is shown.
        view = finder.findRequiredView(source, R.id.circularImage, "field 'circularImage'");
        target.circularImage = finder.castView(view, R.id.circularImage, "field 'circularImage'");
        view = finder.findRequiredView(source, R.id.lin_circularImage, "field 'linCircularImage'");
        target.linCircularImage = finder.castView(view, R.id.lin_circularImage, "field 'linCircularImage'");
        view = finder.findRequiredView(source, R.id.rel_back, "field 'relBack'");
        target.relBack = finder.castView(view, R.id.rel_back, "field 'relBack'");
        // castView gives back the field's declared type, here EditText, so a view of another class
        // at this id fails here and not later.
        view = finder.findRequiredView(source, R.id.edit_gaiyao, "field 'editGaiyao'");
        target.editGaiyao = finder.castView(view, R.id.edit_gaiyao, "field 'editGaiyao'");
        view = finder.findRequiredView(source, R.id.edit_miaoshu, "field 'editMiaoshu'");
        target.editMiaoshu = finder.castView(view, R.id.edit_miaoshu, "field 'editMiaoshu'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        // image is the preview view that Kefu_Fk shows after a photo is picked.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field assigned in bind, so the activity stops referencing its views.
        target.type1 = null;
        target.type2 = null;
        target.type3 = null;
        target.txtT1 = null;
        target.txtT11 = null;
        target.txtT2 = null;
        target.txtT22 = null;
        target.txtT3 = null;
        target.txtT33 = null;
        target.circularImage = null;
        target.linCircularImage = null;
        target.relBack = null;
        target.editGaiyao = null;
        target.editMiaoshu = null;
        target.btnSubmit = null;
        target.image = null;
    }
}
