/*
 * Builds the rows of an order list from an OrderList, one row for each data entry. Each row shows
 * the product name, image and amount, the guide's name, and a status label chosen from the order's
 * state string. The state also adjusts the action button. Tapping the row's layout opens
 * OrderDetail.
 */
package com.tortelin.youyou.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.OrderDetail;
import com.tortelin.youyou.entity.OrderList;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;

public class OrderAllAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Holds the orders; every call to getCount and getView reads from it.
     */
    OrderList list ;
    public OrderAllAdapter(Context context ,OrderList list){
        this.context = context;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return list.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView, so the state branches below start
        // from the layout's defaults. A reused row would keep the button text, background or
        // visibility set for an earlier order.
        View view =LayoutInflater.from(context).inflate(R.layout.order_list_item,null);
        RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.rel);
        TextView txt_state =(TextView)view.findViewById(R.id.txt_state);
        TextView txt_title =(TextView)view.findViewById(R.id.txt_title) ;
        TextView txt_price = (TextView) view.findViewById(R.id.textView18) ;
        ImageView img = (ImageView)view.findViewById(R.id.imageView2);
        TextView txt_xdname = (TextView) view.findViewById(R.id.textView20) ;
        // The guide's name gets a "contact guide" label in front and ">" after it, so
        // getGuide_user() must return an object here.
        txt_xdname.setText("联系向导" + list.getData().get(position).getGuide_user().getName()+">");
        Button button = (Button)view.findViewById(R.id.btn_dp);
        // Each state is compared with the constant first, so a null state matches no branch. A
        // null or unlisted state leaves the label and button as the layout sets them.
        if("established".equals(list.getData().get(position).getState())){
            txt_state.setText("已成立");
        }else if("aborted".equals(list.getData().get(position).getState())){
            txt_state.setText("已取消");
        }else if("cancelled".equals(list.getData().get(position).getState())){
            txt_state.setText("已退订");
        }else if("pre_pay".equals(list.getData().get(position).getState())){
            // Unpaid orders are the only state that recolours the button: it gets the red
            // background and the text "pay now".
            txt_state.setText("未支付");
            button.setText("立即支付");
            button.setBackground(context.getResources().getDrawable(R.drawable.red_beijin_shape));
        }else if("payed".equals(list.getData().get(position).getState()))
        {
            txt_state.setText("已支付");
            // Paid and closed orders both turn the button into "review guide".
            button.setText("点评向导");
        }else if("expired".equals(list.getData().get(position).getState())){
            txt_state.setText("已过期");
            // Expired and rejected orders hide the button entirely, and GONE also frees the space
            // it took.
            button.setVisibility(View.GONE);
        }else if("rejected".equals(list.getData().get(position).getState())){
            txt_state.setText("已拒绝");
            button.setVisibility(View.GONE);
        }else if("closed".equals(list.getData().get(position).getState())){
            txt_state.setText("已结束");
            button.setText("点评向导");
        }else if("service_completed".equals(list.getData().get(position).getState())){
            // service_completed sets only the label, so the button keeps its layout text.
            txt_state.setText("等待中");
        }

        txt_title.setText(list.getData().get(position).getProduct().getName());
        // The amount is shown after a yuan sign: an amount of 299 gives "￥299".
        txt_price.setText("￥"+list.getData().get(position).getAmount());
        Glide.with(context).load(YYUtil.formatImage(list.getData().get(position).getProduct().getImage()))
                .into(img);

        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(context, OrderDetail.class);
                // NEW_TASK lets the start succeed even when context is not an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
       return view;
    }
}
