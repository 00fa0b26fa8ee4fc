/*
 * Shared base for order-list fragments. Subclasses call request() with an order state and a role
 * type, and the presenter answers through the OrderListView callbacks they implement. The same
 * presenter handles the guide's confirm and cancel buttons from the adapters. Its success() shows
 * the message and repeats the last request, so the list shows the change. request() creates the
 * presenter, so it must run before any button callback.
 */
package com.tortelin.youyou.fragment;

import android.view.View;

import com.tortelin.youyou.common.AdapterButtonListener;
import com.tortelin.youyou.presenters.OrderPresenter;
import com.tortelin.youyou.presenters.impl.OrderPresenterImpl;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.view.OrderListView;

public abstract class OrderListFragment extends LazyFragment implements OrderListView, AdapterButtonListener {

    /**
     * Argument key for the role; the values used are GUIDE and TOURIST.
     */
    public static final String TYPE = "type";
    public static final String GUIDE = "guide";
    public static final String TOURIST = "tourist";

    /**
     * The state and type this fragment requested last; success() reloads them.
     */
    private String mState = "";
    private String mType = "";

    private OrderPresenter mPresenter;

    protected void request(String state, String type) {

        mState = state;
        mType = type;

        // Each call builds a new presenter bound to this view and asks for the list with the fixed
        // arguments "0" and "1000".
        mPresenter = new OrderPresenterImpl(this);
        mPresenter.getOrderList(type, state, "0", "1000");
    }

    /**
     * Null views are skipped; a view that is not shown is set to GONE, so it takes no space.
     */
    protected void setViewVisible(View listView, View emptyView, boolean showList, boolean showEmpty) {
        if (listView != null) {
            if (showList)
                listView.setVisibility(View.VISIBLE);
            else
                listView.setVisibility(View.GONE);
        }

        if (emptyView != null) {
            if (showEmpty)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void guideConfirm(String id) {
        mPresenter.guideConfirm(getActivity(), id);
    }

    @Override
    public void guideCancel(String id) {
        // Cancelling always sends the same fixed reason text.
        mPresenter.guideCancel(getActivity(), id, "没有理由");
    }

    @Override
    public void success(String message) {
        T.showShort(getActivity(), message);
        request(mState, mType);
    }
}
