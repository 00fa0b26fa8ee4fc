package com.tortelin.youyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.youyou.entity.ProductOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 向导的服务列表，每行一个服务名；Guide_fuwu 不给它数据，列表为空
 */
public class Guide_fuwuAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ProductOptions.Data> mList = new ArrayList<>();

    public Guide_fuwuAdapter(Context context) {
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
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getName());
        return convertView;
    }
}
