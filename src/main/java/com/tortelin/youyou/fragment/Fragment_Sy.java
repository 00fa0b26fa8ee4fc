/*
 * Builds the home screen: a header with seven image tiles plus search and custom-trip buttons sits
 * above a list, and one ui/blocks response fills all of it. onCreateView inflates the views and
 * wires the clicks. Every onResume fetches again, stores the reply in entity and posts a message.
 * The handler draws the tiles and the list, but only while flag says the view exists. Tile and row
 * clicks go through intent(), which reads the same entity by index, so tiles map to data items 0
 * to 6 and list rows to items 7 onward.
 */
package com.tortelin.youyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelin.youyou.R;
import com.tortelin.youyou.activity.CustomActivity;
import com.tortelin.youyou.activity.ProductListActivity;
import com.tortelin.youyou.activity.SyCityLvList;
import com.tortelin.youyou.activity.Sy_Mudidi;
import com.tortelin.youyou.adapter.SyAdapter;
import com.tortelin.youyou.entity.SyEntity;
import com.tortelin.youyou.util.Dialogs;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

public class Fragment_Sy extends Fragment implements View.OnClickListener {
    /**
     * True from onCreateView until onDestroyView; the handler draws only while it is true, because
     * a reply can arrive after the views are gone.
     */
    public boolean flag = false;
    /**
     * Last reply that had a data list; it is null until the first such reply, and until then every
     * tile or row click does nothing.
     */
    SyEntity entity;
    private RelativeLayout mQueryLayout;
    private LinearLayout lin_yi, lin_er;
    private ListView listView;
    private Button mCustom;
    private View view, headview;
    /**
     * Tile N opens data item N-1 and shows that item's image.
     */
    private RelativeLayout rel_city1, rel_city2, rel_city3, rel_city4, rel_city5, rel_city6, rel_city7;
    private ImageView img_city1, img_city2, img_city3, img_city4, img_city5, img_city6, img_city7;
    /**
     * Captions exist only for tiles 2 to 7; tile 1 shows just its image.
     */
    private TextView txt_city2, txt_city3, txt_city4, txt_city5, txt_city6, txt_city7;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list layout is the fragment's root; the tiles live in a separate header layout,
        // which initEvent adds to the list.
        view = inflater.inflate(R.layout.activity_sy_list, null);
        listView = (ListView) view.findViewById(R.id.listView);
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_sy, null);
        mQueryLayout = (RelativeLayout) headview.findViewById(R.id.queryLayout);
        // Marks the views as present for the handler; onDestroyView clears it again.
        flag = true;
        // initView must run first, because initEvent sets listeners on the fields that initView
        // fills.
        initView();
        initEvent();
        return view;
    }

    private void initEvent() {
        rel_city2.setOnClickListener(this);
        rel_city3.setOnClickListener(this);
        rel_city4.setOnClickListener(this);
        rel_city5.setOnClickListener(this);
        rel_city6.setOnClickListener(this);
        rel_city7.setOnClickListener(this);
        rel_city1.setOnClickListener(this);
        mQueryLayout.setOnClickListener(this);
        mCustom.setOnClickListener(this);
        final int height = getScreenHeight();
        Log.i("cxfii", "" + height);
        lin_yi = (LinearLayout) headview.findViewById(R.id.lin_yi);
        lin_er = (LinearLayout) headview.findViewById(R.id.lin_er);
        ViewGroup.LayoutParams lin2 = lin_er.getLayoutParams();
        // The second header block is as tall as the display minus 160 pixels; a 1920-pixel display
        // gives 1760.
        lin2.height = height - 160;
        lin_er.setLayoutParams(lin2);
        // The header is added here, before the handler sets any adapter, and it takes list
        // position 0.
        listView.addHeaderView(headview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header counts as position 0, so the first row (position 1) opens data item
                // 7, right after items 0 to 6 used by the tiles.
                intent(position + 6);
            }
        });
    }

    /**
     * Only the three listed types open a screen; any other type does nothing. Before the first
     * load succeeds there is no entity and nothing opens.
     */
    private void intent(int position) {
        if (entity == null) {
            return;
        }
        // City and country blocks both open the product list as type "city" and carry both the
        // city id and the country id.
        if (entity.getData().get(position).getType().equals("city_products") || entity.getData().get(position).getType().equals("country_products")) {
            startActivity(new Intent(getActivity(), ProductListActivity.class)
                    .putExtra("title", entity.getData().get(position).getName())
                    .putExtra("id", entity.getData().get(position).getCity_id())
                    .putExtra("countryId", entity.getData().get(position).getCountry_id())
                    .putExtra("type", "city"));
        } else if (entity.getData().get(position).getType().equals("service_subtype_products")) {
            // Service blocks pass their subtype id as the id and "server" as the type, with no
            // country id.
            start(entity.getData().get(position).getName(), entity.getData().get(position).getService_subtype_id(), "server");
        }
    }

    /**
     * Opens the product list with a title, an id and a type; unlike the city branch it adds no
     * countryId extra.
     */
    private void start(String title, String id, String type) {
        startActivity(new Intent(getActivity(), ProductListActivity.class)
                .putExtra("title", title)
                .putExtra("id", id)
                .putExtra("type", type));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume redraws the screen each time the user comes back to it, not
        // only on first display.
        asynSource();
    }

    /**
     * 初始化
     */
    private void initView() {
        mCustom = (Button) headview.findViewById(R.id.custom);
        rel_city1 = (RelativeLayout) headview.findViewById(R.id.rel_city1);
        rel_city2 = (RelativeLayout) headview.findViewById(R.id.rel_city2);
        rel_city3 = (RelativeLayout) headview.findViewById(R.id.rel_city3);
        rel_city4 = (RelativeLayout) headview.findViewById(R.id.rel_city4);
        rel_city5 = (RelativeLayout) headview.findViewById(R.id.rel_city5);
        rel_city6 = (RelativeLayout) headview.findViewById(R.id.rel_city6);
        rel_city7 = (RelativeLayout) headview.findViewById(R.id.rel_city7);
        img_city1 = (ImageView) headview.findViewById(R.id.img_city1);
        img_city2 = (ImageView) headview.findViewById(R.id.img_city2);
        img_city3 = (ImageView) headview.findViewById(R.id.img_city3);
        img_city4 = (ImageView) headview.findViewById(R.id.img_city4);
        img_city5 = (ImageView) headview.findViewById(R.id.img_city5);
        img_city6 = (ImageView) headview.findViewById(R.id.img_city6);
        img_city7 = (ImageView) headview.findViewById(R.id.img_city7);
        txt_city2 = (TextView) headview.findViewById(R.id.txt_city2);
        txt_city3 = (TextView) headview.findViewById(R.id.txt_city3);
        txt_city4 = (TextView) headview.findViewById(R.id.txt_city4);
        txt_city5 = (TextView) headview.findViewById(R.id.txt_city5);
        txt_city6 = (TextView) headview.findViewById(R.id.txt_city6);
        txt_city7 = (TextView) headview.findViewById(R.id.txt_city7);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        flag = false;
    }

    /**
     * 获取分辨率高度
     */
    private int getScreenHeight() {
        int Width;
        int Height;
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        Width = wm.getDefaultDisplay().getWidth();
        // The result is the default display's height in pixels; getActivity() is used, so the
        // fragment must be attached.
        Height = wm.getDefaultDisplay().getHeight();
        return Height;
    }

    /**
     * 跳转到城市列表页
     */
    private void Intents(String country_id, String city, String city_id) {
        // Opens SyCityLvList for a country and city; "" + city turns a null city into the text
        // "null", and FLAG_ACTIVITY_NEW_TASK is added to the start.
        Intent intent = new Intent(getActivity(), SyCityLvList.class);
        Log.i("cxflisss", country_id + "ssss");
        intent.putExtra("country_id", country_id);
        intent.putExtra("city", "" + city);
        intent.putExtra("city_id", city_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void asynSource() {
        // The loading dialog opened here is closed on both the success and the failure path.
        Dialogs.shows(getActivity(), "正在加载...");
        RequestParams params = new RequestParams();
        params.put("category", "app-home");
        AsyncHttpClient client = new AsyncHttpClient();
        // GET BaseUrl + "ui/blocks" with category=app-home; the callbacks come later and may run
        // after the view has been destroyed.
        client.get(YYUtil.BaseUrl + "ui/blocks", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                // Kept only with data, before the message is sent, so the handler and the clicks
                // always read the latest response that has data.
                SyEntity reply = new Gson().fromJson(content, SyEntity.class);
                if (reply.getData() != null) {
                    entity = reply;
                    handler.sendEmptyMessage(1);
                }
                // Closed whether or not the reply had data.
                Dialogs.dismis();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // The toast needs a Context, so it is skipped once the fragment has been detached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败,请检查网络", Toast.LENGTH_LONG).show();
                }
                Dialogs.dismis();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Handler built with a callback; it runs on the looper of the thread that constructed this
     * fragment and draws from the stored entity.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // When the view has been destroyed nothing is drawn; the entity stays stored, and the
            // next resume fetches and draws again.
            if (flag) {
                // Items 0 to 6 are read by index, so the data list needs at least seven entries;
                // tile 1 gets the big placeholder, tile 2 the normal one and tiles 3 to 7 the
                // small one.
                Glide.with(Fragment_Sy.this)
                        .load(YYUtil.formatImage(entity.getData().get(0).getImage()))
                        .placeholder(R.mipmap.home_big)
                        .into(img_city1);
                Glide.with(Fragment_Sy.this)
                        .load(YYUtil.formatImage(entity.getData().get(1).getImage()))
                        .placeholder(R.mipmap.home_normal)
                        .into(img_city2);
                Glide.with(Fragment_Sy.this)
                        .load(YYUtil.formatImage(entity.getData().get(2).getImage()))
                        .placeholder(R.mipmap.home_small)
                        .into(img_city3);
                Glide.with(Fragment_Sy.this)
                        .load(YYUtil.formatImage(entity.getData().get(3).getImage()))
                        .placeholder(R.mipmap.home_small)
                        .into(img_city4);
                Glide.with(Fragment_Sy.this)
                        .load(YYUtil.formatImage(entity.getData().get(4).getImage()))
                        .placeholder(R.mipmap.home_small)
                        .into(img_city5);
                Glide.with(Fragment_Sy.this)
                        .load(YYUtil.formatImage(entity.getData().get(5).getImage()))
                        .placeholder(R.mipmap.home_small)
                        .into(img_city6);
                Glide.with(Fragment_Sy.this)
                        .load(YYUtil.formatImage(entity.getData().get(6).getImage()))
                        .placeholder(R.mipmap.home_small)
                        .into(img_city7);
                // Each caption is the item's name above its comment; a null comment becomes "", so
                // setCity leaves the second line at the default size.
                txt_city2.setText(setCity(entity.getData().get(1).getName(), isNull(entity.getData().get(1).getComment())));
                txt_city3.setText(setCity(entity.getData().get(2).getName(), isNull(entity.getData().get(2).getComment())));
                txt_city4.setText(setCity(entity.getData().get(3).getName(), isNull(entity.getData().get(3).getComment())));
                txt_city5.setText(setCity(entity.getData().get(4).getName(), isNull(entity.getData().get(4).getComment())));
                txt_city6.setText(setCity(entity.getData().get(5).getName(), isNull(entity.getData().get(5).getComment())));
                txt_city7.setText(setCity(entity.getData().get(6).getName(), isNull(entity.getData().get(6).getComment())));


                // The adapter gets the whole entity, including the tiles' items; each reply
                // replaces the adapter with a new one.
                SyAdapter adapter = new SyAdapter(getActivity(), entity);
                listView.setAdapter(adapter);
            }
            // Returning false lets Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Builds "city\nname" and, when name is non-empty, sets a 30-pixel absolute size from the
     * newline to the end. For "Rome" and "Colosseum" the text has 14 characters and the span
     * covers 4 to 14: the line break and the whole second line. The city keeps the TextView's own
     * size.
     */
    public SpannableString setCity(String city, String name) {
        // 设置大小不一
        String tool = String.format("%s\n%s", city, name);
        SpannableString span = new SpannableString(tool);
        if (!"".equals(name)) {
            // 主要第二个和第三个参数
            span.setSpan(new AbsoluteSizeSpan(30), city.length(), city.length() + name.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;

    }

    /**
     * Maps null to "" so that setCity can call equals and length() on the comment.
     */
    private String isNull(String name) {
        return name == null ? "" : name;
    }


    /**
     * Opens SyCityLvList in service-subtype mode: a marker extra whose value is its own name,
     * along with the city and subtype id, and FLAG_ACTIVITY_NEW_TASK.
     */
    private void Inten(String city, String subtype_id) {
        Intent intent = new Intent(getActivity(), SyCityLvList.class);
        intent.putExtra("service_subtype_products", "service_subtype_products");
        intent.putExtra("city", "" + city);
        intent.putExtra("subtype_id", subtype_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Tiles 1–7 open data items 0–6, matching the order in which the handler fills them.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The custom and search buttons need no data, so they open their screens even before
            // the first reply.
            case R.id.custom:
                startActivity(new Intent(getActivity(), CustomActivity.class));
                break;
            case R.id.queryLayout:
                startActivity(new Intent(getActivity(), Sy_Mudidi.class));
                break;
            case R.id.rel_city1:
                intent(0);
                break;
            case R.id.rel_city2:
                intent(1);
                break;
            case R.id.rel_city3:
                intent(2);
                break;
            case R.id.rel_city4:
                intent(3);
                break;
            case R.id.rel_city5:
                intent(4);
                break;
            case R.id.rel_city6:
                intent(5);
                break;
            case R.id.rel_city7:
                intent(6);
                break;
            default:
                break;
        }
    }
}
