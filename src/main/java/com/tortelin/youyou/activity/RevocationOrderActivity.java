/*
 * Lets a tourist withdraw an order passed in as OrderDetail.Data under the DATA extra. Once the
 * views are bound, the screen shows the product name, the service date range, the order number,
 * the creation time and the name of the cancellation policy. The look button opens
 * UnsubscribePolicy with the policy text, and submit asks for confirmation before calling the
 * presenter. The order state decides whether touristCancel or touristAbort is called. As the
 * AbortView, this screen lets the presenter drive the loading dialog, error toasts and a closing
 * toast.
 */
package com.tortelin.youyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

public class RevocationOrderActivity extends BaseActivity implements View.OnClickListener,
        AbortView {

    /**
     * Intent extra key for the parcelable order that iniEvent reads during onCreate.
     */
    public static final String DATA = "data";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbarTitle)
    TextView toolbarTitle;
    @Bind(R.id.service)
    TextView service;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.policy)
    TextView policy;
    @Bind(R.id.look)
    TextView look;
    @Bind(R.id.remark)
    EditText remark;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.orderId)
    TextView orderId;
    @Bind(R.id.createTime)
    TextView createTime;
    private AbortPresenter mPresenter;
    private OrderDetail.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revocation_order);
        // Fills the @Bind fields through the generated binder; it must run before any of them is
        // touched.
        ButterKnife.bind(this);

        toolbarTitle.setText("撤销订单");
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runs after binding because it writes the order into the bound views.
        iniEvent();
    }

    @Override
    protected void iniEvent() {
        data = getIntent().getParcelableExtra(DATA);
        mPresenter = new AbortPresenterImpl(this);

        service.setText(data.getProduct().getName());
        // Both dates go through DateUtil.formatUTC as milliseconds; the end date has 24*60*60*1000
        // = 86400000 ms taken off, so an end value on day D is shown as day D-1.
        date.setText(String.format("%s ~ %s",
                DateUtils.formatDateTime(this,
                        DateUtil.formatUTC(data.getService_begin_date()),
                        DateUtils.FORMAT_SHOW_YEAR),
                DateUtils.formatDateTime(this,
                        DateUtil.formatUTC(data.getService_end_date()) - 24 * 60 * 60 * 1000,
                        DateUtils.FORMAT_SHOW_YEAR)));
        orderId.setText(data.getNo());
        createTime.setText(DateUtils.formatDateTime(this,
                DateUtil.formatUTC(data.getCreate_time()),
                DateUtils.FORMAT_SHOW_YEAR));
        // Only the policy name is shown here; its full content is passed to UnsubscribePolicy by
        // the look button.
        policy.setText(String.format("本服务的退订政策为%s", data.getCancellation_policy().getName()));

        look.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.look: {
                startActivity(new Intent(RevocationOrderActivity.this, UnsubscribePolicy.class)
                        .putExtra("content",
                                data.getCancellation_policy().getContent()));
            } break;
            case R.id.submit: {
                // Nothing is sent until the user confirms; the negative button only closes the
                // dialog.
                new AlertDialog.Builder(RevocationOrderActivity.this)
                        .setTitle("撤销订单")
                        .setMessage("是否确认要撤销订单?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // State is compared in lower case: "pre_pay" or "payed" in any
                                // case, e.g. "PAYED", leads to touristCancel, and every other
                                // state leads to touristAbort; the remark text goes along either
                                // way.
                                if (!data.getState().toLowerCase().equals("pre_pay")
                                        && !data.getState().toLowerCase().equals("payed")) {
                                    mPresenter.touristAbort(RevocationOrderActivity.this, data.getId(), remark.getText().toString());
                                } else {
                                    mPresenter.touristCancel(RevocationOrderActivity.this, data.getId(), remark.getText().toString());
                                }
                            }
                        })
                        .show();
            } break;
        }
    }

    @Override
    public void showLoading() {
        // Dialogs.shows and Dialogs.dismis are called with no dialog reference, so showing and
        // hiding are paired through the Dialogs class itself.
        Dialogs.shows(this, "加载中...");
    }

    @Override
    public void hideLoading() {
        Dialogs.dismis();
    }

    @Override
    public void showError(String msg) {
        // An error only shows a short toast and keeps the screen open for another try.
        T.showShort(this, msg);
    }

    @Override
    public void showToast(String msg) {
        T.showLong(this, msg);
        // Any message sent through showToast also finishes this screen, unlike showError.
        finish();
    }
}
