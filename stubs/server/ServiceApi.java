// Server replacement (a stand-in for the app's server, which can't be had): customer care, the tourist's profile, phone and identity, today's trip.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** customer_care/*, tourist/detail and tourist/update, the new phone number, the identity check, order/in_service. */
final class ServiceApi {

    private ServiceApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("customer_care/feedback", ServiceApi::feedback);
        routes.on("customer_care/send_customize_message", req -> AccountApi.sendCode(req, phone(req.required("phone")), "customize"));
        routes.on("tourist/detail", ServiceApi::touristDetail);
        routes.on("tourist/update", ServiceApi::touristUpdate);
        routes.on("user/send_new_phone_number_message", ServiceApi::sendNewPhoneCode);
        routes.on("user/set_new_phone_number", ServiceApi::setNewPhone);
        routes.on("user/identity_validation_apply", ServiceApi::identityApply);
        routes.on("order/in_service", ServiceApi::inService);
    }

    /** Stores a feedback form (advice, requirements or customize) with the signed-in user. */
    private static Object feedback(Request req) {
        JsonElement f = req.json().get("form");
        if (f == null || !f.isJsonObject()) {
            throw new ApiError("invalid_param", "缺少参数: form");
        }
        JsonObject form = f.getAsJsonObject();
        String type = Store.str(form, "type");
        String userId = req.session() == null ? null : req.userId();
        if (userId == null && !"customize".equals(type)) {
            req.userId();
        }
        if ("advice".equals(type)) {
            require(form, "name", "detail");
            String image = Store.str(form, "image_id");
            if (image != null) {
                AccountApi.mediaUrl(req.store(), image);
            }
        } else if ("requirements".equals(type)) {
            require(form, "city_id", "number_of_people", "detail");
            req.store().require("cities", Store.str(form, "city_id"));
            period(form);
            count(form, "number_of_people", 1);
        } else if ("customize".equals(type) && form.has("city_id")) {
            // Kefu_Dz's form: a city and a party size (and maybe a photo), from a signed-in user
            req.userId();
            req.store().require("cities", Store.str(form, "city_id"));
            count(form, "number_of_people", 1);
            if (form.has("image_id")) {
                AccountApi.mediaUrl(req.store(), Store.str(form, "image_id"));
            }
        } else if ("customize".equals(type)) {
            require(form, "name", "user", "phone", "number_of_people", "number_of_children");
            period(form);
            count(form, "number_of_people", 1);
            count(form, "number_of_children", 0);
            if (userId == null) {
                String code = Store.str(form, "verify_code");
                AccountApi.useCode(req, Store.str(form, "phone"), "customize", code == null ? "" : code);
            }
        } else {
            throw new ApiError("invalid_param", "反馈类型错误");
        }
        JsonObject row = form.deepCopy();
        row.add("user_id", userId == null ? null : req.user().get("id"));
        row.addProperty("time", OrderApi.UTC.format(Instant.now()));
        req.store().add("feedback", row);
        return null;
    }

    /** A tourist's profile: user, home country, address, job, intro and interests. */
    private static Object touristDetail(Request req) {
        JsonObject user = req.store().require("users", req.required("id"));
        JsonObject out = new JsonObject();
        out.add("user", Store.pick(user, "id", "name", "sex", "image", "icon"));
        JsonObject country = req.store().get("tourist_countries", Store.str(user, "country_id"));
        out.add("country", country == null ? new JsonObject() : Store.pick(country, "id", "name"));
        out.add("address", user.get("address"));
        out.add("job", user.get("job"));
        out.add("intro", user.get("intro"));
        JsonArray interests = new JsonArray();
        if (user.has("interests")) {
            for (JsonElement id : user.getAsJsonArray("interests")) {
                JsonObject s = req.store().get("specialities", id.getAsString());
                if (s != null) {
                    interests.add(Store.pick(s, "id", "name"));
                }
            }
        }
        out.add("interests", interests);
        return out;
    }

    /**
     * Changes the signed-in user's profile with the members sent (the keys are the app's:
     * "contry_id", "insterests"; an id of "null" means no new image).
     */
    private static Object touristUpdate(Request req) {
        JsonObject user = req.user();
        JsonObject body = req.json();
        JsonObject change = new JsonObject();
        for (String key : Arrays.asList("name", "address", "job", "intro")) {
            if (body.has(key)) {
                change.addProperty(key, Store.str(body, key));
            }
        }
        if (body.has("name") && (Store.str(body, "name") == null || Store.str(body, "name").trim().isEmpty())) {
            throw new ApiError("invalid_param", "姓名不能为空");
        }
        if (body.has("sex")) {
            change.addProperty("sex", sex(Store.str(body, "sex")));
        }
        String country = Store.str(body, "contry_id");
        if (country != null) {
            change.add("country_id", req.store().require("tourist_countries", country).get("id"));
        }
        if (body.has("insterests")) {
            JsonArray ids = new JsonArray();
            for (String id : req.params("insterests")) {
                ids.add(req.store().require("specialities", id).get("id"));
            }
            change.add("interests", ids);
        }
        for (String key : Arrays.asList("image", "icon")) {
            String media = Store.str(body, key + "_id");
            if (media != null && !"null".equals(media)) {
                change.addProperty(key, AccountApi.mediaUrl(req.store(), media));
            }
        }
        for (String key : change.keySet()) {
            user.add(key, change.get(key));
        }
        return null;
    }

    /** Sends a code to a new phone number of the signed-in user, unless another account has it. */
    private static Object sendNewPhoneCode(Request req) {
        String phone = phone(req.required("phone"));
        free(req.store(), phone, req.userId());
        return AccountApi.sendCode(req, phone, "new_phone");
    }

    /** With the code sent to it, the new number becomes the signed-in user's phone. */
    private static Object setNewPhone(Request req) {
        JsonObject user = req.user();
        String phone = phone(req.required("phone"));
        free(req.store(), phone, Store.str(user, "id"));
        AccountApi.useCode(req, phone, "new_phone", req.required("code"));
        user.addProperty("phone", phone);
        return null;
    }

    /** Stores the signed-in user's identity application (name, sex, certificate photo); the user then shows as applied. */
    private static Object identityApply(Request req) {
        JsonObject user = req.user();
        String name = req.required("name");
        String sex = sex(req.required("sex"));
        String image = req.required("cert_image_id");
        AccountApi.mediaUrl(req.store(), image);
        if (user.has("identity_validated") && user.get("identity_validated").getAsBoolean()) {
            throw new ApiError("already_validated", "已通过身份认证");
        }
        if ("applied".equals(Store.str(user, "identity_state"))) {
            throw new ApiError("already_applied", "已提交申请,请等待审核");
        }
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("id"));
        row.addProperty("name", name);
        row.addProperty("sex", sex);
        row.addProperty("cert_image_id", image);
        row.addProperty("state", "applied");
        row.addProperty("time", OrderApi.UTC.format(Instant.now()));
        req.store().add("identity_applications", row);
        user.addProperty("identity_state", "applied");
        return null;
    }

    /** The signed-in user's orders in service at {@code time}, each with the side the user is on. */
    private static Object inService(Request req) {
        String userId = req.userId();
        Instant time = OrderApi.time(req.required("time"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : req.store().where("orders", "state", "in_service")) {
            String side = userId.equals(Store.str(order, "tourist_user_id")) ? "tourist"
                    : userId.equals(Store.str(order, "guide_user_id")) ? "guide" : null;
            if (side != null && !OrderApi.time(Store.str(order, "service_begin_date")).isAfter(time)
                    && time.isBefore(OrderApi.time(Store.str(order, "service_end_date")).plus(1, ChronoUnit.DAYS))) {
                JsonObject o = Store.pick(order, "id");
                o.addProperty("user_type", side);
                out.add(o);
            }
        }
        return out;
    }

    private static void free(Store store, String phone, String userId) {
        for (JsonObject other : store.where("users", "phone", phone)) {
            if (!Store.str(other, "id").equals(userId)) {
                throw new ApiError("phone_taken", "该手机号已被使用");
            }
        }
    }

    private static String phone(String phone) {
        if (!phone.matches("\\d{1,4}\\.\\d{5,15}")) {
            throw new ApiError("invalid_param", "手机号格式错误");
        }
        return phone;
    }

    private static String sex(String sex) {
        if (!"male".equals(sex) && !"female".equals(sex)) {
            throw new ApiError("invalid_param", "性别错误");
        }
        return sex;
    }

    private static void require(JsonObject form, String... keys) {
        for (String key : keys) {
            String value = Store.str(form, key);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError("invalid_param", "缺少参数: " + key);
            }
        }
    }

    private static void period(JsonObject form) {
        require(form, "begin_date", "end_date");
        if (OrderApi.time(Store.str(form, "begin_date")).isAfter(OrderApi.time(Store.str(form, "end_date")))) {
            throw new ApiError("invalid_param", "结束日期早于开始日期");
        }
    }

    private static void count(JsonObject form, String key, int min) {
        try {
            if (Integer.parseInt(Store.str(form, key)) >= min) {
                return;
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError("invalid_param", "人数错误: " + key);
    }
}
