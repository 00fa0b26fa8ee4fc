/*
 * Product list screen with two modes chosen by the "type" extra. For "server" it fetches the
 * cities of a service subtype and shows one pager page per city; for any other type it hides the
 * pager and puts a single ProductListFragment for the given country and id in the container. The
 * id, countryId and title extras are read once in onCreate.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.ProductCitiesPageAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.SubCities;
import com.tortelin.youyou.fragment.ProductListFragment;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;

/**
 * 产品列表：type "server" 为服务子类型 id，每个城市一页；type "city" 为一个城市（或国家）的产品
 */
public class ProductListActivity extends BaseActivity {

    private ViewPager pager;
    private String id;
    private String countryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        id = getIntent().getStringExtra("id");
        countryId = getIntent().getStringExtra("countryId");
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        pager = (ViewPager) findViewById(R.id.pager);
        findViewById(R.id.rel_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The server mode fetches the cities again on every creation, while the other mode adds
        // its fragment only the first time, since the fragment manager restores it afterwards.
        if ("server".equals(getIntent().getStringExtra("type"))) {
            loadCities();
        } else if (savedInstanceState == null) {
            pager.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ProductListFragment.newInstance(countryId, id, ""))
                    .commit();
        }
    }

    private void loadCities() {
        Dialogs.shows(this, "正在加载...");
        // Both callbacks dismiss the loading dialog first, so it closes whether the request
        // succeeds or fails.
        NetInterfaceImpl.getInterface().getCitiesOfSubType(id, new Callback<SubCities>() {
            @Override
            public void onSuccess(SubCities cities) {
                Dialogs.dismis();
                // With a null or empty list the pager gets no adapter, so the page stays blank
                // apart from the toast.
                if (cities.getData() != null && cities.getData().size() > 0) {
                    pager.setAdapter(new ProductCitiesPageAdapter(getSupportFragmentManager(), cities.getData(), countryId, id));
                } else {
                    T.showShort(ProductListActivity.this, "没有数据了");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
                Toast.makeText(ProductListActivity.this, "加载失败,请检查网络", Toast.LENGTH_LONG).show();
            }
        });
    }
}
