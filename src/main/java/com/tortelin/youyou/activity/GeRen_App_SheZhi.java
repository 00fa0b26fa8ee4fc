/*
 * Shows a settings screen whose rows open three other screens or sign the user out. onCreate binds
 * the rows and sends their clicks to onClick, while the back row only finishes the screen. Signing
 * out first asks for confirmation. It then resets the shared login state in YYUtil, wipes the
 * "userinfo" preferences, clears group conversations and logs out of RongIM, and starts
 * MainActivity.
 */
package com.tortelin.youyou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.util.YYUtil;
import com.ta.util.http.AsyncHttpClient;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public class GeRen_App_SheZhi extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rel_gy)
    RelativeLayout relGy;
    @Bind(R.id.rel_fw)
    RelativeLayout relFw;
    @Bind(R.id.rel_exit)
    RelativeLayout relExit;
    @Bind(R.id.rel_repwd)
    RelativeLayout relRepwd;
    /**
     * rel_exit is found again by id and refers to the same view as relExit; it is the field whose
     * listener gets set. rel_back has no bound counterpart.
     */
    private RelativeLayout rel_back;
    private RelativeLayout rel_exit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geren_app_shezhi);
        ButterKnife.bind(this);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        rel_exit = (RelativeLayout) findViewById(R.id.rel_exit);
        rel_exit.setOnClickListener(this);
        relFw.setOnClickListener(this);
        relGy.setOnClickListener(this);
        relRepwd.setOnClickListener(this);
        rel_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GeRen_App_SheZhi.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_repwd:
                Intent intent = new Intent(GeRen_App_SheZhi.this, GeRen_ChangePwd.class);
                startActivity(intent);
                break;
            case R.id.rel_gy:
                Intent intent1 = new Intent(GeRen_App_SheZhi.this, GeRen_Gywm.class);
                startActivity(intent1);
                break;
            case R.id.rel_fw:
                Intent intent2 = new Intent(GeRen_App_SheZhi.this, GeRen_Fwqy.class);
                startActivity(intent2);
                break;
            case R.id.rel_exit:
                new AlertDialog.Builder(GeRen_App_SheZhi.this).setMessage("确定注销当前帐号吗？").setPositiveButton("确定退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Replacing YYUtil.user with an empty list is what makes other
                                // screens, such as CustomActivity.isLogin, treat the user as
                                // signed out.
                                YYUtil.user = new ArrayList<>();
                                YYUtil.state = 1;
                                YYUtil.asyncHttpClient = new AsyncHttpClient();
                                // Clearing the editor removes every key in the "userinfo" file,
                                // and apply writes the change asynchronously.
                                SharedPreferences sp = getSharedPreferences("userinfo", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.clear();
                                editor.apply();
                                RongIM.getInstance().getRongIMClient().clearConversations(Conversation
                                        .ConversationType.GROUP);
                                RongIM.getInstance().logout();
                                Intent intent0 = new Intent(GeRen_App_SheZhi.this, MainActivity.class);
                                intent0.putExtra("state", "0");
                                // MainActivity is started with state "0" and
                                // FLAG_ACTIVITY_NEW_TASK, and finish then removes this screen.
                                intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent0);
                                finish();
                            }
                        }).setNegativeButton("我按错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing the dialog leaves all login state unchanged.
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }
}
