// Server replacement (a stand-in for the app's server, which can't be had): the guide's side of orders, products and days off.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in guide accepts (payed → established) or declines (payed → rejected) a booking,
 * stops a service (established, in_service → aborted) or ends it by rating the tourist
 * (in_service → service_completed), and keeps the days off of each product ("disabled_dates";
 * a row with an empty product_id is a day off of the guide's own).
 */
final class GuideApi {

    private GuideApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("order/guide_confirm", req -> OrderApi.move(req, guideOrder(req), "established", null, "payed"));
        routes.on("order/guide_cancel", req -> OrderApi.move(req, guideOrder(req), "rejected", "cancel_reason", "payed"));
        routes.on("order/guide_abort", req -> OrderApi.move(req, guideOrder(req), "aborted", "abort_reason", "established", "in_service"));
        routes.on("order/guide_complete", GuideApi::complete);
        routes.on("product/guide_all_product_options", GuideApi::productOptions);
        routes.on("product/get_disabled_dates", GuideApi::disabledDates);
        routes.on("product/set_disabled_dates", GuideApi::setDisabledDates);
    }

    /** The guide rates the tourist of a service in progress; the service then ends. */
    private static Object complete(Request req) {
        JsonObject order = guideOrder(req);
        if (!"in_service".equals(Store.str(order, "state"))) {
            throw new ApiError("state_error", "服务中的订单才能评价游客");
        }
        OrderApi.appraise(req, order, "tourist", "guide_user_id", "tourist_user_id");
        order.addProperty("state", "service_completed");
        return null;
    }

    /** The caller's products, for the calendar's choice of product. */
    private static Object productOptions(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject product : req.store().where("products", "guide_user_id", req.userId())) {
            out.add(Store.pick(product, "id", "name", "state"));
        }
        return out;
    }

    /** A product's days off, or with an empty product_id the caller's own; ranges already over are left out. */
    private static Object disabledDates(Request req) {
        String product = req.param("product_id");
        if (product == null || product.isEmpty()) {
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject row : req.store().where("disabled_dates", "guide_user_id", req.userId())) {
                String of = Store.str(row, "product_id");
                if (of == null || of.isEmpty()) {
                    own.add(row);
                }
            }
            return ranges(own);
        }
        return ranges(req.store().where("disabled_dates", "product_id", Store.str(ownProduct(req, product), "id")));
    }

    /** Replaces a product's days off with the ranges sent (those without a begin or an end are skipped). */
    private static Object setDisabledDates(Request req) {
        JsonObject product = ownProduct(req, req.required("product_id"));
        String id = Store.str(product, "id");
        List<JsonObject> kept = new ArrayList<>();
        JsonElement dates = req.json().get("dates");
        for (JsonElement e : dates != null && dates.isJsonArray() ? dates.getAsJsonArray() : new JsonArray()) {
            String begin = Store.str(e.getAsJsonObject(), "begin");
            String end = Store.str(e.getAsJsonObject(), "end");
            if (begin == null || end == null) {
                continue;
            }
            if (OrderApi.time(end).isBefore(OrderApi.time(begin))) {
                throw new ApiError("invalid_param", "结束时间早于开始时间");
            }
            JsonObject row = new JsonObject();
            row.add("guide_user_id", product.get("guide_user_id"));
            row.add("product_id", product.get("id"));
            row.addProperty("begin", begin);
            row.addProperty("end", end);
            kept.add(row);
        }
        for (JsonObject row : req.store().where("disabled_dates", "product_id", id)) {
            req.store().remove("disabled_dates", row);
        }
        for (JsonObject row : kept) {
            req.store().add("disabled_dates", row);
        }
        return ranges(req.store().where("disabled_dates", "product_id", id));
    }

    private static List<JsonObject> ranges(List<JsonObject> rows) {
        Instant now = Instant.now();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (!OrderApi.time(Store.str(row, "end")).isBefore(now)) {
                out.add(Store.pick(row, "begin", "end"));
            }
        }
        return out;
    }

    private static JsonObject guideOrder(Request req) {
        String user = req.userId();
        JsonObject order = req.store().get("orders", req.required("id"));
        if (order == null || !user.equals(Store.str(order, "guide_user_id"))) {
            throw new ApiError("not_found", "找不到订单");
        }
        return order;
    }

    private static JsonObject ownProduct(Request req, String id) {
        String user = req.userId();
        JsonObject product = req.store().get("products", id);
        if (product == null || !user.equals(Store.str(product, "guide_user_id"))) {
            throw new ApiError("not_found", "找不到服务");
        }
        return product;
    }
}
