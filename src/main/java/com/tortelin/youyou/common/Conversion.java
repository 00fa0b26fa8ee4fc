/*
 * Builds an OrderDetail from one OrdersList.Data entry by copying fields across. Every nested
 * object is made by its Parcelable CREATOR reading a freshly obtained Parcel, then filled through
 * setters. The order is: dates, number, id and creation time on the data, then the product, then
 * the optional guide and tourist users, and finally the data is placed in the wrapper. Only the
 * fields set here are carried over; anything else on the source is dropped.
 */
package com.tortelin.youyou.common;

import android.os.Parcel;

import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.entity.OrdersList;

/**
 * 数据转换
 */

public class Conversion {

    /**
     * Precondition: data and data.getProduct() must be non-null. The product is read without a
     * check, so a missing product throws NullPointerException before anything is returned.
     */
    public static OrderDetail getOrderDetail(OrdersList.Data data) {
        // No constructor is called here. The object's starting field values are whatever its
        // CREATOR reads from a new, unwritten Parcel, and the setters below then overwrite them.
        OrderDetail orderDetail = OrderDetail.CREATOR.createFromParcel(Parcel.obtain());
        OrderDetail.Data detailData = OrderDetail.Data.CREATOR.createFromParcel(Parcel.obtain());
        detailData.setService_begin_date(data.getService_begin_date());
        detailData.setService_end_date(data.getService_end_date());
        detailData.setNo(data.getNo());
        detailData.setId(data.getId());
        detailData.setCreate_time(data.getCreate_time());
        // The product copy covers id, image, name and price only.
        OrderDetail.Data.Product product = OrderDetail.Data.Product.CREATOR.createFromParcel(Parcel.obtain());
        product.setId(data.getProduct().getId());
        product.setImage(data.getProduct().getImage());
        product.setName(data.getProduct().getName());
        product.setPrice(data.getProduct().getPrice());
        // Guide and tourist users are optional. When one is absent, detailData keeps its default for
        // that field.
        if (data.getGuide_user() != null) {
            OrderDetail.Data.GuideUser guideUser = OrderDetail.Data.GuideUser.CREATOR.createFromParcel(Parcel.obtain());
            guideUser.setIcon(data.getGuide_user().getIcon());
            guideUser.setImage(data.getGuide_user().getImage());
            guideUser.setId(data.getGuide_user().getId());
            guideUser.setName(data.getGuide_user().getName());
            guideUser.setTimezone(data.getGuide_user().getTimezone());
            guideUser.setSex(data.getGuide_user().getSex());
            detailData.setGuide_user(guideUser);
        }
        if (data.getTourist_user() != null) {
            OrderDetail.Data.TouristUser touristUser = OrderDetail.Data.TouristUser.CREATOR.createFromParcel(Parcel.obtain());
            touristUser.setId(data.getTourist_user().getId());
            touristUser.setName(data.getTourist_user().getName());
            touristUser.setSex(data.getTourist_user().getSex());
            touristUser.setTimezone(data.getTourist_user().getTimezone());
            touristUser.setImage(data.getTourist_user().getImage());
            touristUser.setIcon(data.getTourist_user().getIcon());
            detailData.setTourist_user(touristUser);
        }
        detailData.setProduct(product);
        orderDetail.setData(detailData);
        return orderDetail;
    }
}
