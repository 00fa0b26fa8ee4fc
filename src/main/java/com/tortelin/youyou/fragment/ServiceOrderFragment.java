/*
 * Lists one role's current orders, loading them only when the view is bound and the page is
 * visible. onCreateView binds the views, marks the fragment prepared and calls lazyLoad, which
 * returns early until isVisible from OrderListFragment is also true. initEvent reads the "type"
 * argument and requests "in_service" orders for a guide or "payed" orders for a tourist. The
 * answer comes back through fillData or dataNull. fillData picks the adapter by the same type and
 * shows the list; dataNull shows the empty layout instead.
 */
package com.tortelin.youyou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.OrderListAdapter;
import com.tortelin.youyou.adapter.TouristOrderListAdapter;
import com.tortelin.youyou.entity.OrdersList;
import com.tortelin.youyou.view.OrderListView;

public class ServiceOrderFragment extends OrderListFragment implements OrderListView {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.emptyLayout)
    RelativeLayout emptyLayout;

    /**
     * Set only after ButterKnife.bind, so lazyLoad never reaches initEvent before the views exist.
     */
    private boolean isPrepared;
    private BaseAdapter mAdapter;
    private String type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, view);
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {

        if (!isPrepared || !isVisible) {
            return;
        }
        initEvent();
    }

    @Override
    protected void initEvent() {
        type = getArguments().getString("type");
        // A missing "type" argument makes this String switch throw NullPointerException, and any
        // other unmatched value requests nothing.
        switch (type) {

            case "guide":
                request("in_service",type);
                break;

            case "tourist":
                request("payed",type);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void fillData(OrdersList ordersList) {

        setViewVisible(listView, emptyLayout, true, false);
        // When type matches neither case, mAdapter keeps its earlier value, which is null on the
        // first call.
        switch (type) {
            case "guide":
                mAdapter = new OrderListAdapter(getActivity(), ordersList.getData(),this);
                break;

            case "tourist":
                mAdapter = new TouristOrderListAdapter(getActivity(), ordersList.getData(),this);
                break;
        }
        listView.setAdapter(mAdapter);
    }

    @Override
    public void dataNull() {
        setViewVisible(listView,emptyLayout,false,true);

    }
}
