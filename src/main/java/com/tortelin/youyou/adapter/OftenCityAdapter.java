/*
 * Feeds a grid of often-visited cities from an OftenCity object, with one cell for each entry of
 * its data list. Each cell shows the English and local names and an image loaded through Glide.
 * Tapping the image starts SyCityLvList with the city's name and id. The cells work like those of
 * MudidiGridAdapter, but they use the recent-city layout and a smaller placeholder.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.SyCityLvList;
import com.tortelin.youyou.entity.OftenCity;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;

public class OftenCityAdapter extends BaseAdapter {

    private OftenCity city;
    private Context context;
    private LayoutInflater mInflater;

    public OftenCityAdapter(Context context,OftenCity city){
        this.city = city;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count reads city.getData() on each call, so changes to that list appear once the
        // grid redraws.
        return city.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return city.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A cell is inflated against the parent only when convertView is missing; a reused cell
        // takes its holder from the tag.
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.sy_recent_grid_item,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        viewHolder.txtEng.setText(city.getData().get(position).getEn_name());
        viewHolder.txtZw.setText(city.getData().get(position).getName());
        // The image value passes through YYUtil.formatImage before Glide loads it, and
        // R.mipmap.home_small stays visible until the load finishes.
        Glide.with(context)
                .load(YYUtil.formatImage(city.getData().get(position).getImage()))
                .placeholder(R.mipmap.home_small)
                .into(viewHolder.imageView7);
        // The listener is set again on every bind, so a recycled cell points at its current
        // position.
        viewHolder.imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and id are read from the data when the image is tapped, and the id is
                // sent as text under "city_id".
                context.startActivity(new Intent(context,SyCityLvList.class)
                        .putExtra("city",city.getData().get(position).getName())
                        .putExtra("city_id",String.valueOf(city.getData().get(position).getId()))
                );
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imageView7)
        ImageView imageView7;
        @Bind(R.id.txt_eng)
        TextView txtEng;
        @Bind(R.id.txt_zw)
        TextView txtZw;
        @Bind(R.id.lin_yi)
        LinearLayout linYi;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
