/*
 * Lists the user's finished orders and loads only once the page is visible and its views are
 * bound. onCreateView binds the views and calls lazyLoad, which runs initEvent only when the
 * inherited isVisible flag and isPrepared both hold. initEvent maps the "type" argument to a
 * status for the parent's request. The reply arrives through fillData, which picks a matching
 * adapter, or through dataNull, which shows the empty layout.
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

public class EndOrderFragment extends OrderListFragment implements OrderListView {
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.emptyLayout)
    RelativeLayout emptyLayout;

    private BaseAdapter mAdapter;
    private String type;
    private boolean isPrepared;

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
        // isPrepared is only set after binding, so an early call returns without touching null
        // views.
        if (!isVisible || !isPrepared) {
            return;
        }else{
            initEvent();
        }
    }

    @Override
    protected void initEvent() {
        type = getArguments().getString("type");
        // The status depends on the role: "guide" asks for "closed" orders and "tourist" for
        // "service_completed"; any other type sends no request.
        switch (type) {
            case "guide":
                request("closed", type);
                break;
            case "tourist":
                request("service_completed", type);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void fillData(OrdersList data) {
        setViewVisible(listView, emptyLayout, true, false);
        // The adapter follows the same type: OrderListAdapter for "guide" and
        // TouristOrderListAdapter for "tourist".
        switch (type){
            case "guide":
                mAdapter = new OrderListAdapter(getActivity(),data.getData(),this);
                break;
            case "tourist":
                mAdapter = new TouristOrderListAdapter(getActivity(),data.getData(),this);
                break;
        }
        listView.setAdapter(mAdapter);
    }

    @Override
    public void dataNull() {
        // The flags are the reverse of fillData's, so the list is hidden and the empty layout
        // shown.
        setViewVisible(listView, emptyLayout, false, true);
    }
}
