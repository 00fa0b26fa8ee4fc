/*
 * Lists the entries of a SyEntity's data, leaving out the first seven. Each row shows the entry's
 * name over its comment in one text view, with the comment set smaller, and loads the entry's
 * image with Glide. Inflated rows keep a ViewHolder in their tag so that recycled rows reuse the
 * views they already found.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.entity.SyEntity;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;

public class SyAdapter extends BaseAdapter {

    private Context context;
    private SyEntity entity;

    public SyAdapter(Context context, SyEntity entity) {
        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        // The first seven data entries are left out, so ten entries give three rows. getItem and
        // getView add the same offset of seven to reach the matching entry.
        return entity.getData().size() - 7;
    }

    @Override
    public Object getItem(int position) {
        return entity.getData().get(position + 7);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing a null parent means the inflated root's layout parameters are not applied
            // from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_sy_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // isNull turns a missing comment into an empty string, so setCity never receives null as
        // the comment.
        viewHolder.textView.setText(setCity((entity.getData().get(position + 7).getName()), isNull(entity.getData().get(position + 7).getComment())));
        // While the image loads, and if it fails, the view shows the home_big placeholder.
        Glide.with(context).load(YYUtil.formatImage(entity.getData().get(position + 7).getImage())).placeholder(R.mipmap.home_big).into(viewHolder.image);
        return convertView;
    }

    /**
     * The span starts at the newline and runs to the end of the text. For example, the name "Rome"
     * and the comment "old" give "Rome\nold", and the span covers indices 4 to 8. With an empty
     * comment no span is set and only the name line shows.
     */
    public SpannableString setCity(String name, String comment) {
        SpannableString spanStr = new SpannableString(String.format("%s\n%s", name, comment));
        if (!"".equals(comment)) {
            // AbsoluteSizeSpan(30) sets the size in pixels, not in scaled units.
            spanStr.setSpan(new AbsoluteSizeSpan(30), name.length(), name.length() + comment.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    private String isNull(String s) {
        if (s == null) {
            return "";
        } else {
            return s;
        }
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.textView)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
