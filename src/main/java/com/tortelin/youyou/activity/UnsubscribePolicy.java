/*
 * Shows a read-only text screen whose whole body comes from the launching intent, with a back row
 * that closes it.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;

/**
 * Function:取消订阅政策
 */

public class UnsubscribePolicy extends BaseActivity {
    /**
     * Intent extra key under which callers must pass the text to display; nothing else fills the
     * content view.
     */
    public static final String CONTENT = "content";
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unsubscribepolicy);
        // Binding has to follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        content.setText(getIntent().getStringExtra(CONTENT));
        // Back only finishes this activity, returning to whatever launched it.
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
