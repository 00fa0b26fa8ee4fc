/*
 * Shows the fixed order detail layout with a back button that finishes the activity; it reads no
 * extras and loads no data.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.view.View;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;

/**
 * 订单详情（OrderAllAdapter 打开它时不带订单，只有标题和返回）
 */
public class OrderDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
