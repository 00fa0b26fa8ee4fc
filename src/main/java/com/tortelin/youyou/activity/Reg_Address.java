/*
 * Lists the regions from a string array and returns the chosen region's name and dialing prefix to
 * the caller as an activity result.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tortelin.youyou.R;
import com.tortelin.youyou.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区：返回地区名 city 和电话区号 prefix（地区表见 R.array.regions，每项 "地区,区号"）
 */
public class Reg_Address extends BaseActivity implements AdapterView.OnItemClickListener {

    private RelativeLayout rel_back;
    private ListView list_address;
    /**
     * Parsed parts of each array item, in the same order as the displayed rows, so one list
     * position indexes both.
     */
    private List<String[]> regions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_address);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        list_address = (ListView) findViewById(R.id.list_address);
        List<String> names = new ArrayList<>();
        for (String item : getResources().getStringArray(R.array.regions)) {
            // Each item must contain a comma, or region[1] fails; parts after a second comma are
            // ignored. For "A,1" the row reads "A  +1".
            String[] region = item.split(",");
            regions.add(region);
            names.add(region[0] + "  +" + region[1]);
        }
        list_address.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list_address.setOnItemClickListener(this);
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("city", regions.get(position)[0]);
        intent.putExtra("prefix", regions.get(position)[1]);
        setResult(RESULT_OK, intent);
        finish();
    }
}
