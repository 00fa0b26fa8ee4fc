/*
 * Supplies the cells of a country's city grid from a list of city entries. Each cell shows the
 * English and local names and loads the city image through Glide. Tapping the image opens
 * SyCityLvList for that city and passes its name and id.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.SyCityLvList;
import com.tortelin.youyou.entity.MuDidi;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class MudidiGridAdapter extends BaseAdapter {
    private Context context;
    private List<MuDidi.DataEntity.CitiesEntity> muDidi;

    public MudidiGridAdapter(Context context, List<MuDidi.DataEntity.CitiesEntity> muDidi) {
        this.context = context;
        this.muDidi = muDidi;
    }

    @Override
    public int getCount() {
        // There is one cell per city. The list handed to the constructor is read directly on every
        // call.
        return muDidi.size();
    }

    @Override
    public Object getItem(int position) {
        return muDidi.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A cell is inflated only when no recycled view is offered, and the tag carries the holder
        // for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sy_mudidi_grid_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.txtEng.setText(muDidi.get(position).getEn_name());
        viewHolder.txtZw.setText(muDidi.get(position).getName());
        // The image value passes through YYUtil.formatImage before loading, and
        // R.mipmap.home_normal shows until the load completes.
        Glide.with(context).load(YYUtil.formatImage(muDidi.get(position).getImage()))
                .placeholder(R.mipmap.home_normal).into(viewHolder.imageView7);
        // The listener is replaced on every bind, so a reused cell opens the city now at this
        // position rather than the one it showed before.
        viewHolder.imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is sent under "city" and the id is sent as a string under "city_id".
                // Both are read from the list at tap time, so they use whatever the list holds
                // then.
                context.startActivity(new Intent(context, SyCityLvList.class)
                        .putExtra("city", muDidi.get(position).getName())
                        .putExtra("city_id", String.valueOf(muDidi.get(position).getId())));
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
