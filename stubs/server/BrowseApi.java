// Server replacement (a stand-in for the app's server, which can't be had): the browsing endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Home blocks, recent cities, products and their detail, guide profiles, IM users. */
final class BrowseApi {

    /** Products per page of product/list. */
    static final int PAGE = 10;

    private BrowseApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("ui/blocks", BrowseApi::blocks);
        routes.on("tourist/recent_cities", BrowseApi::recentCities);
        routes.on("tourist/add_recent_city", BrowseApi::addRecentCity);
        routes.on("product/list", BrowseApi::productList);
        routes.on("product/cities_of_sub_type", BrowseApi::citiesOfSubType);
        routes.on("product/sub_types_of_city", BrowseApi::subTypesOfCity);
        routes.on("product/detail", req -> productDetail(req.store(), req.store().require("products", req.required("id"))));
        routes.on("guide/detail", BrowseApi::guideDetail);
        routes.on("im/get_im_user", BrowseApi::imUser);
    }

    private static Object blocks(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject block : req.store().where("blocks", "category", req.required("category"))) {
            JsonObject b = block.deepCopy();
            b.remove("category");
            out.add(b);
        }
        return out;
    }

    /** The signed-in user's recent cities, newest first, at most {@code count}. */
    private static Object recentCities(Request req) {
        JsonObject user = req.user();
        int count = OrderApi.number(req.param("count"), Integer.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        for (String id : strings(user.getAsJsonArray("recent_city_ids"))) {
            JsonObject city = req.store().get("cities", id);
            if (city != null && out.size() < count) {
                out.add(CatalogueApi.city(city));
            }
        }
        return out;
    }

    /** Moves the city to the front of the signed-in user's recent cities. */
    private static Object addRecentCity(Request req) {
        JsonObject user = req.user();
        JsonObject city = req.store().require("cities", req.required("city_id"));
        JsonArray recent = new JsonArray();
        recent.add(city.get("id"));
        for (JsonElement id : user.has("recent_city_ids") ? user.getAsJsonArray("recent_city_ids") : new JsonArray()) {
            if (!id.getAsString().equals(city.get("id").getAsString())) {
                recent.add(id);
            }
        }
        user.add("recent_city_ids", recent);
        return null;
    }

    /** Online products filtered by country, city and sub-types (ids), a page of {@link #PAGE} from item_offset. */
    private static Object productList(Request req) {
        Store store = req.store();
        String countryId = req.param("country_id");
        String cityId = req.param("city_id");
        Set<String> subtypes = new HashSet<>();
        for (String s : req.params("svc_types")) {
            if (!s.isEmpty()) {
                subtypes.add(s);
            }
        }
        int offset = OrderApi.number(req.param("item_offset"), 0);
        List<JsonObject> out = new ArrayList<>();
        int matched = 0;
        for (JsonObject p : store.where("products", "state", "online")) {
            JsonObject city = store.get("cities", Store.str(p, "city_id"));
            if (!empty(cityId) && !cityId.equals(Store.str(p, "city_id"))
                    || !empty(countryId) && !countryId.equals(Store.str(city, "country_id"))
                    || !subtypes.isEmpty() && !subtypes.contains(Store.str(p, "service_subtype_id"))) {
                continue;
            }
            if (matched++ < offset || out.size() >= PAGE) {
                continue;
            }
            JsonObject item = Store.pick(p, "id", "name", "image", "price");
            item.add("guide", guide(store, Store.str(p, "guide_user_id")));
            item.add("city", Store.pick(city, "id", "name"));
            item.add("service_subtype", subtype(store.get("service_subtypes", Store.str(p, "service_subtype_id"))));
            out.add(item);
        }
        return out;
    }

    /** The cities that have online products of this sub-type. */
    private static Object citiesOfSubType(Request req) {
        Store store = req.store();
        JsonObject subtype = store.require("service_subtypes", req.required("sub_type"));
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonObject p : store.where("products", "service_subtype_id", Store.str(subtype, "id"))) {
            if ("online".equals(Store.str(p, "state"))) {
                cities.put(Store.str(p, "city_id"), Store.pick(store.get("cities", Store.str(p, "city_id")), "id", "name"));
            }
        }
        return new ArrayList<>(cities.values());
    }

    /** The sub-types of the online products in this city. */
    private static Object subTypesOfCity(Request req) {
        Store store = req.store();
        JsonObject city = store.require("cities", req.required("city"));
        Map<String, JsonObject> subtypes = new LinkedHashMap<>();
        for (JsonObject p : store.where("products", "city_id", Store.str(city, "id"))) {
            if ("online".equals(Store.str(p, "state"))) {
                String id = Store.str(p, "service_subtype_id");
                subtypes.put(id, subtype(store.get("service_subtypes", id)));
            }
        }
        return new ArrayList<>(subtypes.values());
    }

    static JsonObject productDetail(Store store, JsonObject p) {
        JsonObject d = Store.pick(p, "id", "name", "image", "images", "price", "service_desc", "service_time",
                "min_number_of_people", "max_number_of_people", "min_billing_number_of_people",
                "max_billing_number_of_people", "billing_number_desc", "car_available", "state");
        JsonObject city = store.get("cities", Store.str(p, "city_id"));
        d.add("city", CatalogueApi.city(city));
        d.add("country", Store.pick(store.get("countries", Store.str(city, "country_id")), "id", "name", "en_name"));
        d.add("guide", guide(store, Store.str(p, "guide_user_id")));
        JsonObject subtype = store.get("service_subtypes", Store.str(p, "service_subtype_id"));
        d.add("service_subtype", subtype(subtype));
        d.add("service_type", Store.pick(store.get("service_types", Store.str(subtype, "service_type_id")), "id", "name"));
        d.add("cancellation_policy", Store.pick(store.get("cancellation_policies", Store.str(p, "cancellation_policy_id")),
                "id", "name", "content"));
        return d;
    }

    /** A guide's profile; {@code id} is the guide's user id. */
    private static Object guideDetail(Request req) {
        Store store = req.store();
        String id = req.required("id");
        List<JsonObject> rows = store.where("guides", "user_id", id);
        if (rows.isEmpty()) {
            throw new ApiError("not_found", "找不到导游: " + id);
        }
        JsonObject g = rows.get(0).deepCopy();
        JsonObject user = store.require("users", id);
        g.remove("user_id");
        g.remove("city_id");
        g.add("id", user.get("id"));
        g.add("identity_validated", user.get("identity_validated"));
        g.add("user", Store.pick(user, "id", "name", "sex", "image", "icon", "timezone"));
        JsonObject city = store.get("cities", Store.str(rows.get(0), "city_id"));
        g.add("city", CatalogueApi.city(city));
        g.add("country", Store.pick(store.get("countries", Store.str(city, "country_id")), "id", "name", "en_name", "image"));
        JsonArray products = new JsonArray();
        for (JsonObject p : store.where("products", "guide_user_id", id)) {
            if ("online".equals(Store.str(p, "state"))) {
                JsonObject d = productDetail(store, p);
                d.remove("guide");
                products.add(d);
            }
        }
        g.add("products", products);
        int orders = 0;
        for (JsonObject o : store.where("orders", "guide_user_id", id)) {
            String state = Store.str(o, "state");
            if ("service_completed".equals(state) || "closed".equals(state)) {
                orders++;
            }
        }
        g.addProperty("order_count", orders);
        JsonArray appraisals = new JsonArray();
        double sum = 0;
        int scores = 0;
        for (JsonObject a : store.where("appraisals", "to_user_id", id)) {
            if ("guide".equals(Store.str(a, "user_type"))) {
                appraisals.add(Store.pick(a, "scores", "comment", "time"));
                for (JsonElement s : a.getAsJsonArray("scores")) {
                    sum += s.getAsJsonObject().get("score").getAsDouble();
                    scores++;
                }
            }
        }
        g.add("appraisals", appraisals);
        if (scores > 0) {
            g.addProperty("avg_score", Math.round(sum / scores * 10) / 10.0);
        }
        return g;
    }

    /** The IM account of a user (its IM id is the user id), for a signed-in caller. */
    private static Object imUser(Request req) {
        req.userId();
        JsonObject user = req.store().require("users", req.required("user_id"));
        String type = req.required("user_type");
        if ("guide".equals(type) && !user.get("is_guide").getAsBoolean()) {
            throw new ApiError("not_found", "该用户不是导游");
        }
        JsonObject out = Store.pick(user, "name", "image");
        out.addProperty("id", Store.str(user, "id"));
        return out;
    }

    /** A guide as lists show it: id (the user id), languages, user. */
    private static JsonObject guide(Store store, String userId) {
        List<JsonObject> rows = store.where("guides", "user_id", userId);
        JsonObject g = rows.isEmpty() ? new JsonObject() : Store.pick(rows.get(0), "languages");
        g.addProperty("id", userId);
        g.add("user", Store.pick(store.require("users", userId), "id", "name", "icon", "image"));
        return g;
    }

    private static JsonObject subtype(JsonObject s) {
        return Store.pick(s, "id", "name", "price_unit", "time_unit", "time_unit_type", "price_with_people", "price_with_time");
    }

    private static List<String> strings(JsonArray array) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
