// Server replacement (a stand-in for the app's server, which can't be had): booking, payment start and orders.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * An order runs pre_pay → payed → established → in_service → service_completed → closed; an unpaid
 * one past its time_expires becomes expired, and an established one enters service when its begin
 * date comes (see {@link #advance}); the tourist cancels (pre_pay, payed), aborts (established,
 * in_service) or rates the guide (service_completed). Times are UTC strings
 * "yyyy-MM-dd'T'HH:mm:ss'Z'"; a service runs from its begin day to the day before its end day.
 */
final class OrderApi {

    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    /** Minutes an unpaid order waits for its payment. */
    static final int PAY_MINUTES = 30;
    /** The merchant as the WeChat pay request names it, and the key its requests are signed with. */
    static final String WX_APP_ID = "wx-standin-app";
    static final String WX_PARTNER_ID = "standin-merchant";
    private static final String WX_KEY = UUID.randomUUID().toString();

    private OrderApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("order/get_disabled_dates", OrderApi::disabledDates);
        routes.on("order/calc_amount", req -> amountReply(req, product(req)));
        routes.on("order/create", OrderApi::create);
        routes.on("payment/start_ex", OrderApi::startPayment);
        routes.on("order/list", OrderApi::list);
        routes.on("order/get", req -> detail(req.store(), ownOrder(req, req.required("id"))));
        routes.on("order/tourist_cancel", req -> move(req, touristOrder(req), "cancelled", "cancel_reason", "pre_pay", "payed"));
        routes.on("order/tourist_abort", req -> move(req, touristOrder(req), "aborted", "abort_reason", "established", "in_service"));
        routes.on("order/tourist_complete", OrderApi::touristComplete);
    }

    /** Moves the orders that time has moved on: unpaid ones past time_expires, established ones whose service began. */
    static void advance(Store store) {
        Instant now = Instant.now();
        for (JsonObject order : store.list("orders")) {
            String state = Store.str(order, "state");
            if ("pre_pay".equals(state) && !now.isBefore(time(Store.str(order, "time_expires")))) {
                order.addProperty("state", "expired");
            } else if ("established".equals(state) && !now.isBefore(time(Store.str(order, "service_begin_date")))) {
                order.addProperty("state", "in_service");
            }
        }
    }

    /** The product's days off, the guide's own days off and the days the guide is booked. */
    private static Object disabledDates(Request req) {
        req.userId();
        Store store = req.store();
        JsonObject product = store.require("products", req.required("product_id"));
        String guide = Store.str(product, "guide_user_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : store.where("disabled_dates", "guide_user_id", guide)) {
            String of = Store.str(row, "product_id");
            if (of == null || of.isEmpty() || of.equals(Store.str(product, "id"))) {
                out.add(Store.pick(row, "begin", "end"));
            }
        }
        for (JsonObject order : store.where("orders", "guide_user_id", guide)) {
            if (Arrays.asList("payed", "established", "in_service").contains(Store.str(order, "state"))) {
                JsonObject range = new JsonObject();
                range.addProperty("begin", Store.str(order, "service_begin_date"));
                range.addProperty("end", Store.str(order, "service_end_date"));
                out.add(range);
            }
        }
        return out;
    }

    private static Object amountReply(Request req, JsonObject product) {
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount(req.store(), product, count(req, "number_of_people"), count(req, "number_of_time_unit")));
        return out;
    }

    /** Price × billed people (when priced by people) × time units (when priced by time). */
    static BigDecimal amount(Store store, JsonObject product, int people, int units) {
        JsonObject subtype = store.require("service_subtypes", Store.str(product, "service_subtype_id"));
        BigDecimal amount = new BigDecimal(Store.str(product, "price"));
        if (subtype.get("price_with_people").getAsBoolean()) {
            amount = amount.multiply(BigDecimal.valueOf(billedPeople(product, people)));
        }
        if (subtype.get("price_with_time").getAsBoolean()) {
            amount = amount.multiply(BigDecimal.valueOf(units));
        }
        return plain(amount);
    }

    /** The same amount written without exponent or trailing zeros (2400, 399.5). */
    private static BigDecimal plain(BigDecimal amount) {
        return new BigDecimal(amount.stripTrailingZeros().toPlainString());
    }

    private static int billedPeople(JsonObject product, int people) {
        int min = product.get("min_billing_number_of_people").getAsInt();
        int max = product.get("max_billing_number_of_people").getAsInt();
        return Math.max(min, Math.min(max, people));
    }

    private static Object create(Request req) {
        String tourist = req.userId();
        Store store = req.store();
        JsonObject product = product(req);
        int people = count(req, "number_of_people");
        int units = count(req, "number_of_time_unit");
        if (people > product.get("max_number_of_people").getAsInt()) {
            throw new ApiError("invalid_param", "人数超出上限");
        }
        Instant meeting = time(req.required("meeting_time"));
        JsonObject city = store.require("cities", Store.str(product, "city_id"));
        LocalDate day = meeting.plus(city.get("timezone").getAsLong(), ChronoUnit.MINUTES).atZone(ZoneOffset.UTC).toLocalDate();
        Instant begin = day.atStartOfDay(ZoneOffset.UTC).toInstant();
        Instant now = Instant.now();

        JsonObject order = new JsonObject();
        order.addProperty("state", "pre_pay");
        order.addProperty("product_id", product.get("id").getAsLong());
        order.addProperty("tourist_user_id", Long.parseLong(tourist));
        order.addProperty("guide_user_id", product.get("guide_user_id").getAsLong());
        String amended = req.param("amount");
        order.addProperty("amount", amended != null ? positive(amended) : amount(store, product, people, units));
        order.addProperty("number_of_people", people);
        order.addProperty("number_of_time_unit", units);
        order.addProperty("billing_number_of_people", billedPeople(product, people));
        order.addProperty("service_begin_date", UTC.format(begin));
        order.addProperty("service_end_date", UTC.format(begin.plus(units, ChronoUnit.DAYS)));
        order.addProperty("meeting_time", UTC.format(meeting));
        order.addProperty("meeting_place", text(req, "meeting_place"));
        order.addProperty("local_phone_number", text(req, "local_phone_number"));
        order.addProperty("emergency_contact_name", text(req, "emergency_contact_name"));
        order.addProperty("emergency_contact_phone", text(req, "emergency_contact_phone"));
        // the app sends the trip number under this key
        order.addProperty("trip_number", text(req, "trip_numbe"));
        order.addProperty("remarks", text(req, "remarks"));
        order.addProperty("create_time", UTC.format(now));
        order.addProperty("time_expires", UTC.format(now.plus(PAY_MINUTES, ChronoUnit.MINUTES)));
        store.add("orders", order);
        String id = Store.str(order, "id");
        order.addProperty("no", "YY" + DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZoneOffset.UTC).format(now)
                + String.format("%05d", Long.parseLong(id) % 100000));
        return id;
    }

    /** Starts paying an unpaid order of the caller through Alipay (1) or WeChat (2). */
    private static Object startPayment(Request req) {
        JsonObject order = ownOrder(req, req.required("order_id"));
        if (!req.userId().equals(Store.str(order, "tourist_user_id"))) {
            throw new ApiError("not_found", "找不到订单");
        }
        if (!"pre_pay".equals(Store.str(order, "state"))) {
            throw new ApiError("state_error", "订单当前不能支付");
        }
        String system = req.required("payment_system_id");
        if (!system.equals("1") && !system.equals("2")) {
            throw new ApiError("invalid_param", "不支持的支付方式");
        }
        JsonObject payment = new JsonObject();
        payment.add("order_id", order.get("id"));
        payment.addProperty("payment_system_id", Integer.parseInt(system));
        payment.add("amount", order.get("amount"));
        payment.addProperty("state", "started");
        req.store().add("payments", payment);
        String sequence = Store.str(order, "no") + "P" + Store.str(payment, "id");
        payment.addProperty("sequence", sequence);

        JsonObject out = new JsonObject();
        out.addProperty("sequence", sequence);
        out.addProperty("ext_prepay_data", system.equals("2") ? wxPayRequest(sequence) : "");
        return out;
    }

    /** The signed request the WeChat app takes, as a JSON string. */
    private static String wxPayRequest(String sequence) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("appid", WX_APP_ID);
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", WX_PARTNER_ID);
        fields.put("prepayid", "wx" + sequence);
        fields.put("timestamp", String.valueOf(Instant.now().getEpochSecond()));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        fields.put("sign", md5(signed.append("key=").append(WX_KEY).toString()));
        return new Gson().toJson(fields);
    }

    private static Object list(Request req) {
        String user = req.userId();
        String type = req.required("user_type");
        if (!type.equals("tourist") && !type.equals("guide")) {
            throw new ApiError("invalid_param", "user_type 无效");
        }
        String state = req.param("state");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : req.store().where("orders", type + "_user_id", user)) {
            if (state == null || state.isEmpty() || state.equals(Store.str(order, "state"))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "create_time")).reversed());
        int offset = number(req.param("offset"), 0);
        int count = number(req.param("count"), 10);
        List<JsonObject> out = new ArrayList<>();
        for (int i = offset; i < orders.size() && out.size() < count; i++) {
            out.add(row(req.store(), orders.get(i)));
        }
        return out;
    }

    /** An order as the order lists show it. */
    private static JsonObject row(Store store, JsonObject order) {
        JsonObject out = Store.pick(order, "id", "no", "state", "amount", "time_expires",
                "service_begin_date", "service_end_date", "create_time");
        JsonObject product = store.require("products", Store.str(order, "product_id"));
        JsonObject subtype = store.require("service_subtypes", Store.str(product, "service_subtype_id"));
        JsonObject p = Store.pick(product, "id", "name", "image", "price");
        p.add("service_type", Store.pick(store.require("service_types", Store.str(subtype, "service_type_id")), "name"));
        p.add("service_subtype", Store.pick(subtype, "name"));
        p.add("city", Store.pick(store.require("cities", Store.str(product, "city_id")), "name"));
        out.add("product", p);
        out.add("guide_user", user(store, Store.str(order, "guide_user_id")));
        out.add("tourist_user", user(store, Store.str(order, "tourist_user_id")));
        return out;
    }

    /** An order with everything its detail screens show. */
    private static JsonObject detail(Store store, JsonObject order) {
        JsonObject out = Store.pick(order, "id", "no", "state", "amount", "number_of_people", "number_of_time_unit",
                "billing_number_of_people", "service_begin_date", "service_end_date", "meeting_time", "create_time",
                "meeting_place", "remarks");
        out.add("emergency_cs_phone", store.object("customer_care").get("emergency_cs_phone"));
        JsonObject product = store.require("products", Store.str(order, "product_id"));
        out.add("cancellation_policy", Store.pick(store.require("cancellation_policies",
                Store.str(product, "cancellation_policy_id")), "name", "content"));
        JsonObject city = store.require("cities", Store.str(product, "city_id"));
        JsonObject p = Store.pick(product, "id", "image", "name", "price", "service_desc");
        p.add("service_subtype", Store.pick(store.require("service_subtypes", Store.str(product, "service_subtype_id")),
                "price_with_people", "price_unit", "time_unit"));
        p.add("city", Store.pick(city, "name", "timezone"));
        p.add("country", Store.pick(store.require("countries", Store.str(city, "country_id")), "name"));
        out.add("product", p);
        out.add("guide_user", user(store, Store.str(order, "guide_user_id")));
        out.add("tourist_user", user(store, Store.str(order, "tourist_user_id")));
        JsonObject tourist = new JsonObject();
        tourist.add("phone_number", order.get("local_phone_number"));
        tourist.add("emergency_contact_name", order.get("emergency_contact_name"));
        tourist.add("emergency_phone_number", order.get("emergency_contact_phone"));
        out.add("tourist_contact", tourist);
        JsonObject guide = new JsonObject();
        guide.add("phone_number", store.require("users", Store.str(order, "guide_user_id")).get("phone"));
        out.add("guide_contact", guide);
        return out;
    }

    private static JsonObject user(Store store, String id) {
        return Store.pick(store.require("users", id), "id", "name", "icon", "image", "sex", "timezone");
    }

    /** The order moved to {@code to} when its state is one of {@code from}; the reason sent is kept under reasonKey, if any. */
    static Object move(Request req, JsonObject order, String to, String reasonKey, String... from) {
        if (!Arrays.asList(from).contains(Store.str(order, "state"))) {
            throw new ApiError("state_error", "订单当前状态不能进行此操作");
        }
        order.addProperty("state", to);
        if (reasonKey != null) {
            order.addProperty(reasonKey, text(req, "reason"));
        }
        return null;
    }

    /** The tourist rates the guide of a completed service; the order then closes. */
    private static Object touristComplete(Request req) {
        JsonObject order = touristOrder(req);
        if (!"service_completed".equals(Store.str(order, "state"))) {
            throw new ApiError("state_error", "服务完成后才能评价");
        }
        appraise(req, order, "guide", "tourist_user_id", "guide_user_id");
        order.addProperty("state", "closed");
        return null;
    }

    /** Keeps one side's rating of the other ({@code userType}): a score from 0 to 5 for each of its appraisal items. */
    static void appraise(Request req, JsonObject order, String userType, String fromKey, String toKey) {
        List<String> items = new ArrayList<>();
        for (JsonObject item : req.store().where("appraisal_items", "user_type", userType)) {
            items.add(Store.str(item, "id"));
        }
        JsonArray scores = new JsonArray();
        JsonElement given = req.json().get("scores");
        for (JsonElement e : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            String item = Store.str(s, "item_id");
            double score = score(Store.str(s, "score"));
            if (!items.remove(item) || score < 0 || score > 5) {
                throw new ApiError("invalid_param", "评分无效");
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("item_id", Long.parseLong(item));
            kept.addProperty("score", String.valueOf(score));
            scores.add(kept);
        }
        if (!items.isEmpty()) {
            throw new ApiError("invalid_param", "请为每一项评分");
        }
        JsonObject appraisal = new JsonObject();
        appraisal.add("order_id", order.get("id"));
        appraisal.addProperty("user_type", userType);
        appraisal.add("from_user_id", order.get(fromKey));
        appraisal.add("to_user_id", order.get(toKey));
        appraisal.add("scores", scores);
        appraisal.addProperty("comment", text(req, "comment"));
        appraisal.addProperty("time", UTC.format(Instant.now()));
        req.store().add("appraisals", appraisal);
    }

    /** An order of the caller, as its tourist or its guide. */
    private static JsonObject ownOrder(Request req, String id) {
        String user = req.userId();
        JsonObject order = req.store().get("orders", id);
        if (order == null || !(user.equals(Store.str(order, "tourist_user_id")) || user.equals(Store.str(order, "guide_user_id")))) {
            throw new ApiError("not_found", "找不到订单");
        }
        return order;
    }

    private static JsonObject touristOrder(Request req) {
        JsonObject order = ownOrder(req, req.required("id"));
        if (!req.userId().equals(Store.str(order, "tourist_user_id"))) {
            throw new ApiError("not_found", "找不到订单");
        }
        return order;
    }

    private static JsonObject product(Request req) {
        return req.store().require("products", req.required("product_id"));
    }

    /** A whole number of at least 1. */
    private static int count(Request req, String name) {
        int n = number(req.required(name), -1);
        if (n < 1) {
            throw new ApiError("invalid_param", "参数无效: " + name);
        }
        return n;
    }

    static int number(String value, int otherwise) {
        if (value == null || value.isEmpty()) {
            return otherwise;
        }
        try {
            return new BigDecimal(value).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            throw new ApiError("invalid_param", "参数无效: " + value);
        }
    }

    private static BigDecimal positive(String value) {
        try {
            BigDecimal amount = new BigDecimal(value);
            if (amount.signum() > 0) {
                return plain(amount);
            }
        } catch (NumberFormatException e) {
            // answered below
        }
        throw new ApiError("invalid_param", "金额无效");
    }

    private static double score(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiError("invalid_param", "评分无效");
        }
    }

    /** A UTC time as the app writes it, or an {@code invalid_param} reply. */
    static Instant time(String value) {
        try {
            return Instant.from(UTC.parse(value));
        } catch (DateTimeParseException e) {
            throw new ApiError("invalid_param", "时间格式错误: " + value);
        }
    }

    private static String text(Request req, String name) {
        String value = req.param(name);
        return value == null ? "" : value;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
