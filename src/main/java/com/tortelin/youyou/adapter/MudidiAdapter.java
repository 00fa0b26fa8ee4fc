/*
 * Lists the countries held in a MuDidi object, one row for each entry of getData(). Each row shows
 * the country's name followed by its English name. Each row also embeds a grid of that country's
 * cities, and a MudidiGridAdapter built for that row produces the grid's cells.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.entity.MuDidi;
import com.tortelin.youyou.util.NoScroolGridView;

public class MudidiAdapter extends BaseAdapter {
    private Context context;
    private MuDidi muDidi;
    private LayoutInflater mInflater;

    public MudidiAdapter(Context context, MuDidi muDidi) {
        this.context = context;
        this.muDidi = muDidi;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the data list directly, so the MuDidi object and its list must be
        // present before the adapter is shown.
        return muDidi.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return muDidi.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is given. The holder kept in the tag
        // saves looking up the views again.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sy_mudidi_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //为网格设置该国家的城市列表
        MudidiGridAdapter adapter = new MudidiGridAdapter(context, muDidi.getData().get(position).getCities());
        viewHolder.gridView.setAdapter(adapter);
        // Two spaces separate the names: a name A with English name B gives "A  B".
        viewHolder.txtGj.setText(muDidi.getData().get(position).getName() + "  " + muDidi.getData().get(position).getEn_name());
        muDidi.getData().get(position).getId();
        muDidi.getData().get(position).getCities();
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.txt_gj)
        TextView txtGj;
        @Bind(R.id.gridView)
        NoScroolGridView gridView;
        @Bind(R.id.lin_yi)
        LinearLayout linYi;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
