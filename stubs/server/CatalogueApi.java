// Server replacement (a stand-in for the app's server, which can't be had): the read-only catalogue endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Countries and cities, specialities, appraisal items, customer-care phones. */
final class CatalogueApi {

    private CatalogueApi() {
    }

    static void register(MapiServer.Routes routes) {
        routes.on("system/countries", CatalogueApi::countries);
        routes.on("system/tourist_countries", req -> rows(req.store().list("tourist_countries"), "id", "name"));
        routes.on("system/specialities", req -> rows(req.store().list("specialities"), "id", "name"));
        routes.on("system/service_appraisal_items",
                req -> rows(req.store().where("appraisal_items", "user_type", req.required("user_type")), "id", "name"));
        routes.on("customer_care/contact",
                req -> Store.pick(req.store().object("customer_care"), "domestic_telephone", "abroad_telephone"));
    }

    /** Destination countries, each with its cities. */
    private static Object countries(Request req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject country : req.store().list("countries")) {
            JsonObject c = Store.pick(country, "id", "name", "en_name", "image");
            JsonArray cities = new JsonArray();
            for (JsonObject city : req.store().where("cities", "country_id", Store.str(country, "id"))) {
                cities.add(city(city));
            }
            c.add("cities", cities);
            out.add(c);
        }
        return out;
    }

    /** A city as replies show it (time zone in minutes east of UTC). */
    static JsonObject city(JsonObject city) {
        return Store.pick(city, "id", "name", "en_name", "image", "timezone");
    }

    private static List<JsonObject> rows(List<JsonObject> rows, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(Store.pick(row, keys));
        }
        return out;
    }
}
