/*
 * Sends the app's server requests through the shared asynchronous HTTP client in YYUtil and hands
 * each reply, parsed by Gson into an entity class, to the caller's Callback. Each URL is
 * YYUtil.BaseUrl plus an endpoint path. Reads use GET with query parameters. Writes use POST,
 * either with form fields or with a UTF-8 JSON body typed application/json, the latter mostly
 * through jsonPost. Transport failures reach callback.onFailure unchanged. Results arrive only
 * later through the callback, never as a return value, and one lazily created instance is shared
 * through getInterface.
 */
package com.tortelin.youyou.net.impl;

import android.content.Context;
import android.util.Log;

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
import com.tortelin.youyou.net.Callback;
import com.tortelin.youyou.net.NetInterface;
import com.tortelin.youyou.util.JsonUtil;
import com.tortelin.youyou.util.L;
import com.tortelin.youyou.util.YYUtil;
import com.google.gson.Gson;
import com.ta.util.http.AsyncHttpResponseHandler;
import com.ta.util.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

/**
 * Has only static fields and no per-request state, so every call builds its own parameters, entity
 * and handler and touches nothing shared except the client in YYUtil.
 */
public class NetInterfaceImpl implements NetInterface {
    /**
     * The lazily created shared instance returned by getInterface. It is typed as the interface,
     * so callers reach only NetInterface methods unless they cast.
     */
    private static NetInterface instance;
    /**
     * Content type for every JSON-body POST, both the direct client posts and those through
     * jsonPost, so the server reads the body as JSON rather than form fields.
     */
    private final static String JSONContentType = "application/json";

