/*
 * Declares the app's asynchronous network calls. Every method returns void and takes a Callback as
 * its last argument, through which the caller receives either the typed entity or a Throwable.
 * Most parameters, including numeric offsets and counts, are passed as strings. Only
 * setDisabledDates, updateTourist, feedback and the guide and tourist order actions also take an
 * Android Context.
 */
package com.tortelin.youyou.net;

import android.content.Context;

import com.tortelin.youyou.entity.AppraisalItem;
import com.tortelin.youyou.entity.CityList;
import com.tortelin.youyou.entity.Comment;
import com.tortelin.youyou.entity.CommentList;
import com.tortelin.youyou.entity.Contact;
import com.tortelin.youyou.entity.Countries;
import com.tortelin.youyou.entity.Country;
import com.tortelin.youyou.entity.DisabledDate;
import com.tortelin.youyou.entity.GuideDetail;
import com.tortelin.youyou.entity.IMUser;
import com.tortelin.youyou.entity.Like;
import com.tortelin.youyou.entity.Message;
import com.tortelin.youyou.entity.OrderDetail;
import com.tortelin.youyou.entity.OrderNotify;
import com.tortelin.youyou.entity.OrdersList;
import com.tortelin.youyou.entity.ProductOptions;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.entity.SubCities;
import com.tortelin.youyou.entity.SubService;
import com.tortelin.youyou.entity.TouristDetail;
import com.tortelin.youyou.entity.User;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求接口
 */
public interface NetInterface {

    void getCitiesOfSubType(String subType, Callback<SubCities> callback);

    void getCountries(Callback<Countries> callback);

    void getCountry(Callback<Country> callback);

    /**
     * The type argument is a list of strings rather than a single value, so several types can be
     * sent in one request, with offset as a string for paging.
     */
    void getProductList(String country_id, String city_id, ArrayList<String> type, String offset, Callback<CityList> callback);

    void getSubTypesOfCity(String cityId, Callback<SubService> callback);

    void getUserInfo(String id, Callback<User> callback);

    /**
     * Guide and tourist comments take identical arguments and both yield CommentList, with
     * offset and count passed as strings.
     */
    void getGuideComment(String id, String offset, String count, Callback<CommentList> callback);

    void getTouristComment(String id, String offset, String count, Callback<CommentList> callback);

    void getIMUser(String user_id, String user_type, Callback<IMUser> callback);

    void getGuideDetail(String id, Callback<GuideDetail> callback);

    void getDisabledDates(String product_id, Callback<DisabledDate> callback);

    /**
     * Looks up disabled dates through the order endpoint instead of the product endpoint, with the
     * same result type as getDisabledDates.
     */
    void getOrderDisabledDates(String product_id, Callback<DisabledDate> callback);

    /**
     * The request body is passed as a ready-made JSON string, so the caller must serialize the
     * disabled dates before calling; the response is read back as DisabledDate.
     */
    void setDisabledDates(Context context, String json, Callback<DisabledDate> callback);

    void getGuideContact(String id, Callback<Contact> callback);

    void getTouristDetail(String id, Callback<TouristDetail> callback);

    void getTouristContact(String id, Callback<Contact> callback);

    /**
     * Orders are filtered by user_type and state and paged by offset and count, all as strings.
     */
    void getOrderList(String user_type, String state, String offset, String count, Callback<OrdersList> callback);

    void getLikeArrays(Callback<Like> callback);

    void getServiceInOrder(String time, Callback<OrderNotify> callback);

    void getServiceAppraisalItems(String userType, Callback<AppraisalItem> callback);

    void getToken(String check_updated, Callback<Status> callback);

    void getNotification(String type, String count, Callback<Message> callback);

    void guideConfirm(Context context, String orderid, Callback<Status> callback);

    /**
     * Guide abort and cancel have the same signature, each taking the order id and a free-text
     * reason; touristAbort and touristCancel mirror them.
     */
    void guideAbort(Context context, String orderid, String reason, Callback<Status> callback);

    void guideCancel(Context context, String orderid, String reason, Callback<Status> callback);

    /**
     * Completion sends a list of Comment.Data appraisal entries together with a free-text review;
     * touristComplete takes the same arguments for the tourist side.
     */
    void guideComplete(Context context, String orderid, List<Comment.Data> appraisal, String review, Callback<Status> callback);

    void touristAbort(Context context, String orderid, String reason, Callback<Status> callback);

    void touristCancel(Context context, String orderid, String reason, Callback<Status> callback);

    void touristComplete(Context context, String orderid, List<Comment.Data> appraisal, String review, Callback<Status> callback);

    /**
     * Like setDisabledDates, the tourist update is sent as a caller-built JSON string, but only a
     * Status comes back.
     */
    void updateTourist(Context context, String json, Callback<Status> callback);

    void feedback(Context context, String content, Callback<Status> callback);

    void getGuideProductOptions(Callback<ProductOptions> callback);

    void getOrderById(String orderID, Callback<OrderDetail> callback);

    void sendCustomizeMessage(String phone, Callback<Status> callback);

}
