/*
 * Lets the user pick a city from a region list loaded over the network, and returns the choice to
 * the caller. onCreate sets up the toolbar and then requests the countries. If the response status
 * is "ok", the list is filled and a city click becomes the activity result. Callers read the
 * choice from the extras under CITY_ID, COUNTRY and CITY.
 */
package com.tortelin.youyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.CountriesAdapter;
import com.tortelin.youyou.base.BaseActivity;
import com.tortelin.youyou.entity.Countries;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.T;

public class CountriesActivity extends BaseActivity {

    /**
     * These are the extra keys in the result intent; CITY_ID carries the id passed to onCityClick.
     */
    public static final String CITY = "city";
    public static final String COUNTRY = "country";
    public static final String CITY_ID = "cityId";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listView)
    ListView listView;

    private CountriesAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries);
        ButterKnife.bind(this);

        toolbar.setTitle("区域列表");
        toolbar.setNavigationIcon(R.mipmap.back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list has no adapter until this request succeeds with status "ok".
        NetInterfaceImpl.getInterface().getCountries(new Callback<Countries>() {
            @Override
            public void onSuccess(Countries countries) {
                // Any other status, or a null one, shows the server message and leaves the list
                // empty.
                if("ok".equals(countries.getStatus())){
                    mAdapter = new CountriesAdapter(CountriesActivity.this, countries.getData());
                    listView.setAdapter(mAdapter);
                    mAdapter.setOnCityClickListener(new CountriesAdapter.OnCityClickListener() {
                        @Override
                        public void onCityClick(String id, String country_name, String city_name) {
                            // Sends RESULT_OK with the id, country name and city name, then closes
                            // at once; going back instead gives the caller no result extras.
                            setResult(RESULT_OK, new Intent().putExtra(CITY_ID,id).putExtra(COUNTRY,country_name).putExtra(CITY,city_name));
                            finish();
                        }
                    });
                }else{
                    T.showShort(CountriesActivity.this,countries.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable exception) {
                // Shows the exception message and keeps the screen open with an empty list.
                T.showShort(CountriesActivity.this,exception.getMessage());
            }
        });
    }
}
