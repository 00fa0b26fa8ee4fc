/*
 * Lists the orders for one role, chosen by the type argument: a tourist sees orders in state
 * pre_pay, a guide those in state payed. Loading waits until the view is bound and the fragment is
 * visible. The presenter then calls fillData, which sets a role-specific adapter, or dataNull,
 * which shows the empty layout. Confirm, cancel and reload come from OrderListFragment.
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

public class PreOrderFragment extends OrderListFragment implements OrderListView {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.emptyLayout)
    RelativeLayout emptyLayout;

    /**
     * Set once the views are bound, so lazyLoad never requests before there is a list to fill.
     */
    private boolean isPrepared;

    private String type;

    private BaseAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, view);
        isPrepared = true;
        // Handles the case where the fragment became visible before its view existed.
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isVisible || !isPrepared) {
            return;
        }

        initEvent();
    }

    @Override
    protected void initEvent() {
        // Switching on a String needs a non-null type; any value other than tourist or guide makes
        // no request.
        type = getArguments().getString(TYPE);
        switch (type) {
            case TOURIST:
                request("pre_pay", type);
                break;
            case GUIDE:
                request("payed", type);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void fillData(OrdersList data) {
        // Shows the list and hides the empty layout before the adapter is set.
        setViewVisible(listView, emptyLayout, true, false);
        switch (type) {
            case TOURIST:
                // The adapter matches the role that was requested, and this fragment is passed in
                // as its button listener.
                mAdapter = new TouristOrderListAdapter(getActivity(), data.getData(), this);
                break;
            case GUIDE:
                mAdapter = new OrderListAdapter(getActivity(), data.getData(), this);
                break;
        }

        listView.setAdapter(mAdapter);
    }

    @Override
    public void dataNull() {
        // Hides the list and shows the empty layout when the presenter reports no data.
        setViewVisible(listView, emptyLayout, false, true);
    }
}
