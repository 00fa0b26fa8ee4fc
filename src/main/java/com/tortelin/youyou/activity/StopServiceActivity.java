/*
 * Shows one order passed in the launching Intent and lets the user ask to stop its service.
 * onCreate sets the layout, binds the views, sets up the toolbar, and then calls iniEvent.
 * iniEvent reads the order, fills in its service name, order number, service dates and creation
 * time, and creates the presenter. Submit opens a confirmation dialog, and confirming sends the
 * order id and remark through the presenter. The presenter answers through the AbortView methods
 * below.
 */
package com.tortelin.youyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.presenters.AbortPresenter;
import com.tortelin.youyou.presenters.impl.AbortPresenterImpl;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.view.AbortView;

/**
 * 中止服务
 */

public class StopServiceActivity extends BaseActivity implements View.OnClickListener, AbortView {

    /**
     * Intent extra key for the parcelable OrderDetail.Data. iniEvent dereferences it at once, so
     * the caller must supply it.
     */
    public static final String DATA = "data";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.service)
    TextView service;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.orderId)
    TextView orderId;
    @Bind(R.id.createTime)
    TextView createTime;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;

    /**
     * Set once in iniEvent and read again when the dialog is confirmed, to get the order id.
     */
    private OrderDetail.Data data;

    private AbortPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_service);
        // Must follow setContentView so the ids resolve, and must come before any bound field is
        // touched.
        ButterKnife.bind(this);
        toolbarTitle.setText("申请中止服务");
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        //左上角返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs after binding because it writes straight into the bound views.
        iniEvent();
    }

    @Override
    protected void iniEvent() {
        data = getIntent().getParcelableExtra(DATA);
        mPresenter = new AbortPresenterImpl(this);
        service.setText(data.getProduct().getName());
        orderId.setText(data.getNo());
        // The end date is shown one day earlier. 1000*60*60*24 = 86,400,000 ms is taken off the
        // millisecond value from DateUtil.formatUTC, so an end value on the 11th displays as the
        // 10th. FORMAT_SHOW_YEAR keeps the year on both ends of the range.
        date.setText(String.format("%s ~ %s", DateUtils.formatDateTime(this, DateUtil.formatUTC(data.getService_begin_date()), DateUtils.FORMAT_SHOW_YEAR), DateUtils.formatDateTime(this, DateUtil.formatUTC(data.getService_end_date()) - 1000 * 60 * 60 * 24, DateUtils.FORMAT_SHOW_YEAR)));
        createTime.setText(DateUtils.formatDateTime(this, DateUtil.formatUTC(data.getCreate_time()), DateUtils.FORMAT_SHOW_YEAR));
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确认要中止服务?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The remark is read at the moment of confirming and may be empty. The
                        // negative button only dismisses the dialog and sends nothing.
                        mPresenter.guideAbort(StopServiceActivity.this, data.getId(), remark.getText().toString());
                    }
                }).show();

                break;
        }
    }

    /**
     * The loading dialog goes through the static Dialogs helper. hideLoading dismisses it without
     * passing this activity.
     */
    @Override
    public void showLoading() {
        Dialogs.shows(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    /**
     * An error keeps the screen open with a short toast, so the user can submit again.
     */
    @Override
    public void showError(String message) {
        T.showShort(this, message);
    }

    /**
     * A success message is shown as a long toast, and then the screen closes.
     */
    @Override
    public void showToast(String message) {
        T.showLong(this, message);
        finish();
    }
}
