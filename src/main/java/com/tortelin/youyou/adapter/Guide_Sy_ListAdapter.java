package com.tortelin.youyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.youyou.entity.OrdersList;

import java.util.ArrayList;
import java.util.List;

/**
 * 向导待处理的订单，每行一个服务名；Guide_Sy_List 不给它数据，列表为空
 */
public class Guide_Sy_ListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<OrdersList.Data> mList = new ArrayList<>();

    public Guide_Sy_ListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getProduct().getName());
        return convertView;
    }
}
