/*
 * Flattens countries and their cities into one row list for a ListView: a bold grey header per
 * country followed by a white row per city. Both row kinds use the same platform layout, so
 * getView restyles each recycled view for its current kind. Only city rows are enabled, and
 * tapping one reports the city id with the country and city names to the listener.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tortelin.youyou.entity.Countries;

import java.util.ArrayList;
import java.util.List;

/**
 * 区域列表：每个国家一行标题，其下每个城市一行；点城市回调城市 id、国家名和城市名
 */
public class CountriesAdapter extends BaseAdapter {

    public interface OnCityClickListener {
        void onCityClick(String id, String country_name, String city_name);
    }

    private static final int COUNTRY = 0;
    private static final int CITY = 1;

    private LayoutInflater mInflater;
    /** 国家行为 Countries.DataEntity，城市行为 Object[]{城市, 所属国家} */
    private List<Object> mRows = new ArrayList<>();
    private OnCityClickListener mListener;

    /**
     * Rows keep input order: countries [C1 with cities a, b; C2 with none] become [C1, a, b, C2],
     * four rows in all; a null city list still yields its country header.
     */
    public CountriesAdapter(Context context, List<Countries.DataEntity> countries) {
        mInflater = LayoutInflater.from(context);
        for (Countries.DataEntity country : countries) {
            mRows.add(country);
            if (country.getCities() != null) {
                for (Countries.DataEntity.CitiesEntity city : country.getCities()) {
                    mRows.add(new Object[]{city, country});
                }
            }
        }
    }

    /**
     * Read at click time, so a listener set after the rows are shown still receives clicks.
     */
    public void setOnCityClickListener(OnCityClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public Object getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's class decides its type; every row that is not a country is a city array.
        return mRows.get(position) instanceof Countries.DataEntity ? COUNTRY : CITY;
    }

    @Override
    public boolean isEnabled(int position) {
        // Headers report disabled, so the list does not treat them as selectable items.
        return getItemViewType(position) == CITY;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(android.R.id.text1);
        if (getItemViewType(position) == COUNTRY) {
            text.setText(((Countries.DataEntity) mRows.get(position)).getName());
            text.setTypeface(Typeface.DEFAULT_BOLD);
            convertView.setBackgroundColor(Color.LTGRAY);
            // Clears a listener left over when a recycled city row is reused as a header.
            convertView.setOnClickListener(null);
        } else {
            Object[] row = (Object[]) mRows.get(position);
            final Countries.DataEntity.CitiesEntity city = (Countries.DataEntity.CitiesEntity) row[0];
            final Countries.DataEntity country = (Countries.DataEntity) row[1];
            text.setText(city.getName());
            text.setTypeface(Typeface.DEFAULT);
            convertView.setBackgroundColor(Color.WHITE);
            // A new listener per bind captures this row's city and country, so the row handles its
            // own click rather than going through the list's item click.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCityClick(city.getId(), country.getName(), city.getName());
                    }
                }
            });
        }
        return convertView;
    }
}
