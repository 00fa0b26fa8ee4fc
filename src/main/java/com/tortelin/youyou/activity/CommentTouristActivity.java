/*
 * Lets the user rate a tourist for an order and submit the ratings with a text comment. The order
 * comes in as a parcelable extra, and its product image and name fill the header. The presenter is
 * asked for the "tourist" appraisal items, and fillData builds one tagged score row per item in
 * scoresContainer. On submit the rows are read back into Comment.Data entries and sent to the
 * presenter with the order id and comment text. showToast is the only view callback that closes
 * the screen.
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

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class CommentTouristActivity extends BaseActivity implements View.OnClickListener, CommentView {

    /**
     * Callers must put an OrderDetail.Data parcelable under this key, because iniEvent reads its
     * product straight away.
     */
    public static final String DATA = "data";
    /**
     * The bound fields are package-private so that the view binder can assign them directly.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.scoresContainer)
    LinearLayout scoresContainer;
    @Bind(R.id.comment)
    EditText comment;
    @Bind(R.id.submit)
    Button submit;
    private CommentPresenter mPresenter;
    private OrderDetail.Data data;
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_tourist);
        // Binding has to come before iniEvent, which uses imageView, title and submit.
        ButterKnife.bind(this);

        toolbarTitle.setText("点评游客");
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
        data = getIntent().getParcelableExtra(DATA);
        mPresenter = new CommentPresenterImpl(this);
        // Score rows appear only once fillData is called with the items, so submit sends an empty
        // list if pressed before then.
        mPresenter.getServiceAppraisalItems("tourist");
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
        // Each child is a row built by addView, which tagged it with its AppraisalItem.Data. The
        // score is the rating as a float string: 3.5 stars gives "3.5", and 4 stars gives "4.0".
        for (int i = 0; i < scoresContainer.getChildCount(); i++) {
            View view = scoresContainer.getChildAt(i);
            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            // This local shadows the order field, which is why the presenter call below uses
            // this.data.
            AppraisalItem.Data data = (AppraisalItem.Data) view.getTag();
            Comment.Data d = new Comment.Data();
            d.setItem_id(data.getId());
            d.setScore(String.valueOf(ratingBar.getRating()));
            datas.add(d);
        }
        mPresenter.guideComplete(this,this.data.getId(), datas, comment.getText().toString());
    }

    @Override
    public void fillData(AppraisalItem appraisalItem) {
        // Rows are appended without clearing the container, so a second call adds a second set of
        // rows.
        for (AppraisalItem.Data data : appraisalItem.getData()) {
            addView(data);
        }
    }

    private void addView(AppraisalItem.Data d) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_score, null);
        // The row tag is what submit reads to get the item id back; the id set on the title below
        // is not used by submit.
        view.setTag(d);
        TextView textView = (TextView) view.findViewById(R.id.scoreTitle);
        textView.setText(d.getName());
        textView.setTag(d.getId());
        scoresContainer.addView(view);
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

    @Override
    public void showToast(String msg) {
        // Closes the screen after the long toast, unlike showError, which leaves it open.
        T.showLong(this, msg);
        finish();
    }
}
