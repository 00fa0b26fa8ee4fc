/*
 * Lists products for one city, or for one service subtype, loading them 10 at a time, and opens a
 * detail screen when an item is tapped. onCreate reads the filters from Intent extras, requests
 * offset 0, installs the click and scroll listeners, and builds the adapter over mList. asynSource
 * sends a GET to product/list. A successful non-empty page is appended to mList and the adapter is
 * refreshed, while an empty page only shows a toast. When the list comes to rest on its last row,
 * offset rises by 10 and the next page is requested.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.SyCityLvListAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.CityList;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SyCityLvList extends BaseActivity {

    /**
     * Filter values taken from the Intent in onCreate. city is also the title text, and country_id
     * and city_id are sent only when no subtype filter applies.
     */
    String city;
    public static final String CITY = "city";
    String country_id;
    public static final String COUNTRY_ID = "country_id";
    String city_id;
    String subtype_id;
    public static final String CITY_ID = "city_id";
    /**
     * The initial "" is replaced by getStringExtra in onCreate, which can return null. asynSource
     * treats null and "" alike.
     */
    String service_subtype_products = "";
    @Bind(R.id.txt_city)
    TextView txtCity;
    @Bind(R.id.rel_back)
    RelativeLayout relBack;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Value sent as item_offset. It starts at 0 and grows by 10 on each bottom reach: 0, 10, 20…
     * A page that fails to load takes it back by 10.
     */
    private int offset = 0;

    CityList list;
    /**
     * Rows backing the adapter. Each successful page is appended and nothing here clears it, so it
     * grows as the user scrolls.
     */
    private List<CityList.DataEntity> mList;
    private SyCityLvListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sy_city_lylist);
        ButterKnife.bind(this);
        city = getIntent().getStringExtra(CITY);
        country_id = getIntent().getStringExtra(COUNTRY_ID);
        city_id = getIntent().getStringExtra(CITY_ID);
        service_subtype_products = getIntent().getStringExtra("service_subtype_products");
        subtype_id=getIntent().getStringExtra("subtype_id");
        Log.i("cxfliss", country_id + "cityid" + city_id + "service_subtype_products" + service_subtype_products);
        txtCity.setText(city);
        relBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // First page, with item_offset "0", matching the starting value of offset.
        asynSource("" + 0);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row comes from the adapter via its position. The ids are joined with "" to
                // pass them as strings, while photo and city are passed as returned.
                CityList.DataEntity mData = (CityList.DataEntity) parent.getItemAtPosition(position);
                startActivity(new Intent(SyCityLvList.this, SyCityLvListDetail.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("photo", mData.getGuide().getUser().getIcon())
                        .putExtra("guide_username", "" + mData.getGuide().getUser().getName())
                        .putExtra("guide_userid", "" + mData.getGuide().getUser().getId())
                        .putExtra("product_id", "" + mData.getId())
                        .putExtra("city_id", "" + mData.getCity().getId())
                        .putExtra("city", mData.getCity().getName())
                );
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // The request fires only when scrolling stops and the last row is visible.
                        // With 10 rows, count is 10 and the last visible position is 9, so offset
                        // becomes 10 and item_offset "10" is requested.
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                            offset += 10;
                            asynSource(String.valueOf(offset));//刷新界面
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The adapter and onSuccess share this one list instance, so addAll followed by
        // notifyDataSetChanged is enough to show a new page.
        mList = new ArrayList<>();
        mAdapter = new SyCityLvListAdapter(SyCityLvList.this, mList);
        listView.setAdapter(mAdapter);
    }

    /**
     * 网络请求
     */
    private void asynSource(String current) {
        // Every request shows the loading dialog, and both callbacks dismiss it.
        Dialogs.shows(SyCityLvList.this, "正在加载...");
        RequestParams params = new RequestParams();
        // A non-empty service_subtype_products switches to the subtype filter. subtype_id goes as
        // a one-element list under svc_types, and country and city are left out. Otherwise the
        // country_id and city_id filters are sent.
        if(!"".equals(service_subtype_products)&&service_subtype_products!=null){
            ArrayList<String> list =new ArrayList<>();
            list.add(subtype_id);
            params.put("svc_types", list);
        }else{
                params.put("country_id", country_id);
                params.put("city_id", city_id);
        }
        // current is the page start as text, for example "0", then "10", then "20".
        params.put("item_offset", current);
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "product/list", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.d("cxflist", content);
                CityList list = new Gson().fromJson(content, CityList.class);
                /**
                 * 判断，是否有数据
                 */
                if (list.getData().size() > 0) {
                    mList.addAll(list.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    T.showShort(SyCityLvList.this, "没有数据了");
                }
                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                Toast.makeText(SyCityLvList.this, "加载失败,请检查网络", Toast.LENGTH_LONG).show();
                Dialogs.dismis();
                // The failed page is asked for again on the next bottom reach.
                offset -= 10;
            }
        });

    }


}
