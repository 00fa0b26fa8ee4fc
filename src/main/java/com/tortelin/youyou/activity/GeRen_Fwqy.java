/*
 * Shows one web page in a WebView with a back button that closes the screen; subclasses override
 * url() to point the same screen at another page.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.util.YYUtil;

/**
 * 服务条款（网页）
 */
public class GeRen_Fwqy extends BaseActivity {

    /**
     * Read once in onCreate, so the page does not change after the screen opens.
     */
    protected String url() {
        return YYUtil.Server;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geren_fwqy);
        ((WebView) findViewById(R.id.webView)).loadUrl(url());
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
