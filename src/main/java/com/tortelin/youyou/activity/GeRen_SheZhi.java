/*
 * Lets the signed-in user view and edit their profile, then submit it as JSON. On creation the
 * views are bound and a presenter loads the stored profile, which comes back through fillData and
 * fills the form. Picking a photo uploads it at once and keeps the returned image id. The sex,
 * interest and country pickers write their choices back into the form: interests into mLikeArray
 * and the like label, and the country id into the country view's tag. On submit, getJson reads all
 * of this state into one EditUserInfo, and the presenter sends it.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.EditUserInfo;
import com.tortelin.youyou.entity.Images;
import com.tortelin.youyou.entity.Like;
import com.tortelin.youyou.entity.TouristDetail;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.fragment.CountryDialogFragment;
import com.tortelin.youyou.fragment.ListDialogFragment;
import com.tortelin.youyou.presenters.UserSetupPresenter;
import com.tortelin.youyou.presenters.impl.UserSetupPresenterImpl;
import com.tortelin.youyou.util.BitmapUtils;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.view.UserSetupView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click handler for the form's controls, as the listener for the interest and country
 * dialogs, and as the view interface the presenter reports to.
 */
public class GeRen_SheZhi extends BaseActivity implements View.OnClickListener, ListDialogFragment.ListDialogListener, CountryDialogFragment.CountryListener, UserSetupView {

    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.rel_bi)
    RelativeLayout relBi;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.sexLayout)
    LinearLayout sexLayout;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.job)
    EditText job;
    @Bind(R.id.intro)
    EditText intro;
    @Bind(R.id.likeLayout)
    LinearLayout likeLayout;
    @Bind(R.id.like)
    TextView mLike;
    @Bind(R.id.country)
    TextView mCountry;
    @Bind(R.id.countryLayout)
    LinearLayout mCountryLayout;
    @Bind(R.id.imageView5)
    ImageView imageView5;

    /**
     * The presenter is built with this activity as its view, so it can call back into the
     * UserSetupView methods below.
     */
    private UserSetupPresenter mPresenter;

    /**
     * Holds the interests chosen or loaded, and is the source of the interest ids that getJson
     * sends.
     */
    private List<Like.Data> mLikeArray;

    /**
     * Image id sent with the profile. It keeps this literal string until an upload returns status
     * "ok".
     */
    private String mImageID = "null";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geren_shezhi);
        // Must run after setContentView and before initEvent, because initEvent dereferences the
        // bound fields.
        ButterKnife.bind(this);
        initEvent();
    }

    /**
     * Shows the cached avatar right away, wires every clickable control to onClick, then starts
     * the profile load that later overwrites the form.
     */
    private void initEvent() {
        Glide.with(this).load(User.getImage(this)).into(imageView5);
        imageView5.setOnClickListener(this);
        relBack.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
        mPresenter = new UserSetupPresenterImpl(this);
        mPresenter.get(User.getId(this));
        mCountryLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_back:
                onBackPressed();
                break;
            case R.id.submit:
                // getJson builds a new payload on each call, so the logged string and the
                // submitted string are built separately from the same form state.
                L.e(getJson());
                mPresenter.update(this, getJson());
                break;
            case R.id.imageView5:
                // Request code 1000 with chose_mode 0 opens the media picker. onActivityResult
                // reads its result without checking the request code.
                startActivityForResult(new Intent(GeRen_SheZhi.this, MediaChoseActivity.class).putExtra("chose_mode", 0), 1000);
                break;
            case R.id.sexLayout:
                setSex();
                break;
            case R.id.countryLayout:
                CountryDialogFragment countryDialogFragment = new CountryDialogFragment();
                countryDialogFragment.show(getSupportFragmentManager(), "dialog");
                break;
            case R.id.likeLayout:
                ListDialogFragment dialog = new ListDialogFragment();
                dialog.show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the first returned path is used. It is uploaded and shown as the preview at the
        // same time, so the preview can appear before the upload succeeds.
        if (resultCode == RESULT_OK) {
            ArrayList<String> arrays = data.getStringArrayListExtra("data");
            if (arrays.size() > 0) {
                asynGetImg(arrays.get(0));
                Glide.with(this).load(arrays.get(0)).into(imageView5);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compresses the picture and posts it as the multipart field "file". On success the JSON reply
     * is parsed as Images, and mImageID changes only when its status is "ok". A submit made before
     * the reply arrives therefore still carries the previous id.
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
                Dialogs.dismis();
                Log.i("cxfphoto", content);
                Images images = new Gson().fromJson(content, Images.class);
                if ("ok".equals(images.getStatus())) {
                    mImageID = String.valueOf(images.getData());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                T.showShort(GeRen_SheZhi.this, "服务器异常");
            }
        });
    }

    /**
     * Opens a two-button dialog. Each button writes its label into the sex view and closes the
     * dialog, and getJson later maps that label back to "male" or "female".
     */
    private void setSex() {
        final View v = LayoutInflater.from(this).inflate(R.layout.dialog_selector_sex, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(v).show();
        v.findViewById(R.id.man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex.setText("男");
                dialog.cancel();
            }
        });
        v.findViewById(R.id.woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex.setText("女");
                dialog.cancel();
            }
        });
    }

    /**
     * Serialises the current form with Gson. The country id comes from the country view's tag,
     * which is set only in onClick(String, String), and is otherwise null.
     */
    private String getJson() {
        EditUserInfo userInfo = new EditUserInfo();
        userInfo.setIcon_id("null");
        userInfo.setImage_id(mImageID);
        userInfo.setName(name.getText().toString());
        userInfo.setAddress(address.getText().toString());
        userInfo.setJob(job.getText().toString());
        userInfo.setIntro(intro.getText().toString());
        // Any text other than 男 is sent as "female", including an empty label.
        userInfo.setSex(sex.getText().toString().equals("男") ? "male" : "female");
        userInfo.setContry_id((String) mCountry.getTag());

        List<String> insterests = new ArrayList<>();
        // interests are unset until loaded or picked
        if (mLikeArray != null) {
            for (Like.Data d : mLikeArray) {
                insterests.add(d.getId());
            }
        }
        userInfo.setInsterests(insterests);
        return new Gson().toJson(userInfo);
    }

    /**
     * Stores the list and shows the names joined by commas. For example, names a and b become
     * ["a","b"] through JsonArray, and stripping quotes and brackets leaves a,b. Any quotes or
     * brackets inside a name are removed too.
     */
    @Override
    public void onSelectLike(List<Like.Data> like) {
        mLikeArray = like;
        JsonArray array = new JsonArray();
        for (Like.Data d : like) {
            array.add(d.getName());
        }
        String l = array.toString().replace("\"", "");
        if (l.contains("[")) {
            l = l.replace("[", "");
        }
        if (l.contains("]")) {
            l = l.replace("]", "");
        }
        mLike.setText(l);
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
    public void showError(String message) {
        T.showShort(this, message);
    }

    @Override
    public void showToast(String message) {
        T.showShort(this, message);
    }

    /**
     * Fills the form from the loaded profile and caches the avatar and name in User. The interests
     * are converted to Like.Data and passed through onSelectLike, so mLikeArray and the label
     * match what a manual pick would produce. Only the country's text is set here, not its tag.
     */
    @Override
    public void fillData(TouristDetail detail) {

        List<Like.Data> datas = new ArrayList<>();

        TouristDetail.Data d = detail.getData();
        Glide.with(this).load(detail.getData().getUser().getImage()).into(imageView5);
        name.setText(d.getUser().getName());
        // Only "male" maps to 男. Every other value, null included, shows 女.
        sex.setText("male".equals(d.getUser().getSex()) ? "男" : "女");
        mCountry.setText(d.getCountry().getName());
        address.setText(d.getAddress());
        job.setText(d.getJob());

        for (TouristDetail.Data.InterestsEntity i : detail.getData().getInterests()) {
            Like.Data data = new Like.Data();
            data.setId(i.getId());
            data.setName(i.getName());
            datas.add(data);
        }
        onSelectLike(datas);
        intro.setText(detail.getData().getIntro());
        User.setImage(GeRen_SheZhi.this, detail.getData().getUser().getImage());
        // The me tab shows the saved name when it comes back.
        User.setName(GeRen_SheZhi.this, d.getUser().getName());
    }

    /**
     * Reloads the profile from the server, so fillData runs again and replaces any unsaved edits.
     */
    @Override
    public void refresh() {
        mPresenter.get(User.getId(this));
    }

    /**
     * The country dialog's callback: the name is displayed, and the id is kept in the tag for
     * getJson to read.
     */
    @Override
    public void onClick(String id, String country) {
        mCountry.setText(country);
        mCountry.setTag(id);
    }
}
