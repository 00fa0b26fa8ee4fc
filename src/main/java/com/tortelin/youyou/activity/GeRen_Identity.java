/*
 * Collects a name, sex and certificate photo and submits them as an identity-validation request.
 * Tapping the image opens a media picker; onActivityResult previews the first chosen file and
 * asynGetImg uploads a compressed copy, storing the server's id in cert_image_id. The submit
 * branch of onClick requires a name and that id before asynSubmit posts name, sex and the id. On
 * "ok" the user is sent to MainActivity with state "4"; otherwise the message is shown, and either
 * way the screen closes.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Identity;
import com.tortelin.youyou.entity.Images;
import com.tortelin.youyou.util.BitmapUtils;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.wq.photo.MediaChoseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class GeRen_Identity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rel_back;
    ImageView circularImage;
    private Button btn_boy,btn_gril,btn_submit;
    private EditText edit_user;
    private LinearLayout lin_circularImage;
    private ImageView image;
    /**
     * sex is filled from sex_state just before each submit.
     */
    String sex,name;
    /**
     * -1 means no certificate has been uploaded yet. The submit check relies on this value, and it
     * changes only when an upload reply has status "ok".
     */
    int cert_image_id=-1;
    /**
     * 1 means male and 2 female; it starts at 1, so submitting without tapping either button sends
     * "male".
     */
    private int sex_state=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geren_identity);

        rel_back= (RelativeLayout) findViewById(R.id.rel_back);
        circularImage= (ImageView) findViewById(R.id.circularImage);
        lin_circularImage= (LinearLayout) findViewById(R.id.lin_circularImage);
        image= (ImageView) findViewById(R.id.image);
        edit_user= (EditText) findViewById(R.id.edit_user);
        btn_boy= (Button) findViewById(R.id.btn_boy);
        btn_gril= (Button) findViewById(R.id.btn_gril);
        btn_submit= (Button) findViewById(R.id.btn_submit);
        // Must follow the findViewById calls, since it registers listeners on those views.
        initEvent();
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initEvent() {
        btn_gril.setOnClickListener(this);
        btn_boy.setOnClickListener(this);
        circularImage.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.circularImage:
                Intent chooseIntent=new Intent(this,MediaChoseActivity.class);
                chooseIntent.putExtra("chose_mode",0);
                // The result arrives in onActivityResult, which reads the chosen paths from the
                // "data" extra.
                startActivityForResult(chooseIntent,1000);
                break;
            case R.id.btn_submit:
                if ("".equals(edit_user.getText().toString())){
                    Toast.makeText(this,"请输入名字", Toast.LENGTH_LONG).show();
                }else if (cert_image_id==-1){
                    Toast.makeText(this,"请上传证件照", Toast.LENGTH_LONG).show();
                }else{
                    asynSubmit();
                }
                break;
            case R.id.btn_boy:
                sex_state=1;
                btn_gril.setBackgroundResource(R.drawable.baise_beijin_shape);
                btn_boy.setBackgroundResource(R.drawable.green_beijin_shape);
                btn_boy.setTextColor(getResources().getColor(R.color.sexcolor1));
                break;
            case R.id.btn_gril:
                // asynSubmit maps 2 to "female"; the backgrounds swap so the chosen button is
                // highlighted.
                sex_state=2;
                btn_gril.setBackgroundResource(R.drawable.green_beijin_shape);
                btn_boy.setBackgroundResource(R.drawable.baise_beijin_shape);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK) {
            // The picker returns the selected file paths as a string list; only the first path is
            // used below.
            ArrayList<String> paths= data.getStringArrayListExtra("data");
            Log.i("cxfs",""+paths);

            if (data != null) {
                lin_circularImage.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // The preview decodes the original file, while the upload uses a compressed copy
                // of it.
                image.setImageBitmap(BitmapFactory.decodeFile(paths.get(0)));
                asynGetImg(paths.get(0));
            }
        }
    }

    /**
     * 上传图片
     */
    private void asynGetImg(String path){
        Dialogs.shows(this, "正在上传...");
        RequestParams params=new RequestParams();
        try {
            // If the compressed file cannot be opened, the exception is printed and the request is
            // still sent without the file part.
            params.put("file",new File(BitmapUtils.INSTANCE.compress(path)));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "media/upload", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {

                Log.i("cxfphoto", content);
                Images images = new Images();
                images = new Gson().fromJson(content, images.getClass());

                if ("ok".equals(images.getStatus())) {
                    // The data field of the upload reply is the stored image's id, later sent by
                    // asynSubmit; any other status leaves the previous value in place.
                    cert_image_id = images.getData();
                }

                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                T.showShort(GeRen_Identity.this, "服务器异常");
            }
        });
    }

    /**
     * 开启验证
     */
    private void asynSubmit(){
        Dialogs.shows(this,"正在提交...");
        RequestParams params=new RequestParams();
        // Any sex_state other than 1 maps to "female".
        if (sex_state==1){
            sex="male";
        }else{
            sex="female";
        }
        params.put("name",edit_user.getText().toString());
        params.put("sex", sex);
        // The id is sent as a string: an upload that returned 57 is sent as "57".
        params.put("cert_image_id", ""+cert_image_id);
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "user/identity_validation_apply", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Dialogs.dismis();
                Log.i("cxflogin", content);
                Identity identity = new Identity();
                identity = new Gson().fromJson(content, identity.getClass());

                if ("ok".equals(identity.getStatus())) {
                    Toast.makeText(GeRen_Identity.this,"提交成功,请等待审核", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(GeRen_Identity.this,MainActivity.class);
                    // MainActivity receives the state as a string extra, not an int.
                    intent.putExtra("state","4");
                    startActivity(intent);
                    finish();
                }else{
                    T.showShort(GeRen_Identity.this,identity.getMessage());
                    // A non-ok reply also closes the screen after its message is shown, so the
                    // entered name and photo are not kept.
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // On failure the screen stays open, so the user can submit again with the same
                // inputs.
                Dialogs.dismis();
                T.showShort(GeRen_Identity.this, "服务器异常");
            }
        });
    }
}
