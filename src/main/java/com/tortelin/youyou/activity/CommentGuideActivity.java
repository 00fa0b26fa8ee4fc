/*
 * Screen where a tourist scores a finished order's guide item by item and adds a text comment.
 * iniEvent reads the order from the intent and asks the presenter for the scoring items; the
 * presenter answers through the CommentView callbacks, and fillData builds one rating row per
 * item. submit reads every row back into Comment.Data entries and hands them, the order id and the
 * text to the presenter, and showToast closes the screen once a message comes back.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.AppraisalItem;
import com.tortelin.youyou.entity.Comment;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.presenters.CommentPresenter;
import com.tortelin.youyou.presenters.impl.CommentPresenterImpl;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.view.CommentView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评向导：游客为服务结束的订单逐项打分并留言
 */
public class CommentGuideActivity extends BaseActivity implements View.OnClickListener, CommentView {

    /**
     * Intent key under which the caller passes the order as a Parcelable OrderDetail.Data.
     */
    public static final String DATA = "data";
    private Toolbar toolbar;
    private ImageView imageView;
    private TextView title;
    private LinearLayout scoresContainer;
    private EditText comment;
    private Button submit;
    private TextView toolbarTitle;
    private CommentPresenter mPresenter;
    private OrderDetail.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_tourist);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        imageView = (ImageView) findViewById(R.id.imageView);
        title = (TextView) findViewById(R.id.title);
        scoresContainer = (LinearLayout) findViewById(R.id.scoresContainer);
        comment = (EditText) findViewById(R.id.comment);
        submit = (Button) findViewById(R.id.submit);
        toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);

        toolbarTitle.setText("点评向导");
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iniEvent();
    }

    @Override
    protected void iniEvent() {
        // The intent must carry the order under DATA, because the lines below call
        // data.getProduct() straight away.
        data = getIntent().getParcelableExtra(DATA);
        mPresenter = new CommentPresenterImpl(this);
        // Only starts the request; the rating rows appear later, when the presenter calls
        // fillData.
        mPresenter.getServiceAppraisalItems("guide");
        Glide.with(this).load(YYUtil.formatImage(data.getProduct().getImage())).into(imageView);
        title.setText(data.getProduct().getName());
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        List<Comment.Data> datas = new ArrayList<Comment.Data>();
        // Every child of scoresContainer must be a row from fillData with its item as tag;
        // pressing submit before the items arrive sends an empty score list.
        for (int i = 0; i < scoresContainer.getChildCount(); i++) {
            View view = scoresContainer.getChildAt(i);
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            AppraisalItem.Data item = (AppraisalItem.Data) view.getTag();
            Comment.Data d = new Comment.Data();
            d.setItem_id(item.getId());
            // getRating returns a float, so a rating of four stars is sent as "4.0".
            d.setScore(String.valueOf(ratingBar.getRating()));
            datas.add(d);
        }
        mPresenter.touristComplete(this, data.getId(), datas, comment.getText().toString());
    }

    @Override
    public void fillData(AppraisalItem appraisalItem) {
        // Each call appends rows without clearing the container, and the tag links each row to its
        // item so submit can read the item id.
        for (AppraisalItem.Data item : appraisalItem.getData()) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_score, scoresContainer, false);
            view.setTag(item);
            ((TextView) view.findViewById(R.id.scoreTitle)).setText(item.getName());
            scoresContainer.addView(view);
        }
    }

    @Override
    public void showLoading() {
        Dialogs.shows(this, "加载中");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    @Override
    public void showError(String msg) {
        T.showShort(this, msg);
    }

    /**
     * Unlike showError, this ends the activity after the longer toast.
     */
    @Override
    public void showToast(String msg) {
        T.showLong(this, msg);
        finish();
    }
}
