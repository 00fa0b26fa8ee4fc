/*
 * Shows a list of entries that each carry a guide, a service subtype and a city. Each row gets the
 * entry name, the guide's round photo, a subtitle line, a price with its unit and a cover image,
 * and Picasso loads both images. Rows keep their ViewHolder in the convertView tag so that
 * recycled rows skip the view lookups. Tapping the guide photo opens GuideDetailActivity for that
 * entry's guide.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.GuideDetailActivity;
import com.tortelin.youyou.entity.CityList;
import com.tortelin.youyou.util.YYUtil;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SyCityLvListAdapter extends BaseAdapter {

    private Context context;
    private List<CityList.DataEntity> mList;

    public SyCityLvListAdapter(Context context, List<CityList.DataEntity> list) {
        this.context = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // The adapter reads the list it was given without copying it, so changes to that list show
        // up here.
        return mList.size();
    }

    @Override
    public CityList.DataEntity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sy_city_lylist_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtTitle.setText(mList.get(position).getName());

        // RGB_565 uses two bytes per pixel and has no alpha. fit() waits until the view has its
        // size, and then centerCrop fills the view's bounds.
        Picasso.with(context)
                .load(YYUtil.formatImage(mList.get(position).getGuide().getUser().getIcon()))
                .config(Bitmap.Config.RGB_565).fit().centerCrop()
                .placeholder(R.mipmap.home_small)
                .into(viewHolder.coverUserPhoto);

        // A new listener is set on every call and replaces the one on a recycled view, so the
        // captured position always matches the row now shown.
        viewHolder.coverUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is joined to an empty string so the extra is a String. The photo extra
                // passes the raw icon value, not the one formatted for loading.
                context.startActivity(new Intent(context, GuideDetailActivity.class)
                        .putExtra("id", "" + mList.get(position).getGuide().getId())
                        .putExtra("name", mList.get(position).getGuide().getUser().getName())
                        .putExtra("photo", mList.get(position).getGuide().getUser().getIcon()));
            }
        });

        // Each language is followed by two spaces, so ["English", "French"] gives "English  French
        // " with the trailing spaces kept.
        StringBuilder stringBuilder = new StringBuilder("");
        if (mList.get(position).getGuide().getLanguages()!= null){
            for (String language : mList.get(position).getGuide().getLanguages()) {
                stringBuilder.append(language);
                stringBuilder.append("  ");
            }
            viewHolder.txtZititle.setText(String.format("%s・%s・%s", mList.get(position).getService_subtype().getName(),
                    mList.get(position).getCity().getName(), stringBuilder.toString()));
        }else{
            // When the guide has no language list, the subtitle has only the subtype and the city,
            // for example "Tour・Paris".
            viewHolder.txtZititle.setText(String.format("%s・%s", mList.get(position).getService_subtype().getName(),
                    mList.get(position).getCity().getName()));
        }

        // A price of 200 with the unit "day" shows as "￥200/day".
        viewHolder.price.setText(String.format("￥%s/%s", mList.get(position).getPrice(), mList.get(position).getService_subtype().getPrice_unit()));

        Picasso.with(context)
                .load(YYUtil.formatImage(mList.get(position).getImage()))
                .config(Bitmap.Config.RGB_565).fit().centerCrop()
                .placeholder(R.mipmap.home_small)
                .into(viewHolder.imgHead);

        return convertView;
    }

    /**
     * Holds the row's views found by the binder. relativeLayout2 and linYi are bound but not used
     * by getView.
     */
    static class ViewHolder {
        @Bind(R.id.img_head)
        ImageView imgHead;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.relativeLayout2)
        RelativeLayout relativeLayout2;
        @Bind(R.id.txt_title)
        TextView txtTitle;
        @Bind(R.id.txt_zititle)
        TextView txtZititle;
        @Bind(R.id.cover_user_photo)
        CircleImageView coverUserPhoto;
        @Bind(R.id.lin_yi)
        LinearLayout linYi;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
