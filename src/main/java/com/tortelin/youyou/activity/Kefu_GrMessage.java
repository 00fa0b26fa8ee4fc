/*
 * Shows a contact's avatar and phone. onCreate binds the views and makes the back row finish the
 * screen. Only when ConversationListActivity.USER_IDS holds a non-empty id does it request
 * guide/contact for that id. Gson parses the response into a Contact, then Glide loads the user's
 * image and the phone fills the phone text view.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Contact;
import com.tortelin.youyou.rongyun.ConversationListActivity;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class Kefu_GrMessage extends BaseActivity  implements View.OnClickListener {

    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_py_name)
    TextView txtPyName;
    @Bind(R.id.txt_tel)
    TextView txtTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_grmessage);

        ButterKnife.bind(this);

        initEvent();

        Log.i("USER_IDS",""+ConversationListActivity.USER_IDS);
        // The equals call runs first, but it returns false for null, so a null id still reaches
        // the null check and skips the request.
        if (!"".equals(ConversationListActivity.USER_IDS) && ConversationListActivity.USER_IDS != null) {
            asynSource();
        }
    }

    private void initEvent() {
        relBack.setOnClickListener(this);
    }

    private void asynSource(){
        RequestParams params = new RequestParams();
        params.put("id", ConversationListActivity.USER_IDS);
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "guide/contact", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxf888", content);
                Contact bean = new Contact();
                // Gson gets the runtime class of the throwaway instance, which is Contact, and the
                // parsed object replaces it. fromJson returns null for empty content, which is why
                // the null check follows.
                bean = new Gson().fromJson(content, bean.getClass());
                if (bean == null || bean.getData() == null) {
                    return;
                }
                // Avatar and phone are set independently, so a response with a phone but no user
                // still shows the number.
                if (bean.getData().getUser() != null) {
                    Glide.with(Kefu_GrMessage.this).load(YYUtil.formatImage(bean.getData().getUser().getImage())).into(imageView);
                }
                if(bean.getData().getPhone()!=null){
                    // Concatenating with an empty string turns whatever getPhone returns into text
                    // for setText.
                    txtTel.setText(""+bean.getData().getPhone());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rel_back:
                finish();
                break;
        }
    }
}
