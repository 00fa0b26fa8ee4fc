/*
 * A screen where a tourist asks for a customized trip: they pick a city on another screen, choose
 * a number of people in a horizontal list, may attach a photo, and submit. Picking a photo shows
 * it right away and uploads it; the id the server returns is kept in imgId, which the submit step
 * reads. The city comes back through onActivityResult with request code 2 and fills cityId, and a
 * tap on the list fills mPeople. Submit posts a JSON feedback form of type "customize" and closes
 * the screen when the server answers "ok".
 */
package com.tortelin.youyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.ReservationAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Feedback;
import com.tortelin.youyou.entity.Images;
import com.tortelin.youyou.entity.Kefu_Dz_entity;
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

public class Kefu_Dz extends BaseActivity implements View.OnClickListener {
    SweetAlertDialog pDialog;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.circularImage)
    ImageView circularImage;
    @Bind(R.id.lin_circularImage)
    LinearLayout linCircularImage;
    @Bind(R.id.image)
    ImageView image;
    /**
     * Server id of the uploaded photo; -1 means no upload has succeeded yet, and then the form is
     * sent without an image_id.
     */
    int imgId = -1;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReservationAdapter mAdapter;
    @Bind(R.id.txt_city)
    TextView txtCity;
    /**
     * Empty until the city screen returns a result; onClick refuses to submit while it is still
     * empty.
     */
    private String cityId = "";
    /**
     * Zero-based position of the chosen item in the people list, or -1 until an item is tapped; it
     * is sent as mPeople + 1.
     */
    private int mPeople = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kefu_dz);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);

        initEvent();
    }


    /**
     * One listener, this activity, serves all four clickable views, and onClick tells them apart
     * by id.
     */
    private void initEvent() {
        btnSubmit.setOnClickListener(this);
        circularImage.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        relBack.setOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        mAdapter = new ReservationAdapter(20);
        recyclerView.setAdapter(mAdapter);

        mAdapter.clearRadio();
        mAdapter.setOnItemClickListener(new ReservationAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Marks the tapped row in the adapter and records its position, which the submit
                // check and the form both read.
                mAdapter.checked(position);
                mPeople = position;
            }
        });
    }

    /**
     * Builds the "customize" feedback form from cityId, mPeople and the image id, then posts it as
     * JSON. The waiting dialog opened here is closed by both the success and the failure callback.
     */
    private void asynSource(String imgid) {
        Dialogs.shows(this, "请稍等...");
        Feedback feedback = new Feedback();
        Feedback.Data data = new Feedback.Data();

        data.setType("customize");

        // imgid is imgId turned into a string, so "-1" means there is no uploaded photo and
        // image_id stays unset.
        if (!imgid.equals("-1")) {
            data.setImage_id(imgid);
        }

        // Turns the zero-based position into a count: a tap on position 2 sends "3".
        data.setNumber_of_people(String.valueOf(mPeople + 1));
        data.setUser_type("tourist");

        data.setCity_id(cityId);

        feedback.setForm(data);
        // Declared final so the response callback can reuse the same Gson to parse the reply.
        final Gson gson = new Gson();
        String json = gson.toJson(feedback);
        StringEntity form;
        try {
            form = new StringEntity(json, "UTF-8");
            Log.i("form", form.toString());
            // The request goes out only if the UTF-8 entity could be built; the body is sent with
            // content type application/json.
            YYUtil.asyncHttpClient.post(this, YYUtil.BaseUrl + "customer_care/feedback", form, "application/json", new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String content) {
                    super.onSuccess(content);
                    Log.i("cxfdz", content);
                    Dialogs.dismis();
                    Kefu_Dz_entity status = gson.fromJson(content, Kefu_Dz_entity.class);
                    // Putting the literal first keeps a null status from throwing. Only "ok"
                    // closes the screen; any other status shows the server's message and keeps
                    // what the user entered.
                    if ("ok".equals(status.getStatus())) {
                        T.showShort(Kefu_Dz.this, "提交成功");
                        finish();
                    } else {
                        T.showShort(Kefu_Dz.this, status.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    // A network or HTTP failure shows the throwable's message and leaves the
                    // screen open.
                    Dialogs.dismis();
                    T.showShort(Kefu_Dz.this, error.getMessage());
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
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
                // City is checked before people count, and only when both are set is the form
                // sent. For example, imgId 17 becomes "17".
                if (cityId.equals("")) {
                    T.showShort(this, "请选择城市");

                } else if (mPeople == -1) {
                    T.showShort(this, "请指定人数");
                } else {
                    asynSource(imgId + "");
                }
                break;
            case R.id.relativeLayout:
                getCity();
                break;
        }
    }

    /**
     * Request code 2 is the one onActivityResult matches to read the chosen city.
     */
    private void getCity() {
        Intent intent = new Intent(this, CountriesActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * 跳转到相册
     */
    private void goPhoto() {
        // Request code 1000 is the one onActivityResult matches to read the picked image paths.
        Intent intent = new Intent(this, MediaChoseActivity.class);
        intent.putExtra("chose_mode", 0);
        startActivityForResult(intent, 1000);
    }

    /**
     * Compresses the picked image, posts the result as the multipart part "file" to media/upload,
     * and on "ok" stores the returned id in imgId.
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
                    // imgId changes only on an "ok" reply; after a failed upload it keeps its
                    // earlier value.
                    imgId = status.getData();
                } else {
                    T.showShort(Kefu_Dz.this, "服务器异常");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                T.showShort(Kefu_Dz.this, "服务器异常");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK, such as the user backing out, is ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1000:
                    ArrayList<String> paths = data.getStringArrayListExtra("data");
                    Log.i("cxfs", paths + "");
                    if (data != null) {
                        image.setVisibility(View.VISIBLE);
                        linCircularImage.setVisibility(View.GONE);
                        // Only the first returned path is used. The preview appears before the
                        // upload finishes, so a submit made in between goes out with the old
                        // imgId.
                        Glide.with(this).load(paths.get(0)).into(image);
                        asynGetImg(paths.get(0));
                    }
                    break;
                case 2:
                    // The city screen returns the id plus display names; country "France" and city
                    // "Paris" show as "France Paris".
                    cityId = data.getStringExtra("cityId");
                    String city = data.getStringExtra("city");
                    String country = data.getStringExtra("country");
                    txtCity.setText(String.format("%s %s", country, city));
            }
        }
    }
}
