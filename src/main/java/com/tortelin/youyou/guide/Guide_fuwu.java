/*
 * A fragment for the guide's services. It gives the list a `Guide_fuwuAdapter`, then hides the
 * list and shows the empty layout, so only the empty state appears.
 */
package com.tortelin.youyou.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tortelin.youyou.R;
import com.tortelin.youyou.adapter.Guide_fuwuAdapter;
import com.tortelin.youyou.base.BaseFragment;

public class Guide_fuwu extends BaseFragment implements View.OnClickListener{
    private View view;
    private ListView listView;
    private RelativeLayout mEmptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.guide_fuwu,container,false);
        listView = (ListView) view.findViewById(R.id.listView4);
        mEmptyLayout = (RelativeLayout) view.findViewById(R.id.emptyLayout);

        Guide_fuwuAdapter fuwuadapter = new Guide_fuwuAdapter(getActivity());
        listView.setAdapter(fuwuadapter);
        // The list is hidden and the empty layout shown in every case, whatever the adapter holds.
        listView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
