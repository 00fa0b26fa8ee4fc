/*
 * Shared activity base: onDestroy swaps the content view to R.layout.view_null after teardown;
 * iniEvent is an empty, overridable hook.
 */
package com.tortelin.youyou.base;

import android.support.v7.app.AppCompatActivity;

import com.tortelin.youyou.R;

public class BaseActivity extends AppCompatActivity {

    protected void iniEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.view_null);
    }
}
