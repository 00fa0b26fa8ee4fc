/*
 * An adapter that always reports zero rows, so a list that uses it shows only its empty view, if
 * it has one.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 向导的服务列表；Guide_fuwu 不给它数据，列表为空，显示空视图
 */
public class Guide_fuwuAdapter extends BaseAdapter {

    /**
     * The context is not used.
     */
    public Guide_fuwuAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A list never calls this while getCount is zero; it would only hand back the recycled
        // view.
        return convertView;
    }
}
