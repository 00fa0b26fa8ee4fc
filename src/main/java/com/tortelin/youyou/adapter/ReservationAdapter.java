/*
 * Shows mPeople numbered radio buttons in a RecyclerView and tracks which one is chosen, so
 * getPeople can report the picked count. Checked state lives in a static SparseBooleanArray keyed
 * by adapter position, while mArray remembers the last button bound at each position. checked(p)
 * clears all buttons, marks p and rebinds that row. getPeople returns the first key marked true
 * plus one, or -1.
 */
package com.tortelin.youyou.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.tortelin.youyou.R;

public class ReservationAdapter extends RecyclerView.Adapter<ReservationAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Static, so a choice outlives this adapter and is seen by every ReservationAdapter instance
     * until it is cleared.
     */
    private static SparseBooleanArray mChecked = new SparseBooleanArray();
    /**
     * Maps each position to the button last bound there; after recycling, one button can sit under
     * several keys.
     */
    private SparseArray<RadioButton> mArray = new SparseArray<>();

    private int mPeople;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ReservationAdapter(int people) {
        mPeople = people;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         /*
         最重要的一步，在getView中都是使用convertView == null来判断是否创建新的View对象，
         而在RecyclerView中都是使如下，RecyclerView会通过ViewHolder对象对View进行缓存，
         然后每次需要显示View时都是直接从ViewHolder中提取，而不是重新实例化。
        */
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        /*
        此方法完成View的“绑定”，即将数据映射到界面上的操作。
        在Holder中，直接利用提取到的View对象对控件进行赋值（如TextView，Button等）
         */
        holder.button.setText(String.valueOf(position + 1));

        // Both listeners are set only when a click listener exists, so without one, ticking a
        // button does not update mChecked.
        if (mOnItemClickListener != null) {
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's position at click time rather than the one
                    // captured at bind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });

            final int pos = position;
            holder.button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mChecked.put(pos, isChecked);
                    } else {
                        mChecked.delete(pos);
                    }
                }
            });
        }

        mArray.put(position, holder.button);
        // Restores the stored state, where a missing key reads false; setChecked can fire the
        // check listener attached just above.
        holder.button.setChecked(mChecked.get(position));
    }

    /**
     * Unticking a button fires its check listener, if one was set, which deletes that position
     * from mChecked. The second loop then writes false for keys 0 to size-1.
     */
    public void clearRadio() {
        for (int i = 0; i < mArray.size(); i++) {
            mArray.get(i).setChecked(false);
        }

        for (int i = 0; i < mChecked.size(); i++) {
            mChecked.put(i, false);
        }
    }

    /**
     * Records p as checked and rebinds its row, since the button last bound at p may show
     * another position by now.
     */
    public void checked(int p) {
        clearRadio();
        mChecked.put(p, true);
        notifyItemChanged(p);
    }

    /**
     * Returns the first true key plus one, to match the one-based label. Example: checked(2)
     * stores key 2 as true, so this returns 3. With no true entry it returns -1.
     */
    public int getPeople() {

        int people = -1;

        // entries are keyed by position, so walk the stored keys
        for (int i = 0; i < mChecked.size(); i++) {
            if (mChecked.valueAt(i)) {
                people = mChecked.keyAt(i) + 1;
                break;
            }
        }

        return people;
    }

    @Override
    public int getItemCount() {

        // The row count is fixed at construction.
        return mPeople;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RadioButton button;

        public ViewHolder(View itemView) {
            super(itemView);
            button = (RadioButton) itemView.findViewById(R.id.radio);

        }
    }
}
