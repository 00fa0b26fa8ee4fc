/*
 * Backs a list of tourist orders: each row shows the product, its price, a state label, a
 * countdown while unpaid, a state-dependent action button and a link to chat with the guide.
 * getView reuses a ViewHolder stored in the row's tag and fills it from mList at the given
 * position. The lowercased order state drives getTag, setButton1 and setButton2. The pay button
 * opens a menu whose choice is stored in payType, and PaymentStart then asks the server to start a
 * payment. That response leads either to pay(), which runs the Alipay task on a worker thread and
 * reports back through mHandler, or to WxPayHelper.
 */
package com.tortelin.youyou.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.CommentGuideActivity;
import com.tortelin.youyou.activity.TouristOrderDetailActivity;
import com.tortelin.youyou.alipay.PayDemoActivity;
import com.tortelin.youyou.alipay.PayResult;
import com.tortelin.youyou.common.AdapterButtonListener;
import com.tortelin.youyou.common.Conversion;
import com.tortelin.youyou.entity.IMUser;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.entity.OrdersList;
import com.tortelin.youyou.entity.PayStart;
import com.tortelin.youyou.entity.WxKey;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.DateUtil;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.wxpay.WxPayHelper;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ta.util.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

public class TouristOrderListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied; every getView and click handler reads the current element at
     * its position.
     */
    private List<OrdersList.Data> mList;
    private LayoutInflater mInflater;
    private AdapterButtonListener mListener;

    public TouristOrderListAdapter(Context context, List<OrdersList.Data> lists, AdapterButtonListener listener) {
        mContext = context;
        mList = lists;
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public int getCount() {
        // An empty list yields zero rows; any other list yields its size.
        return mList.size() > 0 ? mList.size() : 0;
    }

    @Override
    public OrdersList.Data getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and bound only once; recycled rows get their holder back from the tag
        // set below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tourist_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind so it captures the position the recycled row now
        // shows. FLAG_ACTIVITY_NEW_TASK lets the start succeed even if mContext is not an
        // Activity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, TouristOrderDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("id", mList.get(position).getId()));
            }
        });

        // 设置标题
        holder.title.setText(mList.get(position).getProduct().getName());
        // 获取图片
        Glide.with(mContext).load(YYUtil.formatImage(mList.get(position).getProduct().getImage()))
                .placeholder(R.mipmap.home_small)
                .into(holder.image);
        // 获取价格
        holder.money.setText(String.format("¥%s", mList.get(position).getAmount()));
        // 设置tag
        getTag(holder.tag, mList.get(position).getState().toLowerCase());
        // 设置按钮
        setButton1(holder.button1, mList.get(position).getState().toLowerCase(), position, holder.timeExpire);
        setButton2(holder.button2, mList.get(position).getState().toLowerCase(), position);
        // 获取名称
        holder.name.setText(getName(mList.get(position).getProduct().getService_type().getName(), position));

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                im(position);
            }
        });

        // The service start date is turned into a long by DateUtil.formatUTC and then rendered as
        // yy-MM-dd after the subtype and city names.
        long dateLong = DateUtil.formatUTC(mList.get(position).getService_begin_date());
        holder.subTitle.setText(String.format("%s %s %s", mList.get(position).getProduct().getService_subtype().getName(),
                mList.get(position).getProduct().getCity().getName(),
                DateUtil.formatTimeLine("yy-MM-dd", dateLong)));

        return convertView;
    }


    /**
     * Returns the same text for every row whatever the arguments.
     */
    private String getName(String name, int position) {
        return "联系TA  >";
    }

    /**
     * Shows a waiting dialog and asks for the guide's chat account (role "guide"). The dialog is
     * dismissed on both success and failure. Only an "ok" status opens MainActivity with state
     * "1", the chat user's id, name and photo, and the guide user id. Any other status does
     * nothing beyond closing the dialog.
     */
    private void im(int position) {
        Dialogs.shows(mContext, "请稍等...");
        NetInterfaceImpl.getInterface().getIMUser(mList.get(position).getGuide_user().getId(), "guide", new Callback<IMUser>() {
            @Override
            public void onSuccess(IMUser imUser) {
                Dialogs.dismis();
                if ("ok".equals(imUser.getStatus())) {
                    mContext.startActivity(new Intent(mContext, MainActivity.class).putExtra("state", "1")
                            .putExtra("user_id", imUser.getData().getId())
                            .putExtra("user_name", imUser.getData().getName())
                            .putExtra("photo", imUser.getData().getImage())
                            .putExtra("id", mList.get(position).getGuide_user().getId()));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Dialogs.dismis();
            }
        });


    }

    /**
     * 设置按钮
     */
    private void setButton1(Button button, String state, int position, TextView timeExpire) {
        // Only "pre_pay" shows the countdown and removes the button with GONE. Every other state,
        // including unknown ones, hides the countdown and uses INVISIBLE, so the button still
        // takes up its space in the row.
        switch (state) {
            case "pre_pay":
                timeExpire.setVisibility(View.VISIBLE);
                // Remaining time is expiry minus DateUtil.getLocalTime(), formatted with "HH:mm".
                // It is computed when the row is bound and changes only when the row is bound
                // again.
                timeExpire.setText(String.format("倒计时:%s", DateUtil.formatTimeLine("HH:mm", DateUtil.formatUTC(mList.get(position).getTime_expires()) - DateUtil.getLocalTime())));
                button.setVisibility(View.GONE);
                break;
            case "payed":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "expired":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "rejected":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "established":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "in_service":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "cancelled":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "aborted":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "service_completed":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            case "closed":
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
            default:
                timeExpire.setVisibility(View.GONE);
                button.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Only two states show this button. "pre_pay" shows a red pay button with a payment-method
     * menu, and "service_completed" shows a blue review button. Every other state, including
     * unknown ones, makes it INVISIBLE.
     */
    private void setButton2(Button button, String state, int position) {
        switch (state) {
            case "pre_pay":
                button.setVisibility(View.VISIBLE);
                button.setText("立即支付");
                redButton(button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //创建弹出式菜单对象
                        PopupMenu popup = new PopupMenu(mContext, view);//第二个参数是绑定的那个view
                        //获取菜单填充器
                        MenuInflater inflater = popup.getMenuInflater();
                        //填充菜单
                        inflater.inflate(R.menu.pay_menu, popup.getMenu());
                        //绑定菜单项的点击事件
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                // A menu item other than the two known ids leaves payType at its
                                // previous value, which starts as "0".
                                switch (item.getItemId()) {
                                    case R.id.alipay:
                                        payType = "1";
                                        break;
                                    case R.id.wxpay:
                                        payType = "2";
                                        break;
                                }
                                // The request is sent with the order amount as the price and the
                                // order id. Returning false reports the menu click as not
                                // consumed.
                                PaymentStart(mList.get(position).getAmount(), mList.get(position).getId());
                                return false;
                            }
                        });
                        //显示
                        popup.show();


                    }
                });
                break;
            case "payed":
                button.setVisibility(View.INVISIBLE);
                break;
            case "expired":
                button.setVisibility(View.INVISIBLE);
                break;
            case "rejected":
                button.setVisibility(View.INVISIBLE);
                break;
            case "established":
                button.setVisibility(View.INVISIBLE);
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
                button.setVisibility(View.VISIBLE);
                button.setText("点评向导");
                blueButton(button);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list entry is converted to an OrderDetail, and its data part goes to
                        // the review screen under the key "data".
                        OrderDetail detail = Conversion.getOrderDetail(mList.get(position));
                        mContext.startActivity(new Intent(mContext, CommentGuideActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("data", detail.getData()));

                    }
                });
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
     * One value is shared by all rows. The pay menu writes it, and PaymentStart reads it both when
     * it builds the request and again when the response arrives.
     */
    private String payType = "0";

    private void blueButton(Button button) {
        button.setBackgroundResource(R.drawable.btn_blue_selector);
    }

    private void redButton(Button button) {
        button.setBackgroundResource(R.drawable.btn_red_selector);
    }

    /**
     * 设置tag
     */
    private void getTag(TextView tag, String state) {
        // Maps each state to a label and a background: "payed" is red, "in_service" is green and
        // every other state is black. Any unlisted state gets an "invalid state" label.
        switch (state) {
            case "pre_pay":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "未支付");
                break;
            case "payed":
                tag.setBackgroundResource(R.drawable.red_transparent_background);
                setText(tag, "已支付");
                break;
            case "expired":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "已过期");
                break;
            case "rejected":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "已拒绝");
                break;
            case "established":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "已成立");
                break;
            case "in_service":
                tag.setBackgroundResource(R.drawable.green_transparent_background);
                setText(tag, "服务中");
                break;
            case "cancelled":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "已退订");
                break;
            case "aborted":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "已中止");
                break;
            case "service_completed":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "服务后");
                break;
            case "closed":
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "已结束");
                break;
            default:
                tag.setBackgroundResource(R.drawable.black_transparent_background);
                setText(tag, "无效状态");
                break;
        }
    }

    private void setText(TextView tag, String text) {
        tag.setText(text);
    }

    /**
     * The fields are package-visible so the binder class can assign and clear them.
     */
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
        @Bind(R.id.timeExpire)
        TextView timeExpire;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts JSON to BaseUrl + "payment/start_ex". For example, order "42" paid by Alipay sends
     * {"order_id":"42","payment_system_id":"1"}. A response with status "ok" starts the chosen
     * client payment, any other status shows a failure toast, and a transport failure only
     * dismisses the dialog.
     */
    private void PaymentStart(String price, final String order_id) {
        JsonObject paramss = new JsonObject();
        paramss.addProperty("order_id", order_id);
        paramss.addProperty("payment_system_id", payType);//1:支付宝，2：微信
        try {
            // getAsJsonObject on a JsonObject returns the same object. If the StringEntity cannot
            // be built, the catch below only prints the stack trace and no request is sent.
            HttpEntity entity = new StringEntity(paramss.getAsJsonObject().toString(), "UTF-8");
            YYUtil.asyncHttpClient.post(mContext, YYUtil.BaseUrl + "payment/start_ex", entity, "application/json", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    Dialogs.dismis();
                    PayStart ps = new PayStart();
                    // Gson deserializes the body into PayStart using the class taken from a
                    // throwaway instance.
                    PayStart payStart = new Gson().fromJson(s, ps.getClass());
                    if ("ok".equals(payStart.getStatus())) {
                        if ("1".equals(payType)) {
                            // Alipay is given the server's sequence as the order number, and price
                            // is the amount string from the list entry.
                            pay("" + price, payStart.getData().getSequence());
                        } else if ("2".equals(payType)) {
                            // ext_prepay_data is itself a JSON string, so it is parsed a second
                            // time into WxKey. Its fields are passed in order to build the pay
                            // request.
                            WxKey weixinPay = new Gson().fromJson(payStart.getData().getExt_prepay_data(), WxKey.class);
                            WxPayHelper.registerApp(mContext, weixinPay.getAppid(), weixinPay.getPartnerid(), null)
                                    .genPayReq(weixinPay.getAppid(), weixinPay.getNoncestr(), weixinPay.getPackageX(), weixinPay.getPartnerid(), weixinPay.getPrepayid(), weixinPay.getTimestamp(), weixinPay.getSign());
                        }
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                    Dialogs.dismis();
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }


    /**
     * These are the what codes mHandler switches on; pay() posts SDK_PAY_FLAG with the raw result
     * string as obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * The Handler is created without a Looper argument, so it binds to the thread that constructs
     * the adapter, and the toasts below run there rather than on payThread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw result string from PayTask is parsed into its status code and result
                    // text.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // Gson's toJson on a String produces it as a quoted, escaped JSON string,
                    // which is only logged.
                    String pay = new Gson().toJson(resultInfo);
                    Log.i("cxforder", pay);
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();
                        Log.i("cxforder", resultInfo);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    // Shows whatever object the message carries, appended to the label text.
                    Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds the signed order string that Alipay's PayTask expects and runs the payment off the
     * calling thread. The subject and body are fixed text, and price and orderId are passed
     * through unchanged.
     */
    public void pay(String price, String orderId) {
        // 订单信息
        String orderInfo = PayDemoActivity.getOrderInfo("旅兔", "旅兔android产品", price, orderId);

        // 对订单签名
        String sign = PayDemoActivity.sign(orderInfo);
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayDemoActivity.getSignType();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                // The result travels as obj under SDK_PAY_FLAG, so the handler, not this thread,
                // interprets it and shows toasts.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each pay call starts a new thread. Nothing joins it; the outcome arrives only through
        // mHandler.
        payThread.start();

    }

}
