/*
 * Titles the screen with the "name" extra and hosts a GuideDetailFragment that receives the same
 * "id" and "name" extras as its arguments; the back button finishes the activity.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.fragment.GuideDetailFragment;

/**
 * 导游主页：extras "id"（导游的用户 id）、"name"
 */
public class GuideDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On recreation the fragment manager restores the existing fragment together with its
        // arguments, so adding another one here would stack a second copy in the container.
        if (savedInstanceState == null) {
            Fragment fragment = new GuideDetailFragment();
            Bundle args = new Bundle();
            args.putString("id", getIntent().getStringExtra("id"));
            args.putString("name", getIntent().getStringExtra("name"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
