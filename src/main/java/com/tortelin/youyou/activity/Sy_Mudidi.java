/*
 * Shows the destination screen: a list of countries with a grid of recently visited cities placed
 * above it as a list header. onCreate binds the views, inflates the header, starts both requests
 * and then sets up pull-to-refresh, whose refresh runs the same two requests again. Each success
 * handler stops the refresh spinner and sets a new adapter built from the parsed JSON, so a
 * refresh replaces the contents rather than adding to them.
 */
package com.tortelin.youyou.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.MudidiAdapter;
import com.tortelin.youyou.adapter.OftenCityAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.MuDidi;
import com.tortelin.youyou.entity.OftenCity;
import com.tortelin.youyou.util.NoScroolGridView;
import com.tortelin.youyou.util.SwipeRefreshUtil;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;
import com.wq.photo.ImageLoader;

/**
 * 目的地
 */

public class Sy_Mudidi extends BaseActivity {
    /**
     * These views are not bound by annotation, so onCreate finds them itself; gridView sits inside
     * the inflated header, not in the activity layout.
     */
    private RelativeLayout rel_back;
    private ListView listView;
    private ImageLoader imageLoader;

    private NoScroolGridView gridView;

    @Bind(R.id.sy_swipe_refresh)
    SwipeRefreshLayout sySwipeRefresh;
    @Bind(R.id.lin_all)
    LinearLayout linAll;
    AsyncHttpClient asyncHttpClient = new AsyncHttpClient();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sy_mudidi);
        ButterKnife.bind(this);
        listView = (ListView) findViewById(R.id.listView);
        rel_back = (RelativeLayout) findViewById(R.id.rel_back);
        // Inflated without a parent; addHeaderView later puts it at the top of the list, and
        // asynCity fills the grid inside it.
        View view = LayoutInflater.from(this).inflate(R.layout.sy_mudidi_head, null);
        gridView = (NoScroolGridView) view.findViewById(R.id.gridView);


        asynSubmit();//加载数据
        asynCity();//常去城市
        rel_back.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        listView.addHeaderView(view);
        // SwipeRefreshUtil ties the refresh layout to linAll; only onRefresh does work, reloading
        // countries and cities, and onLoad is empty.
        new SwipeRefreshUtil(sySwipeRefresh, linAll, new SwipeRefreshUtil.OnSwipeRefreshListener() {
            @Override
            public void onRefresh() {
                asynSubmit();//加载数据
                asynCity();//常去城市
            }

            @Override
            public void onLoad() {

            }
        });
    }

    private void asynCity() {
        RequestParams params = new RequestParams();
        // Asks for three recent cities; the grid is filled only when the status is ok, but the
        // spinner is stopped either way.
        params.put("count", "3");
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "tourist/recent_cities", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                sySwipeRefresh.setRefreshing(false);
                Log.i("cxfcity", content);
                OftenCity oftenCity = new Gson().fromJson(content, OftenCity.class);
                if ("ok".equals(oftenCity.getStatus())) {
                    OftenCityAdapter oftenCityAdapter = new OftenCityAdapter(Sy_Mudidi.this, oftenCity);
                    gridView.setAdapter(oftenCityAdapter);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);

                sySwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 获取国家列表
     */
    private void asynSubmit() {
        RequestParams params = new RequestParams();

        // Requests the country list with empty parameters; unlike asynCity it builds the adapter
        // without checking the response status.
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "system/countries", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Either of the two responses stops the spinner, so it can stop while the other
                // request is still running.
                sySwipeRefresh.setRefreshing(false);
                Log.i("cxfconunt", content);
                MuDidi mudidi = new MuDidi();
                mudidi = new Gson().fromJson(content, mudidi.getClass());
                MudidiAdapter adapter = new MudidiAdapter(Sy_Mudidi.this, mudidi);
                listView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                sySwipeRefresh.setRefreshing(false);
            }
        });


    }
}
