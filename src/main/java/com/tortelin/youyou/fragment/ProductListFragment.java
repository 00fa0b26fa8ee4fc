/*
 * Shows a paged product list for one country, city and type, fetching pages of ten rows and
 * appending them to a single list behind the adapter. newInstance stores the three ids as
 * arguments, onCreate reads them back, and onCreateView binds the views and runs initEvent.
 * initEvent wires a row-click listener and a scroll listener, builds the list and adapter, and
 * requests offset 0. Each idle stop at the last row asks for the next offset of ten, and a failed
 * request steps the offset back so the same page is asked for again. Tapping a row opens the
 * detail screen with that row's guide, product and city fields.
 */
package com.tortelin.youyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.SyCityLvListDetail;
import com.tortelin.youyou.adapter.SyCityLvListAdapter;
import com.tortelin.youyou.entity.CityList;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.T;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    public static final String COUNTRY_ID = "countryId";
    public static final String CITY_ID = "cityId";
    public static final String TYPE_ID = "typeId";

    @Bind(R.id.listView)
    ListView listView;

    private String cityId;
    private String countryId;
    private String typeId;
    /**
     * Holds every row loaded so far. The adapter is built over this same list object, so new pages
     * appear by appending to it and calling notifyDataSetChanged.
     */
    private List<CityList.DataEntity> mList;
    private SyCityLvListAdapter mAdapter;
    /**
     * Offset of the most recent page asked for. The scroll listener moves it forward in steps of
     * ten and onFailure steps it back.
     */
    private int offset = 0;

    /**
     * onCreate reads all three back, so the fragment must be built here or be given the same
     * arguments.
     */
    public static Fragment newInstance(String countryId, String cityId, String typeId) {
        Fragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putString(COUNTRY_ID, countryId);
        args.putString(CITY_ID, cityId);
        args.putString(TYPE_ID, typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityId = getArguments().getString(CITY_ID);
        countryId = getArguments().getString(COUNTRY_ID);
        typeId = getArguments().getString(TYPE_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, null);
        ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    private void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getItemAtPosition returns the adapter's item, and the cast expects the rows to
                // be the CityList.DataEntity objects held in mList.
                CityList.DataEntity entity = (CityList.DataEntity) adapterView.getItemAtPosition(position);
                // The "" + prefix turns the ids and name into strings for the extras, so a null
                // value arrives as the text "null".
                startActivity(new Intent(getActivity(), SyCityLvListDetail.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("photo",entity.getGuide().getUser().getIcon())
                        .putExtra("guide_username", "" + entity.getGuide().getUser().getName())
                        .putExtra("guide_userid", "" + entity.getGuide().getUser().getId())
                        .putExtra("product_id", "" + entity.getId())
                        .putExtra("city_id", "" + entity.getCity().getId())
                        .putExtra("city", entity.getCity().getName()));
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                switch (scrollState) {

                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // Only an idle stop with the last row showing loads more; with 20 rows
                        // loaded, that means last visible position 19.
                        if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                            // The size check looks at the total rows loaded, so a first page of
                            // fewer than ten rows stops paging. Once ten rows are there, each stop
                            // at the end adds ten to offset, for example 0 to 10, followed by a
                            // request for "10".
                            if (mList.size() >= 10) {
                                offset = offset + 10;
                                request(String.valueOf(offset));
                            }
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The list and adapter are created before the first request, so onSuccess can append into
        // them.
        mList = new ArrayList<>();
        mAdapter = new SyCityLvListAdapter(getActivity(), mList);
        listView.setAdapter(mAdapter);
        request("0");
    }

    private void request(String offset) {
        // The loading dialog opened here is closed in both onSuccess and onFailure.
        Dialogs.shows(getActivity(), "正在加载...");
        ArrayList<String> list = new ArrayList<>();
        // The single type id is wrapped in a list because getProductList takes a list of types.
        list.add(typeId);
        NetInterfaceImpl.getInterface().getProductList(countryId, cityId, list, offset, new Callback<CityList>() {
            @Override
            public void onSuccess(CityList cityList) {

                // An empty page leaves the list as it is and only shows a no-more-data toast.
                if (cityList.getData().size() > 0) {
                    mList.addAll(cityList.getData());
                    mAdapter.notifyDataSetChanged();

                } else {
                    T.showShort(getActivity(), "没有数据了");
                }
                Dialogs.dismis();
            }

            // The parameter named offset shadows the field, so the field is reached through
            // ProductListFragment.this. A failed "20" sets the field to 10, and the next stop at
            // the end asks for 20 again; a failed "0" stays at 0.
            @Override
            public void onFailure(Throwable error) {
                // The failed page is asked for again at the next scroll to the end.
                ProductListFragment.this.offset = Math.max(0, Integer.parseInt(offset) - 10);
                // getActivity() is null once the fragment is detached, which can happen before the
                // response arrives.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败,请检查网络", Toast.LENGTH_LONG).show();
                }
                Dialogs.dismis();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets listView to null, so code running after this must not use the list view.
        ButterKnife.unbind(this);
    }
}
