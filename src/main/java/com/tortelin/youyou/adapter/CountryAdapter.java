/*
 * Shows a list of countries, one name per row in the platform's simple list layout, reusing
 * recycled rows.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.youyou.entity.Country;

import java.util.List;

/**
 * 游客国籍列表，每行一个国家名
 */
public class CountryAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Kept as given, so getCount follows the list's current size; after changing it,
     * notifyDataSetChanged is needed for the list view to redraw.
     */
    private List<Country.Data> mList;

    public CountryAdapter(Context context, List<Country.Data> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Country.Data itself, so a click handler can read the chosen country by
        // position.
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
