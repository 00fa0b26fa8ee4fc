/*
 * Shows a list filled by ShouCanAdapter, with a back bar that closes the screen.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.ShouCanAdapter;
import com.tortelin.youyou.base.BaseActivity;

public class GeRen_ShouCan extends BaseActivity {

    private RelativeLayout rel_back;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geren_shoucan);

        rel_back=(RelativeLayout)findViewById(R.id.rel_back);
        listView=(ListView)findViewById(R.id.listView2);
        // The adapter gets only this activity as context, so it supplies its own rows.
        ShouCanAdapter adapter=new ShouCanAdapter(this);
        listView.setAdapter(adapter);
        // finish() closes this activity directly.
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