    /**
     * Returns the shared instance, creating it on the first call. The outer null check skips the
     * lock once the instance exists. The inner check, made while holding the class lock, stops two
     * threads that both saw null from each constructing an instance.
     */
    public static NetInterface getInterface() {
        if (instance == null) {
            synchronized (NetInterfaceImpl.class) {
                if (instance == null) {
                    instance = new NetInterfaceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the specialities list with a parameterless GET and parses the body into Like.
     */
    @Override
    public void getLikeArrays(final Callback<Like> callback) {
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "system/specialities", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                // Parsing happens inside the success handler. If the body does not fit Like, Gson
                // throws here and neither callback method is reached from this path.
                callback.onSuccess(new Gson().fromJson(content, Like.class));
            }

            @Override
            public void onFailure(Throwable error) {
                // Network and HTTP errors are passed through untouched, so the caller receives the
                // client library's own Throwable.
                callback.onFailure(error);
            }

        });
    }

    /**
     * Posts a JSON string the caller has already built. Nothing here checks its shape, so it must
     * already match what tourist/update expects.
     */
    @Override
    public void updateTourist(Context context, String json, final Callback<Status> callback) {
        try {
            // Encoding as UTF-8 keeps non-ASCII text intact. This constructor declares
            // UnsupportedEncodingException, which is why the body is built inside the try.
            StringEntity entity = new StringEntity(json, "UTF-8");
            // Calls the client's post directly with JSONContentType; this is the same call that
            // jsonPost wraps.
            YYUtil.asyncHttpClient.post(context, YYUtil.BaseUrl + "tourist/update", entity, JSONContentType, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    // Logs the raw reply before parsing, so the body is visible even when the Gson
                    // step below throws.
                    L.e("updateTourist : " + content);
                    callback.onSuccess(new Gson().fromJson(content, Status.class));
                }

                @Override
                public void onFailure(Throwable error) {
                    callback.onFailure(error);
                }

            });
        } catch (UnsupportedEncodingException e) {
            // If this exception occurs, the request is never sent and neither callback method is
            // called. The caller then simply gets no reply, and the same holds in every method
            // with this catch.
            e.printStackTrace();
        }
    }

    /**
     * GETs system/tourist_countries into Country. By contrast, getCountries calls system/countries
     * and parses into Countries.
     */
    @Override
    public void getCountry(final Callback<Country> callback) {
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "system/tourist_countries", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, Country.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Looks up one tourist by id. Because params are passed to a GET, the id travels as a query
     * parameter, so id "42" gives tourist/detail?id=42.
     */
    @Override
    public void getTouristDetail(String id, final Callback<TouristDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "tourist/detail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, TouristDetail.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Same pattern as getTouristDetail, but against guide/detail and parsed into GuideDetail.
     */
    @Override
    public void getGuideDetail(String id, final Callback<GuideDetail> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "guide/detail", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, GuideDetail.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Loads a page of orders for a user type and state. All four values are sent as query strings
     * exactly as passed, with no parsing or range check here; numeric meaning is left to the
     * caller and the server.
     */
    @Override
    public void getOrderList(String user_type, String state, String offset, String count,
                             final Callback<OrdersList> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("user_type", user_type);
        requestParams.put("state", state);
        requestParams.put("offset", offset);
        requestParams.put("count", count);
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "order/list", requestParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, OrdersList.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Posts a JSON body that holds only the order id, built with JsonUtil, to the guide-confirm
     * endpoint and parses the reply into Status.
     */
    @Override
    public void guideConfirm(Context context, String id, final Callback<Status> callback) {
        try {
            // setParam returns the builder, so parameters chain, and build() yields the string
            // that becomes the request body.
            String jsonString = new JsonUtil().setParam("id", id).build();
            StringEntity entity = new StringEntity(jsonString, "UTF-8");
            YYUtil.asyncHttpClient.post(context, YYUtil.BaseUrl + "order/guide_confirm", entity, JSONContentType,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            callback.onSuccess(new Gson().fromJson(content, Status.class));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both the id and the reason in the JSON body. guideAbort, touristCancel and
     * touristAbort build the same two-key body and differ only in endpoint and logging.
     */
    @Override
    public void guideCancel(Context context, String id, String reason, final Callback<Status> callback) {
        try {
            // The keys "id" and "reason" are the names the server sees; the Java parameter names
            // do not matter.
            String jsonString = new JsonUtil().setParam("id", id).setParam("reason", reason)
                    .build();
            StringEntity entity = new StringEntity(jsonString, "UTF-8");
            YYUtil.asyncHttpClient.post(context, YYUtil.BaseUrl + "order/guide_cancel", entity, JSONContentType,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            callback.onSuccess(new Gson().fromJson(content, Status.class));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as guideCancel, sent to order/guide_abort. The reply is logged before it is
     * parsed.
     */
    @Override
    public void guideAbort(Context context, String id, String reason, final Callback<Status> callback) {
        try {
            String jsonString = new JsonUtil().setParam("id", id).setParam("reason", reason)
                    .build();
            StringEntity entity = new StringEntity(jsonString, "UTF-8");
            YYUtil.asyncHttpClient.post(context, YYUtil.BaseUrl + "order/guide_abort", entity, JSONContentType,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            L.e(content);
                            callback.onSuccess(new Gson().fromJson(content, Status.class));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes an order from the guide side with a list of scores and a free-text comment. Unlike
     * the id-only posts, the body is a Comment object serialized by Gson, so the JSON keys come
     * from Comment's field names rather than from JsonUtil keys.
     */
    @Override
    public void guideComplete(Context context, String id, List<Comment.Data> list, String comment,
                              final Callback<Status> callback) {
        try {
            // Comment serves only as a carrier here: it is filled with id, scores and text and
            // then serialized, never sent as an object.
            Comment c = new Comment();
            c.setId(id);
            c.setScores(list);
            c.setComment(comment);
            Gson gson = new Gson();
            // Gson leaves null fields out by default, so a null list or a null comment omits that
            // key from the body instead of sending null.
            String json = gson.toJson(c);
            L.e(json);
            // Logs the same JSON a second time at info level under a fixed tag, on top of the L.e
            // call above.
            Log.i("cxfqqqq", json);
            StringEntity entity = new StringEntity(json, "UTF-8");
            // jsonPost adds JSONContentType and forwards to the shared client, giving the same
            // request as the direct posts in guideConfirm and guideCancel.
            jsonPost(context, YYUtil.BaseUrl + "order/guide_complete", entity, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            L.e(content);
                            callback.onSuccess(new Gson().fromJson(content, Status.class));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                    }
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tourist-side cancel with the same id-and-reason body as guideCancel, sent through jsonPost.
     */
    @Override
    public void touristCancel(Context context, String id, String reason, final Callback<Status> callback) {
        try {
            String jsonString = new JsonUtil().setParam("id", id).setParam("reason", reason)
                    .build();
            StringEntity entity = new StringEntity(jsonString, "UTF-8");
            jsonPost(context, YYUtil.BaseUrl + "order/tourist_cancel", entity,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            callback.onSuccess(new Gson().fromJson(content, Status.class));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tourist-side abort that mirrors guideAbort, including logging the reply before parsing.
     */
    @Override
    public void touristAbort(Context context, String id, String reason, final Callback<Status> callback) {
        try {
            String jsonString = new JsonUtil().setParam("id", id).setParam("reason", reason)
                    .build();
            StringEntity entity = new StringEntity(jsonString, "UTF-8");
            jsonPost(context, YYUtil.BaseUrl + "order/tourist_abort", entity,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            L.e(content);
                            callback.onSuccess(new Gson().fromJson(content, Status.class));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                    });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tourist-side counterpart of guideComplete. It builds the identical Comment body, posts it to
     * order/tourist_complete and logs the reply with a "res:" prefix.
     */
    @Override
    public void touristComplete(Context context, String id, List<Comment.Data> list, String comment,
                                final Callback<Status> callback) {
        try {
            Comment c = new Comment();
            c.setId(id);
            c.setScores(list);
            c.setComment(comment);
            Gson gson = new Gson();
            String json = gson.toJson(c);
            L.e(json);
            StringEntity entity = new StringEntity(
                    json, "UTF-8");
            jsonPost(context, YYUtil.BaseUrl + "order/tourist_complete", entity,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            L.e("res:" + content);
                            callback.onSuccess(new Gson().fromJson(content, Status.class));
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                    }
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads one order's detail by id into OrderDetail. The raw body is logged first, which helps
     * when the structure does not match.
     */
    @Override
    public void getOrderById(String id, final Callback<OrderDetail> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "order/get", requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                L.e(content);
                callback.onSuccess(new Gson().fromJson(content, OrderDetail.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Fetches the appraisal items for the given user type, sent under the key user_type, and
     * parses them into AppraisalItem.
     */
    @Override
    public void getServiceAppraisalItems(String userType, final Callback<AppraisalItem> callback) {
        RequestParams params = new RequestParams();
        params.put("user_type", userType);
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "system/service_appraisal_items", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        callback.onSuccess(new Gson().fromJson(content, AppraisalItem.class));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        callback.onFailure(error);
                    }

                });
    }

    /**
     * Sends the time value as given under the key time to order/in_service. The reply is logged
     * and parsed into OrderNotify.
     */
    @Override
    public void getServiceInOrder(String time, final Callback<OrderNotify> callback) {
        RequestParams params = new RequestParams();
        params.put("time", time);
        get(YYUtil.BaseUrl + "order/in_service", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                L.e(content);
                callback.onSuccess(new Gson().fromJson(content, OrderNotify.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Parameterless GET of product/guide_all_product_options, parsed into ProductOptions.
     */
    @Override
    public void getGuideProductOptions(final Callback<ProductOptions> callback) {
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "product/guide_all_product_options", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, ProductOptions.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Reads disabled dates for one product from the product path. getOrderDisabledDates sends the
     * same product_id to an order path and parses into the same DisabledDate type.
     */
    @Override
    public void getDisabledDates(String product_id, final Callback<DisabledDate> callback) {
        RequestParams params = new RequestParams();
        params.put("product_id", product_id);

        get(YYUtil.BaseUrl + "product/get_disabled_dates", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                L.e(content);
                callback.onSuccess(new Gson().fromJson(content, DisabledDate.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Writes disabled dates from a caller-built JSON string. The reply is parsed into DisabledDate
     * rather than Status, so the caller handles the same type as for the reads.
     */
    @Override
    public void setDisabledDates(Context context, String json, final Callback<DisabledDate> callback) {
        try {
            StringEntity entity = new StringEntity(json, "UTF-8");
            jsonPost(context, YYUtil.BaseUrl + "product/set_disabled_dates", entity, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(new Gson().fromJson(content, DisabledDate.class));
                }

                @Override
                public void onFailure(Throwable error) {
                    callback.onFailure(error);
                }

            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as getDisabledDates except for the order/get_disabled_dates path.
     */
    @Override
    public void getOrderDisabledDates(String product_id, final Callback<DisabledDate> callback) {
        RequestParams params = new RequestParams();
        params.put("product_id", product_id);

        get(YYUtil.BaseUrl + "order/get_disabled_dates", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                L.e(content);
                callback.onSuccess(new Gson().fromJson(content, DisabledDate.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * GETs the full system/countries list into Countries; see getCountry for the tourist-specific
     * list.
     */
    @Override
    public void getCountries(final Callback<Countries> callback) {
        YYUtil.asyncHttpClient.get(YYUtil.BaseUrl + "system/countries", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, Countries.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Pages through the appraisals of one tourist. The id, offset and count are sent as query
     * parameters exactly as given and parsed into CommentList.
     */
    @Override
    public void getTouristComment(String id, String offset, String count,
                                  final Callback<CommentList> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("offset", offset);
        params.put("count", count);
        get(YYUtil.BaseUrl + "tourist/service_appraisals", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, CommentList.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Same request shape as getTouristComment, sent to guide/service_appraisals, with the reply
     * logged before parsing.
     */
    @Override
    public void getGuideComment(String id, String offset, String count,
                                final Callback<CommentList> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("offset", offset);
        params.put("count", count);
        get(YYUtil.BaseUrl + "guide/service_appraisals", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                L.e(content);
                callback.onSuccess(new Gson().fromJson(content, CommentList.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * GETs a guide's contact details by id into Contact. getTouristContact is the same call
     * against tourist/contact.
     */
    @Override
    public void getGuideContact(String id, final Callback<Contact> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        get(YYUtil.BaseUrl + "guide/contact", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, Contact.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Mirrors getGuideContact, using the tourist/contact path.
     */
    @Override
    public void getTouristContact(String id, final Callback<Contact> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        get(YYUtil.BaseUrl + "tourist/contact", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, Contact.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Loads a user by id from user/get and parses the reply into User.
     */
    @Override
    public void getUserInfo(String id, final Callback<User> callback) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        get(YYUtil.BaseUrl + "user/get", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, User.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Sends type and count as query parameters to notification/list and parses the reply into
     * Message.
     */
    @Override
    public void getNotification(String type, String count,
                                final Callback<Message> callback) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("count", count);
        get(YYUtil.BaseUrl + "notification/list", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, Message.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Requests the IM token with a form-encoded POST rather than a JSON body. The caller's flag is
     * sent under the key update, not check_updated.
     */
    @Override
    public void getToken(String check_updated, final Callback<Status> callback) {
        RequestParams params = new RequestParams();
        params.put("update", check_updated);
        // This post overload takes RequestParams, so the values travel as form fields and
        // JSONContentType is not applied.
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "im/get_token", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, Status.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Looks up the IM user for a user id and user type with a form POST, parsing the reply into
     * IMUser.
     */
    @Override
    public void getIMUser(String user_id, String user_type,
                          final Callback<IMUser> callback) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("user_type", user_type);
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "im/get_im_user", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, IMUser.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Queries product/sub_types_of_city with the city as given and parses the reply into
     * SubService. getCitiesOfSubType follows the same pattern, keyed by sub_type.
     */
    @Override
    public void getSubTypesOfCity(String city,
                                  final Callback<SubService> callback) {
        RequestParams params = new RequestParams();
        params.put("city", city);
        get(YYUtil.BaseUrl + "product/sub_types_of_city", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, SubService.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Sends the sub type under the key sub_type and parses the reply into SubCities.
     */
    @Override
    public void getCitiesOfSubType(String subType,
                                   final Callback<SubCities> callback) {
        RequestParams params = new RequestParams();
        params.put("sub_type", subType);
        get(YYUtil.BaseUrl + "product/cities_of_sub_type", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, SubCities.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Lists products filtered by country, city and a list of service types. The reply is parsed
     * into CityList.
     */
    @Override
    public void getProductList(String country_id, String city_id,
                               ArrayList<String> type, String offset, final Callback<CityList> callback) {
        RequestParams params = new RequestParams();
        params.put("country_id", country_id);
        params.put("city_id", city_id);
        // The whole list is handed to RequestParams, which decides how several values for
        // svc_types appear in the query.
        params.put("svc_types", type);
        // The paging value goes under item_offset, not offset as in the other list calls, and no
        // count is sent.
        params.put("item_offset", offset);
        get(YYUtil.BaseUrl + "product/list", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                callback.onSuccess(new Gson().fromJson(content, CityList.class));
            }

            @Override
            public void onFailure(Throwable error) {
                callback.onFailure(error);
            }

        });
    }

    /**
     * Posts caller-built feedback JSON through jsonPost. As with the other JSON writes, the reply
     * is parsed into Status.
     */
    @Override
    public void feedback(Context context, String json, final Callback<Status> callback) {
        try {
            StringEntity entity = new StringEntity(json, "UTF-8");
            jsonPost(context, YYUtil.BaseUrl + "customer_care/feedback", entity, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(String content) {
                    callback.onSuccess(new Gson().fromJson(content, Status.class));
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }

            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the phone number as a single form field to customer_care/send_customize_message and
     * parses the reply into Status.
     */
    @Override
    public void sendCustomizeMessage(String phone, final Callback<Status> callback) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        YYUtil.asyncHttpClient.post(YYUtil.BaseUrl + "customer_care/send_customize_message", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(String content) {
                        callback.onSuccess(new Gson().fromJson(content, Status.class));
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        callback.onFailure(error);
                    }

                });
    }

    /**
     * Shared helper for JSON-body POSTs: each write that builds a StringEntity gets
     * JSONContentType from here instead of passing it itself. The response handler is forwarded
     * untouched, so parsing stays with each caller.
     */
    public void jsonPost(Context context, String url, HttpEntity entity,
                          AsyncHttpResponseHandler responseHandler) {
        YYUtil.asyncHttpClient.post(context, url, entity, JSONContentType, responseHandler);
    }

    /**
     * GET helper used by most of the parameterised reads. It only forwards to the shared client,
     * so it behaves exactly like the direct client.get calls made by several methods above.
     */
    public void get(String url, RequestParams params,
                     AsyncHttpResponseHandler responseHandler) {
        YYUtil.asyncHttpClient.get(url, params, responseHandler);
    }

}
