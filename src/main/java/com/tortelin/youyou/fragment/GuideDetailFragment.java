/*
 * Shows a guide's profile: the "name" argument appears at once, then getGuideDetail fetches the
 * full record for the "id" argument and show fills in the avatar, a city line, the intro and a
 * product list. The network callbacks touch the screen only while the fragment still has a view
 * (on success) or an activity (on failure), so a reply that arrives after the screen is gone is
 * dropped.
 */
package com.tortelin.youyou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortelin.youyou.R;
import com.tortelin.youyou.entity.GuideDetail;
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;
import com.tortelin.youyou.util.T;
import com.tortelin.youyou.util.YYUtil;
import com.bumptech.glide.Glide;

/**
 * 导游资料：参数 "id"（导游的用户 id）、"name"，内容来自 guide/detail
 */
public class GuideDetailFragment extends Fragment {

    private ImageView imgHead;
    private TextView txtName, txtCity, txtIntro, txtProducts;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_detail, container, false);
        imgHead = (ImageView) view.findViewById(R.id.img_head);
        txtName = (TextView) view.findViewById(R.id.txt_name);
        txtCity = (TextView) view.findViewById(R.id.txt_city);
        txtIntro = (TextView) view.findViewById(R.id.txt_intro);
        txtProducts = (TextView) view.findViewById(R.id.txt_products);
        // Set before the request so the header isn't blank while loading; show later overwrites it
        // with the name the server returns.
        txtName.setText(getArguments().getString("name"));
        NetInterfaceImpl.getInterface().getGuideDetail(getArguments().getString("id"), new Callback<GuideDetail>() {
            @Override
            public void onSuccess(GuideDetail guide) {
                // The reply can arrive after the view is destroyed; without this check show would
                // write into views that are no longer on screen.
                if (getView() == null) {
                    return;
                }
                if ("ok".equals(guide.getStatus())) {
                    show(guide.getData());
                } else {
                    // String.valueOf turns a null message into the text "null" instead of failing.
                    T.showShort(getActivity(), String.valueOf(guide.getMessage()));
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败,请检查网络", Toast.LENGTH_LONG).show();
                }
            }
        });
        return view;
    }

    private void show(GuideDetail.DataEntity data) {
        txtName.setText(data.getUser().getName());
        Glide.with(this).load(YYUtil.formatImage(data.getUser().getIcon())).placeholder(R.mipmap.home_small).into(imgHead);
        // Joins the city, each language and the order count with ・, e.g. 东京, 中文, 日语 and 2 orders
        // give 东京・中文・日语・2单; with no city the line starts with ・.
        StringBuilder city = new StringBuilder(data.getCity() == null ? "" : data.getCity().getName());
        if (data.getLanguages() != null) {
            for (String language : data.getLanguages()) {
                city.append("・").append(language);
            }
        }
        city.append("・").append(data.getOrder_count()).append("单");
        txtCity.setText(city);
        txtIntro.setText(data.getIntro());
        StringBuilder products = new StringBuilder();
        if (data.getProducts() != null) {
            for (GuideDetail.DataEntity.ProductsEntity product : data.getProducts()) {
                // Writes one line per product: name, two spaces, price and unit, e.g. 东京市内包车一日游
                // ￥800/天; the trim below drops the last newline.
                products.append(String.format("%s  ￥%s/%s\n", product.getName(), formatPrice(product.getPrice()),
                        product.getService_subtype().getPrice_unit()));
            }
        }
        txtProducts.setText(products.toString().trim());
    }

    /**
     * Whole prices lose the decimal part, so 800.0 gives 800, while 12.5 stays 12.5.
     */
    private static String formatPrice(double price) {
        return price == Math.floor(price) ? String.valueOf((long) price) : String.valueOf(price);
    }
}
