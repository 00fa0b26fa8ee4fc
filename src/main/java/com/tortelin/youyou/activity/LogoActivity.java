/*
 * Shows a start screen that loads saved user data through SP.getUser. It swaps in the logo image
 * after 356 ms on the main thread, and after 3000 ms it starts MainActivity and finishes. The
 * 3-second step runs on a Timer thread. onDestroy cancels that timer, so leaving early stops the
 * pending jump to MainActivity.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.util.SP;

import java.util.Timer;
import java.util.TimerTask;

public class LogoActivity extends BaseActivity {

    @Bind(R.id.logoImageView)
    ImageView logoImageView;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        ButterKnife.bind(this);
        // 获取本地保存的用户信息
        SP.getUser(this);

        // 延时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logoImageView.setImageResource(R.mipmap.login_logo);
            }
        }, 356);

        timer = new Timer();
        TimerTask tast = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent(LogoActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        // Fires once, 3000 ms after creation. startActivity and finish are called from the timer's
        // own thread.
        timer.schedule(tast, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
