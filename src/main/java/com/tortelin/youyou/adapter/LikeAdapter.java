/*
 * Shows a list of Like.Data entries as rows, each with a name and a checkbox, and records which
 * rows the user has ticked. getView wires each checkbox so it updates two maps keyed by position,
 * and getLike reads those maps back in position order. The selection maps and the result list are
 * static, so every instance shares them, and building a new adapter resets them.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.R;
import com.tortelin.youyou.entity.Like;

import java.util.ArrayList;
import java.util.List;

public class LikeAdapter extends BaseAdapter {
    /**
     * Holds the positions that are currently ticked; a position with no entry reads as false in
     * getView.
     */
    private static SparseBooleanArray mChecked = new SparseBooleanArray();
    /**
     * Holds the ticked items keyed by position; the checkbox listener keeps it in step with
     * mChecked.
     */
    private static SparseArray<Like.Data> mArray = new SparseArray<>();
    private static List<Like.Data> mLikeArray = new ArrayList<>();
    private Context mContext;
    private List<Like.Data> mList;
    private LayoutInflater mInflater;
    public LikeAdapter(Context context, List<Like.Data> list) {
        this.mContext = context;
        this.mList = list;
        mInflater = LayoutInflater.from(mContext);
        // The maps are static, so clearing them here wipes any earlier selection, including one
        // made through another instance.
        mChecked.clear();
        mArray.clear();
        mLikeArray.clear();
    }
    @Override
    public int getCount() {
        // Gives the same value as the list size, so an empty list gives zero rows.
        return mList.size()>0?mList.size():0;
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
    public View getView(final int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_like, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //设置名称
        holder.likeName.setText(mList.get(pos).getName());
        //记录勾选状态和选中项
        holder.likeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking a box stores the item under this row's position, and unticking removes
                // both entries, so getLike only sees ticked rows.
                if(isChecked){
                    mChecked.put(pos,isChecked);
                    mArray.put(pos,mList.get(pos));
                }else{
                    mChecked.delete(pos);
                    mArray.delete(pos);
                }
            }
        });
        // The listener is attached before this call so that, when a recycled box changes state, it
        // updates this row's position and not the one the view showed before. A position that was
        // never touched reads false, so new rows start unticked.
        holder.likeCheckBox.setChecked(mChecked.get(pos));
        return view;
    }
    //获取被选中的项
    public List<Like.Data> getLike(){
        // The shared result list is emptied and refilled on every call, so a list returned by an
        // earlier call changes too.
        mLikeArray.clear();
        // Walking positions from 0 to count-1 returns the items in list order: ticking row 3 and
        // then row 1 yields [item 1, item 3].
        for(int i=0;i<getCount();i++){
            if(mArray.get(i)!=null){
                mLikeArray.add(mArray.get(i));
            }
        }
        return mLikeArray;
    }

    static class ViewHolder {
        @Bind(R.id.likeName)
        TextView likeName;
        @Bind(R.id.likeCheckBox)
        CheckBox likeCheckBox;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
