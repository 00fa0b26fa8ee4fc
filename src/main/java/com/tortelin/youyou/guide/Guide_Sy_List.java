/*
 * A fragment that holds a list for the guide and requests the guide's orders in the `pre_pay`
 * state. `onCreateView` gives the list a `Guide_Sy_ListAdapter` built from the activity alone,
 * then starts the request. A loading dialog is shown first, and each callback dismisses it. On
 * success the reply is only logged.
 */
package com.tortelin.youyou.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.Guide_Sy_ListAdapter;
import com.tortelin.youyou.base.BaseFragment;
import com.tortelin.youyou.util.DeBug;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.YYUtil;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class Guide_Sy_List extends BaseFragment implements View.OnClickListener{

    View view;
    private ListView listview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.guide_sy_list, container,false);
        listview = (ListView) view.findViewById(R.id.listView);
        Guide_Sy_ListAdapter adapter = new Guide_Sy_ListAdapter(getActivity());
        listview.setAdapter(adapter);
        // Called after the adapter is set, so the list is on screen while the request is in
        // flight.
        asynSource();
        return view;
    }

    private void asynSource() {
        // The loading dialog stays up until one of the callbacks below calls `Dialogs.dismis`.
        Dialogs.shows(getActivity(),"正在加载..");
        RequestParams param = new RequestParams();
        param.put("user_type","guide");
        param.put("state","pre_pay");
        // offset 0 with count 50 asks for the first page, capped at 50 orders; anything beyond the
        // first 50 is never requested.
        param.put("offset","0");
        param.put("count","50");
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "order/list",param,new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                Log.i("cxfguide",content);
                // The reply is logged twice, through `Log` and `DeBug`, and nothing is handed to
                // the adapter.
                DeBug.show("cxfguidesss",content);
                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // `getActivity()` is null if the fragment was detached while the request was
                // running, so the toast is skipped then. The dialog is still dismissed after it.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败，请检查网络", Toast.LENGTH_LONG).show();
                }
                Dialogs.dismis();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
