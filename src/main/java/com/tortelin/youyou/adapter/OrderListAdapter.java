/*
 * Shows tour orders in a BaseAdapter list, one row per OrdersList.Data entry. getView inflates or
 * reuses a row and fills in the product name, image, amount, tourist name, subtype, city and begin
 * date. It then maps the lowercased order state to a status tag and up to two action buttons.
 * Accepting or declining a paid order goes through a confirm dialog to the AdapterButtonListener
 * given at construction. Other buttons start activities: order detail, stop service, customer
 * service, or MainActivity for the tourist. The list is stored as passed, so changes the caller
 * makes to it show up on the next bind.
 */
package com.tortelin.youyou.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.GuideOrderDetailActivity;
import com.tortelin.youyou.activity.StopServiceActivity;
import com.tortelin.youyou.common.AdapterButtonListener;
import com.tortelin.youyou.common.Conversion;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.entity.OrdersList;
import com.tortelin.youyou.guide.Guide_Kf;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller and not copied; every lookup here, including those inside click
     * handlers, reads it at the moment the code runs.
     */
    private List<OrdersList.Data> mList;
    private LayoutInflater mInflater;

    /**
     * Receives accept and decline decisions for orders in the payed state, and is called with the
     * order id only after the user confirms.
     */
    private AdapterButtonListener mListener;

    public OrderListAdapter(Context context, List<OrdersList.Data> list, AdapterButtonListener l) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
        mListener = l;
    }

    @Override
    public int getCount() {
        // Same as mList.size(), since a size is never negative; a null list would throw here.
        return mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public OrdersList.Data getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay with an order when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the root's layout_ attributes are not turned into layout params
            // by the list.
            convertView = mInflater.inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            // The holder rides on the view's tag, so a recycled convertView skips the ButterKnife
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind; otherwise a recycled row would open the order it
        // showed before. FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, GuideOrderDetailActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("id", mList.get(position).getId()));
            }
        });

        holder.title.setText(mList.get(position).getProduct().getName());
        Glide.with(mContext)
                .load(YYUtil.formatImage(mList.get(position).getProduct().getImage()))
                .placeholder(R.mipmap.home_small)
                .into(holder.image);
        // Example: an amount of 128 shows as ¥128; %s uses the amount's string form unchanged.
        holder.money.setText(String.format("¥%s", mList.get(position).getAmount()));
        // The state is lowercased before matching, so PAYED and payed pick the same case; a null
        // state would throw here.
        getTag(holder.tag, mList.get(position).getState().toLowerCase());
        // Both buttons are reset on each bind. Each state branch either hides a button or sets its
        // text, background and listener, so a recycled row keeps no stale visible action.
        setButton1(holder.button1, mList.get(position).getState().toLowerCase(), position);
        setButton2(holder.button2, mList.get(position).getState().toLowerCase(), position);
        holder.name.setText(getName(mList.get(position).getProduct().getService_type().getName(), position));
        // Used as epoch milliseconds by DateUtils.formatDateTime below.
        long beginTime = DateUtil.formatUTC(mList.get(position).getService_begin_date());
        long endTime = DateUtil.formatUTC(mList.get(position).getService_end_date());
        // Subtype, city and begin date are joined by single spaces; FORMAT_NUMERIC_DATE prints the
        // date in numeric form for the device locale.
        holder.subTitle.setText(String.format("%s %s %s", mList.get(position).getProduct().getService_subtype().getName(), mList.get(position).getProduct().getCity().getName(), DateUtils.formatDateTime(mContext, beginTime, DateUtils.FORMAT_NUMERIC_DATE)));

        return convertView;
    }

    /**
     * Builds the row's name line from the tourist of the order at position, with a fixed label and
     * two spaces before the name.
     */
    private String getName(String type, int position) {
        String name = "下单游客  " + mList.get(position).getTourist_user().getName();
        return name;
    }

    /**
     * Only payed (accept, after a confirm dialog) and established (contact the tourist) make
     * button1 visible; every other state, including unknown ones, hides it.
     */
    private void setButton1(Button button, String state, final int position) {
        switch (state) {
            case "pre_pay":
                // INVISIBLE keeps the button's space, so the row layout does not shift between
                // states.
                button.setVisibility(View.INVISIBLE);
                break;
            case "payed":
                button.setVisibility(View.VISIBLE);
                button.setText("接受预定");
                blueButton(button);
                // The order id is read from mList when the user confirms, not when the button is
                // bound.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("是否接受预定?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Only the positive choice reaches the listener; the
                                        // negative one just closes the dialog.
                                        mListener.guideConfirm(mList.get(position).getId());
                                    }
                                })
                                .show();

                    }
                });
                break;
            case "expired":
                button.setVisibility(View.INVISIBLE);
                break;
            case "rejected":
                button.setVisibility(View.INVISIBLE);
                break;
            case "established":
                tellTourist(button, position);
                break;
            case "in_service":
                button.setVisibility(View.INVISIBLE);
                break;
            case "cancelled":
                button.setVisibility(View.INVISIBLE);
                break;
            case "aborted":
                button.setVisibility(View.INVISIBLE);
                break;
            case "service_completed":
                button.setVisibility(View.INVISIBLE);
                break;
            case "closed":
                button.setVisibility(View.INVISIBLE);
                break;
            default:
                button.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * button2 offers decline for payed, stop service for established, and contact tourist for
     * in_service, cancelled and service_completed. It offers customer service for closed and is
     * hidden for every other state, including unknown ones.
     */
    private void setButton2(Button button, String state, final int position) {
        switch (state) {
            case "pre_pay":
                button.setVisibility(View.INVISIBLE);
                break;
            case "payed":
                button.setVisibility(View.VISIBLE);
                button.setText("谢绝预定");
                redButton(button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage("是否谢绝预定?")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mListener.guideCancel(mList.get(position).getId());
                                    }
                                })
                                .show();
                    }
                });
                break;
            case "expired":
                button.setVisibility(View.INVISIBLE);
                break;
            case "rejected":
                button.setVisibility(View.INVISIBLE);
                break;
            case "established":
                button.setVisibility(View.VISIBLE);
                button.setText("中止服务");
                redButton(button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Converts the list entry into an OrderDetail so StopServiceActivity
                        // receives its data under the "data" extra.
                        OrderDetail orderDetail = Conversion.getOrderDetail(mList.get(position));
                        mContext.startActivity(new Intent(mContext, StopServiceActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("data", orderDetail.getData()));
                    }
                });
                break;
            case "in_service":
                tellTourist(button, position);
                break;
            case "cancelled":
                tellTourist(button, position);
                break;
            case "aborted":
                button.setVisibility(View.INVISIBLE);
                break;
            case "service_completed":
                button.setVisibility(View.VISIBLE);
                tellTourist(button, position);
                break;
            case "closed":
                button.setVisibility(View.VISIBLE);
                button.setText("联系客服");
                redButton(button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unlike the other starts here, this intent sets no NEW_TASK flag.
                        Intent intent = new Intent(mContext, Guide_Kf.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
            default:
                button.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Reused by button1 for established and by button2 for in_service, cancelled and
     * service_completed. All those states open MainActivity with state "1" plus the tourist's id,
     * name and icon, read at click time.
     */
    private void tellTourist(Button button, final int position) {
        button.setVisibility(View.VISIBLE);
        button.setText("联系游客");
        blueButton(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("state", "1");
                intent.putExtra("user_id", mList.get(position).getTourist_user().getId());
                intent.putExtra("user_name", mList.get(position).getTourist_user().getName());
                intent.putExtra("photo", mList.get(position).getTourist_user().getIcon());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The selector drawable gives the button its colour and pressed look; blue is used for accept
     * and contact-tourist actions.
     */
    private void blueButton(Button button) {
        button.setBackgroundResource(R.drawable.btn_blue_selector);
    }

    /**
     * Red marks decline, stop-service and customer-service actions.
     */
    private void redButton(Button button) {
        button.setBackgroundResource(R.drawable.btn_red_selector);
    }

    /**
     * Sets the status tag's background and label from the state. payed is red, in_service is
     * green, and every other state is black; unknown states are labelled as invalid.
     */
    private void getTag(TextView textView, String state) {
        switch (state) {
            case "pre_pay":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "未支付");
                break;
            case "payed":
                textView.setBackgroundResource(R.drawable.red_transparent_background);
                setText(textView, "已支付");
                break;
            case "expired":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "已过期");
                break;
            case "rejected":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "已拒绝");
                break;
            case "established":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "已成立");
                break;
            case "in_service":
                textView.setBackgroundResource(R.drawable.green_transparent_background);
                setText(textView, "服务中");
                break;
            case "cancelled":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "已退订");
                break;
            case "aborted":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "已中止");
                break;
            case "service_completed":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "服务后");
                break;
            case "closed":
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "已结束");
                break;
            default:
                textView.setBackgroundResource(R.drawable.black_transparent_background);
                setText(textView, "无效状态");
                break;
        }
    }

    private void setText(TextView textView, String text) {
        textView.setText(text);
    }

    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.tag)
        TextView tag;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.subTitle)
        TextView subTitle;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.button1)
        Button button1;
        @Bind(R.id.button2)
        Button button2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
