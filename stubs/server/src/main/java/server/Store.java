/*
 * Part of the stand-in server (see Server): what earlier requests saved, by table, each row a JSON object.
 * Rows get a numeric "id" when they are added without one. Seeded from the files under seed/.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();
    private long nextId = 1000;

    void seed(String table, JsonElement rows) {
        for (JsonElement row : rows.getAsJsonArray()) {
            add(table, row.getAsJsonObject());
        }
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId++);
        } else if (row.get("id").isJsonPrimitive() && row.get("id").getAsJsonPrimitive().isNumber()) {
            nextId = Math.max(nextId, row.get("id").getAsLong() + 1);
        }
        table(table).add(row);
        return row;
    }

    public long nextId() {
        return nextId++;
    }

    public List<JsonObject> find(String table, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (filter.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject first(String table, Predicate<JsonObject> filter) {
        for (JsonObject row : table(table)) {
            if (filter.test(row)) {
                return row;
            }
        }
        return null;
    }

    public JsonObject byId(String table, String id) {
        return first(table, r -> r.has("id") && r.get("id").getAsString().equals(id));
    }

    public boolean remove(String table, Predicate<JsonObject> filter) {
        return table(table).removeIf(filter);
    }

    /** A single named value, such as a counter or the last code sent to a phone. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }
}
