/*
 * A feedback screen where the user types a summary and a description, may attach a photo, and
 * submits them as feedback of type "advice". Three tabs are highlighted one at a time: choosing
 * one resets all the colors, highlights that tab, stores 1 to 3 in state and empties the form.
 * Picking a photo shows it right away and uploads it; the id the server returns goes into imgId,
 * which submit reads. state is only written in this code, and submit always passes "advice".
 */
package com.tortelin.youyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Feedback;
import com.tortelin.youyou.entity.Images;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.util.BitmapUtils;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.entity.StringEntity;

public class Kefu_Fk extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.type1)
    LinearLayout type1;
    @Bind(R.id.type2)
    LinearLayout type2;
    @Bind(R.id.type3)
    LinearLayout type3;
    @Bind(R.id.txt_t1)
    TextView txtT1;
    @Bind(R.id.txt_t11)
    TextView txtT11;
    @Bind(R.id.txt_t2)
    TextView txtT2;
    @Bind(R.id.txt_t22)
    TextView txtT22;
    @Bind(R.id.txt_t3)
    TextView txtT3;
    @Bind(R.id.txt_t33)
    TextView txtT33;
    @Bind(R.id.circularImage)
    ImageView circularImage;
    @Bind(R.id.lin_circularImage)
    LinearLayout linCircularImage;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.edit_gaiyao)
    EditText editGaiyao;
    @Bind(R.id.edit_miaoshu)
    EditText editMiaoshu;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Number of the highlighted tab, 1 to 3, starting at 1; it is assigned in onClick and read
     * nowhere in this code.
     */
    private int state = 1;
    /**
     * Server id of the uploaded photo, or -1 when there is none; clear() puts it back to -1
     * whenever the tab changes.
     */
    int imgId = -1;
    @Bind(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_fk);
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * Registers this activity as the click listener for the three tabs, the submit button, the
     * photo placeholder and the back area.
     */
    private void initEvent() {
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        circularImage.setOnClickListener(this);
        relBack.setOnClickListener(this);
    }

    /**
     * Checks the inputs and then posts the form; the type and the image id come in as strings from
     * onClick.
     */
    private void asynSource(String type, String imgid) {
        // TextUtils.isEmpty treats null or zero-length text as empty, so text made only of spaces
        // passes. The summary is checked before the description, and only the first missing one is
        // reported.
        if (TextUtils.isEmpty(editGaiyao.getText())) {
            T.showShort(this, "请输入概要");
        } else if (TextUtils.isEmpty(editMiaoshu.getText())) {
            T.showShort(this, "请输入描述内容");
        } else {
            Dialogs.shows(this, "请稍等...");
            Feedback feedback = new Feedback();
            Feedback.Data data = new Feedback.Data();
            data.setUser_type("tourist");
            data.setName(editGaiyao.getText().toString());
            data.setDetail(editMiaoshu.getText().toString());
            data.setType(type);
            // "-1" is imgId with no upload behind it, so the form leaves image_id unset.
            if (!imgid.equals("-1")) {
                data.setImage_id(imgid);
            }
            feedback.setForm(data);
            Gson gson = new Gson();
            String json = gson.toJson(feedback);
            StringEntity form;
            try {
                form = new StringEntity(json, "UTF-8");
                YYUtil.asyncHttpClient.post(this, YYUtil.BaseUrl + "customer_care/feedback", form, "application/json", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(String content) {
                        super.onSuccess(content);
                        Dialogs.dismis();
                        Log.i("cxffk", content);
                        Gson gson = new Gson();
                        Status status = gson.fromJson(content, Status.class);
                        // Checking the literal first keeps a null status from throwing; only "ok"
                        // closes the screen, and otherwise the server's message is shown.
                        if ("ok".equals(status.getStatus())) {
                            T.showShort(Kefu_Fk.this, "提交成功");
                            finish();
                        } else {
                            T.showShort(Kefu_Fk.this, status.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Every transport failure shows the same fixed message, whatever the
                        // throwable says.
                        Dialogs.dismis();
                        T.showShort(Kefu_Fk.this, "服务器异常");
                    }
                });
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses the picked image, uploads it as the multipart part "file" to media/upload, and
     * keeps the returned id. A non-ok reply leaves imgId unchanged and shows nothing.
     */
    private void asynGetImg(String path) {
        Dialogs.shows(this, "正在上传...");
        RequestParams params = new RequestParams();
        try {
            params.put("file", new File(BitmapUtils.INSTANCE.compress(path)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "media/upload", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Dialogs.dismis();
                Log.i("cxfphoto", content);
                Images status = new Gson().fromJson(content, Images.class);
                if ("ok".equals(status.getStatus())) {
                    imgId = status.getData();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                T.showShort(Kefu_Fk.this, "服务器异常");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // goPhoto is the only caller of startActivityForResult in this code, so every OK result is
        // handled as a photo pick, whatever its request code.
        if (Activity.RESULT_OK == resultCode) {
            ArrayList<String> paths = data.getStringArrayListExtra("data");
            Log.i("cxfs", paths + "");
            if (data != null) {
                image.setVisibility(View.VISIBLE);
                linCircularImage.setVisibility(View.GONE);
                // Only the first path is shown and uploaded, and the preview appears before the
                // upload has finished.
                Glide.with(this).load(paths.get(0)).into(image);
                asynGetImg(paths.get(0));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                this.onBackPressed();
                break;
            case R.id.circularImage:
                goPhoto();
                break;
            case R.id.btn_submit:
                // The type sent is always "advice"; imgId becomes its string form, for example -1
                // becomes "-1".
                asynSource("advice", imgId + "");
                break;
            case R.id.type1:
                // Resetting all three tabs first keeps exactly one tab highlighted.
                restImg();
                type1.setBackgroundResource(R.color.green);
                txtT1.setTextColor(getResources().getColor(R.color.white));
                txtT11.setTextColor(getResources().getColor(R.color.white));

                state = 1;
                // Changing tab throws away the typed text and the attached photo.
                clear();
                break;
            case R.id.type2:
                restImg();
                type2.setBackgroundResource(R.color.green);
                txtT2.setTextColor(getResources().getColor(R.color.white));
                txtT22.setTextColor(getResources().getColor(R.color.white));
                state = 2;
                clear();
                break;
            case R.id.type3:
                restImg();
                type3.setBackgroundResource(R.color.green);
                txtT3.setTextColor(getResources().getColor(R.color.white));
                txtT33.setTextColor(getResources().getColor(R.color.white));
                state = 3;
                clear();
                break;
        }
    }

    /**
     * Returns the form to its empty state: both inputs blank, the placeholder shown in place of
     * the preview, and no image id.
     */
    private void clear() {
        editGaiyao.setText("");
        editMiaoshu.setText("");
        linCircularImage.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        // Without this reset, the next submit would carry the photo id from before the tab change.
        imgId = -1;
    }

    /**
     * Puts all three tabs and their six labels back to the white background and black text that
     * mark them as unselected.
     */
    private void restImg() {
        type1.setBackgroundResource(R.color.white);
        type2.setBackgroundResource(R.color.white);
        type3.setBackgroundResource(R.color.white);
        txtT1.setTextColor(getResources().getColor(R.color.black));
        txtT11.setTextColor(getResources().getColor(R.color.black));
        txtT2.setTextColor(getResources().getColor(R.color.black));
        txtT22.setTextColor(getResources().getColor(R.color.black));
        txtT3.setTextColor(getResources().getColor(R.color.black));
        txtT33.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 跳转到相册
     */
    private void goPhoto() {
        Intent intent = new Intent(this, MediaChoseActivity.class);
        intent.putExtra("chose_mode", 0);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
