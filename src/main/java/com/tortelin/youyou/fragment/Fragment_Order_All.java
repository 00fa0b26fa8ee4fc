/*
 * Lists a tourist's orders without filtering by state. On view creation it requests the order list
 * with an empty state, starting at offset 0 and limited to 50, parses the reply, and fills the
 * ListView through OrderAllAdapter when the status is ok.
 */
package com.tortelin.youyou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.OrderAllAdapter;
import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.entity.OrderList;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

/**
 * 全部订单
 */
public class Fragment_Order_All extends BaseFragment implements View.OnClickListener {
    private View view;
    private ListView listView;
    OrderAllAdapter adapter;
    OrderList list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.order_list, container, false);
        listView= (ListView) view.findViewById(R.id.listView);
        asynSource();
        return view;
    }

    /**
     * Required by the interface, but nothing in this class registers the fragment as a listener,
     * so this does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    private void asynSource() {
        Dialogs.shows(getActivity(), "正在加载...");
        RequestParams params = new RequestParams();
        // The values are sent as query parameters; the state is left empty, and with offset 0 and
        // count 50 at most fifty orders come back, with no further page requested.
        params.put("user_type","tourist");
        params.put("state","");
        params.put("offset","0");
        params.put("count","50");
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "order/list", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxforderss",content);
                Dialogs.dismis();
                list = new OrderList();
                // The new OrderList only supplies the class for Gson; the parsed reply replaces
                // it.
                list = new Gson().fromJson(content, list.getClass());
                // Any status other than ok is reported as needing login and leaves the list
                // without an adapter; each ok reply builds a fresh adapter.
                if ("ok".equals(list.getStatus())) {
                    adapter=new OrderAllAdapter(getActivity(),list);
                    listView.setAdapter(adapter);
                }else {
                    Toast.makeText(getActivity(),"请登录...",Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onFailure(Throwable error) {
                // A network failure only closes the loading dialog, with no message, and the list
                // stays empty.
                super.onFailure(error);
                Dialogs.dismis();
            }
        });
    }
}
