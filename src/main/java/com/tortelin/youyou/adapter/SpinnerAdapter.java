/*
 * Spinner adapter over service options that shows each option's name, with the platform's compact
 * layout for the closed spinner and the drop-down layout for the open list; both go through row().
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.youyou.entity.ProductOptions;

import java.util.List;

/**
 * 向导日历的服务下拉列表，每行一个服务名
 */
public class SpinnerAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ProductOptions.Data> mList;

    public SpinnerAdapter(Context context, List<ProductOptions.Data> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * The typed return lets callers read the selected ProductOptions.Data without a cast.
     */
    @Override
    public ProductOptions.Data getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    /**
     * Inflates the given layout only when no recycled view is passed in, then writes the option's
     * name into text1, which both platform layouts provide.
     */
    private View row(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(layout, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(mList.get(position).getName());
        return convertView;
    }
}
