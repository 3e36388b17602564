/*
 * Stand-in server endpoints of the violation map: the violation hot spots (seed illegal_hotspots) and
 * the car's own violation records (seed illegal_records, grouped by place) within 30 km of the map centre.
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import server.Server;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

public class MapEndpoints implements Server.Part {

    static final double RANGE_KM = 30;

    @Override
    public void register(Server s) {
        s.route("illegal/map", c -> {
            double lat = Double.parseDouble(c.require("lat"));
            double lng = Double.parseDouble(c.require("lng"));
            String plate = c.param("historyId");
            JsonArray spots = new JsonArray();
            for (JsonObject spot : c.store.table("illegal_hotspots")) {
                if (near(spot, lat, lng)) {
                    spots.add(spot);
                }
            }
            // one record row per place, its violations counted by kind
            Map<String, JsonObject> places = new LinkedHashMap<>();
            Map<String, Map<String, Integer>> kinds = new LinkedHashMap<>();
            for (JsonObject r : c.store.find("illegal_records",
                    r -> plate != null && plate.equals(r.get("vehicle").getAsString()) && r.has("lat") && near(r, lat, lng))) {
                String address = r.get("address").getAsString();
                JsonObject place = places.get(address);
                if (place == null) {
                    place = new JsonObject();
                    place.addProperty("address", address);
                    place.addProperty("title", address);
                    JsonArray location = new JsonArray();
                    location.add(r.get("lng").getAsDouble());
                    location.add(r.get("lat").getAsDouble());
                    place.add("location", location);
                    place.addProperty("num", 0);
                    places.put(address, place);
                    kinds.put(address, new LinkedHashMap<>());
                }
                place.addProperty("num", place.get("num").getAsInt() + 1);
                kinds.get(address).merge(r.get("detail").getAsString(), 1, Integer::sum);
            }
            JsonArray records = new JsonArray();
            for (Map.Entry<String, JsonObject> e : places.entrySet()) {
                JsonArray detail = new JsonArray();
                for (Map.Entry<String, Integer> k : kinds.get(e.getKey()).entrySet()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("why", k.getKey());
                    d.addProperty("num", k.getValue());
                    detail.add(d);
                }
                e.getValue().add("detail", detail);
                records.add(e.getValue());
            }
            JsonObject out = new JsonObject();
            out.add("wzpoints", spots);
            out.add("illegalRecords", records);
            out.addProperty("updateTime", LocalDate.now().toString());
            return out;
        });
    }

    private static boolean near(JsonObject o, double lat, double lng) {
        return StoreEndpoints.distanceKm(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble()) < RANGE_KM;
    }
}
