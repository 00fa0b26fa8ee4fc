// Server replacement (a stand-in for the app's server, which can't be had): the in-memory data, loaded from seed.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The seed's top-level arrays are tables of rows (JSON objects with an "id", other rows referring
 * to them by "..._id"); its top-level objects are single records (e.g. "customer_care").
 * Rows are live: an endpoint changes the state by changing them. Calls run one at a time (the
 * server holds the store's lock while an endpoint runs). The seed's "day" is the day it was written
 * for: on load, every UTC time in it moves by the whole days from then to today.
 */
public final class Store {

    private final JsonObject root;
    /** Images added at run time (e.g. uploads), served at /img/&lt;name&gt; before the seed's files. */
    public final Map<String, byte[]> images = new HashMap<>();

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/server/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/server/seed.json is not on the class path");
            }
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            shift(root, ChronoUnit.DAYS.between(LocalDate.parse(str(root, "day")), LocalDate.now(ZoneOffset.UTC)));
            return new Store(root);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves every UTC time among the members below {@code e} by this many days. */
    private static void shift(JsonElement e, long days) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> shift(item, days));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                String value = m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : "";
                if (value.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ")) {
                    m.setValue(new JsonPrimitive(OrderApi.UTC.format(OrderApi.time(value).plus(days, ChronoUnit.DAYS))));
                } else {
                    shift(m.getValue(), days);
                }
            }
        }
    }

    /** All rows of a table, in seed order (an empty table if the seed has none). */
    public List<JsonObject> list(String table) {
        if (!root.has(table)) {
            root.add(table, new com.google.gson.JsonArray());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The rows whose {@code key} has the string form {@code value}. */
    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : list(table)) {
            if (value != null && value.equals(str(row, key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The row with this id, or null. */
    public JsonObject get(String table, String id) {
        List<JsonObject> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row with this id, or an {@code not_found} reply. */
    public JsonObject require(String table, String id) {
        JsonObject row = get(table, id);
        if (row == null) {
            throw new ApiError("not_found", "找不到记录: " + table + " " + id);
        }
        return row;
    }

    /** Appends a row, giving it the next free numeric id when it has none; returns it. */
    public JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject r : list(table)) {
                max = Math.max(max, r.get("id").getAsLong());
            }
            row.addProperty("id", max + 1);
        }
        list(table);
        root.getAsJsonArray(table).add(row);
        return row;
    }

    /** Takes a row out of its table; true when it was there. */
    public boolean remove(String table, JsonObject row) {
        list(table);
        return root.getAsJsonArray(table).remove(row);
    }

    /** A single top-level record, e.g. "customer_care". */
    public JsonObject object(String key) {
        return root.getAsJsonObject(key);
    }

    /** A member as a string (numbers and booleans too), or null when absent or JSON null. */
    public static String str(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of the listed members of a row (absent ones stay absent): what a reply may show of it. */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (row.has(key)) {
                out.add(key, row.get(key).deepCopy());
            }
        }
        return out;
    }
}
