/*
 * Shows a content screen and, as soon as it is created, requests the document with ident
 * "sys-terms" from the server. A successful reply is logged and the loading dialog dismissed. A
 * failure shows a network-error toast and also dismisses the dialog.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.YYUtil;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class GeRen_Drtz extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geren_fwqy);
        // The request starts immediately, so the loading dialog appears over the freshly set
        // layout.
        asynSource();
    }

    private void asynSource(){
        Dialogs.shows(this,"正在加载..");
        RequestParams params=new RequestParams();
        // The ident parameter selects which document the get_by_ident endpoint returns.
        params.put("ident","sys-terms");
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl +"doc/get_by_ident",params,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);

                Log.i("cxffwxq",content);

                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                Toast.makeText(GeRen_Drtz.this,"加载失败，请检查网络", Toast.LENGTH_LONG).show();
                Dialogs.dismis();
            }
        });
    }

}
