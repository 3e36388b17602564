/*
 * Endpoints of the store-guide-search part: the home page modules, city lookups, search keywords
 * and results, system messages, and stores (nearby list, categories, detail, services, staff,
 * cards, mall, appointments, map, complaints, comments).
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.Server;
import server.Store;

import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StoreEndpoints implements Server.Part {

    @Override
    public void register(Server s) {
        // ---- home ----
        s.route("home/data", call -> {
            int type = call.intParam("templateType", 1);
            JsonArray modules = new JsonArray();
            for (JsonObject m : call.store.find("homeModules", r -> r.get("templateType").getAsInt() == type)) {
                modules.add(m);
            }
            JsonObject out = new JsonObject();
            out.addProperty("pageId", type);
            out.add("templatePageModuleDOList", modules);
            return out;
        });
        s.route("home/popAd", call -> {
            // the city's pop-up ad (areaId 0: every city) other than the one shown last time
            String area = call.param("areaId");
            String last = call.param("lastPopAdId");
            return call.store.first("homePopAds", r -> (r.get("areaId").getAsLong() == 0 || r.get("areaId").getAsString().equals(area))
                    && !r.get("popAdId").getAsString().equals(last));
        });
        s.route("home/nearGoodStore", call -> storePage(call, 1, 3));
        s.route("home/actInfo", call -> new JsonObject());
        s.route("home/groupInfo", call -> new JsonObject());
        s.route("home/newCarInfo", call -> new JsonArray());
        s.route("home/news", call -> new JsonArray());
        s.route("user/portrait/add", call -> {
            JsonObject row = new JsonObject();
            call.params.forEach(row::addProperty);
            call.store.add("portraits", row);
            return true;
        });

        // ---- cities ----
        s.route("city/locate", call -> {
            double lat = number(call.require("latitude"));
            double lng = number(call.require("longitude"));
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonObject city : call.store.table("guideCities")) {
                double d = distanceKm(lat, lng, city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = city;
                }
            }
            return best;
        });
        s.route("city/updateCurrentArea", call -> {
            // the city by its id or by its area code (the city list's areaId, as the chooser saves it);
            // 0 is no city yet (a sign-in sends what the app holds): nothing to keep, not an open city
            String asked = call.param("areaId") != null ? call.param("areaId") : call.require("cityId");
            if ("0".equals(asked)) {
                return false;
            }
            JsonObject city = call.store.byId("guideCities", cityId(call.store, asked));
            if (city == null) {
                throw new Server.Reply(-1, "未知城市");
            }
            String id = city.get("id").getAsString();
            call.store.put("currentArea", id);
            try {
                // a signed-in user's choice joins the user's city history (latest first, once each)
                String user = UserEndpoints.signedIn(call).get("id").getAsString();
                call.store.remove("cityHistory", r -> r.get("userId").getAsString().equals(user) && r.get("id").getAsString().equals(id));
                JsonObject row = city.deepCopy();
                row.addProperty("userId", user);
                row.addProperty("seq", call.store.nextId());
                call.store.add("cityHistory", row);
            } catch (Server.Reply notSignedIn) {
                // no history without a user
            }
            return city.get("open").getAsBoolean();
        });
        s.route("city/hot", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject city : call.store.find("guideCities", r -> r.get("open").getAsBoolean())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", city.get("id").getAsLong());
                o.addProperty("areaId", city.get("id").getAsLong());
                o.addProperty("areaName", city.get("areaName").getAsString());
                o.addProperty("areaCode", city.get("areaNo").getAsString());
                out.add(o);
            }
            return out;
        });
        s.route("city/history", call -> {
            String user = UserEndpoints.signedIn(call).get("id").getAsString();
            List<JsonObject> rows = call.store.find("cityHistory", r -> r.get("userId").getAsString().equals(user));
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get("seq").getAsLong()).reversed());
            return rows;
        });

        // ---- search ----
        s.route("search/keywords", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject k : call.store.find("searchKeywords", r -> r.get("hot").getAsBoolean())) {
                out.add(k);
            }
            return out;
        });
        s.route("search/recommend", call -> {
            JsonObject first = call.store.first("searchKeywords", r -> r.get("hot").getAsBoolean());
            JsonObject out = new JsonObject();
            out.addProperty("searchWord", first == null ? "" : first.get("word").getAsString());
            out.addProperty("showWord", first == null ? "" : first.get("word").getAsString());
            return out;
        });
        s.route("search/suggest", call -> {
            String word = call.require("keyword");
            JsonArray out = new JsonArray();
            for (JsonObject k : call.store.table("searchKeywords")) {
                if (k.get("word").getAsString().contains(word)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("suggest", k.get("word").getAsString());
                    o.addProperty("type", 0);
                    out.add(o);
                }
            }
            String city = searchCity(call);
            for (JsonObject st : call.store.table("stores")) {
                if ((city == null || st.get("cityId").getAsString().equals(city)) && st.get("storeName").getAsString().contains(word)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("suggest", st.get("storeName").getAsString());
                    o.addProperty("storeId", st.get("id").getAsLong());
                    o.addProperty("storeName", st.get("storeName").getAsString());
                    o.addProperty("address", st.get("address").getAsString());
                    o.addProperty("distance", distanceText(call, st));
                    o.addProperty("type", 1);
                    out.add(o);
                }
            }
            return out;
        });
        s.route("search/result", call -> {
            String word = call.require("keyword");
            int scope = call.intParam("actionScope", 0);
            int size = call.intParam("pageSize", 20);
            int page = Math.max(1, call.intParam("pageNum", 1));
            JsonArray goods = new JsonArray();
            if (scope != 1) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : call.store.table("goods")) { // the goods goods/detail serves, so a found goods opens
                    if (g.get("itemName").getAsString().contains(word)) {
                        found.add(g);
                    }
                }
                String sort = call.param("sortType");
                if ("2".equals(sort)) { // 销量: the best sold first
                    found.sort(Comparator.comparingLong((JsonObject g) -> g.get("saleCount").getAsLong()).reversed());
                } else if ("3".equals(sort)) { // 好评优先: the most good reviews (4 or 5 stars) first, each goods' counted once
                    Map<JsonObject, Integer> good = new IdentityHashMap<>();
                    for (JsonObject g : found) {
                        good.put(g, call.store.find("reviews", r -> r.get("bizId").getAsString()
                                .equals(g.get("id").getAsString()) && r.get("score").getAsInt() >= 4).size());
                    }
                    found.sort(Comparator.comparingInt((JsonObject g) -> good.get(g)).reversed());
                } else if ("4".equals(sort) || "5".equals(sort)) { // 价格从低到高, 价格从高到低
                    Comparator<JsonObject> byPrice = Comparator.comparingLong((JsonObject g) -> g.get("salePrice").getAsLong());
                    found.sort("4".equals(sort) ? byPrice : byPrice.reversed());
                }
                for (JsonObject g : found) {
                    JsonObject o = new JsonObject();
                    o.addProperty("itemId", g.get("id").getAsLong());
                    o.addProperty("itemName", g.get("itemName").getAsString());
                    o.addProperty("salePrice", String.valueOf(g.get("salePrice").getAsLong()));
                    o.addProperty("saleCount", g.get("saleCount").getAsLong());
                    o.addProperty("hasStorage", g.get("itemStorage").getAsInt() > 0);
                    JsonArray images = g.getAsJsonArray("images");
                    o.addProperty("thumbnailImg", images == null || images.size() == 0 ? "" : images.get(0).getAsJsonObject().get("imageMedium").getAsString());
                    goods.add(o);
                }
            }
            JsonArray stores = new JsonArray();
            if (scope != 2) {
                String city = searchCity(call); // the chosen city (areaId), else the one the request stands in
                for (JsonObject st : call.store.table("stores")) {
                    if ((city == null || st.get("cityId").getAsString().equals(city))
                            && (st.get("storeName").getAsString().contains(word) || st.get("address").getAsString().contains(word)
                            || offers(call.store, st, word))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("storeId", st.get("id").getAsLong());
                        o.addProperty("storeName", st.get("storeName").getAsString());
                        o.addProperty("storeAddress", st.get("address").getAsString());
                        o.addProperty("score", st.get("score").getAsFloat());
                        o.addProperty("storeDistance", distanceText(call, st));
                        o.addProperty("orderNum", st.get("soldNum").getAsInt());
                        JsonObject hours = business(st);
                        o.addProperty("operatingStatus", hours.get("businessStatus").getAsInt());
                        o.addProperty("operatingText", hours.get("businessStatus").getAsInt() == 1 ? "营业中" : "已打烊");
                        o.addProperty("openBusinessTime", st.get("businessStart").getAsString() + "-" + st.get("businessEnd").getAsString());
                        o.add("labels", st.get("promotionTags"));
                        stores.add(o);
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("searchItems", page(goods, page, size));
            out.add("searchStores", page(stores, page, size));
            return out;
        });

        // ---- system messages ----
        s.route("message/groups", call -> {
            // each group with its newest message (the row's text and time)
            JsonArray out = new JsonArray();
            String reader = CarEndpoints.uid(call); // whose read marks: the signed-in user, or "guest"
            for (JsonObject g : call.store.table("messageGroups")) {
                JsonObject o = g.deepCopy();
                String id = g.get("id").getAsString();
                List<JsonObject> messages = call.store.find("messages", r -> r.get("groupId").getAsString().equals(id));
                messages.stream().max(Comparator.comparingInt((JsonObject r) -> r.get("msgId").getAsInt())).ifPresent(last -> o.add("lastMsg", last));
                o.addProperty("unread", messages.stream().filter(r -> call.store.get(readMark(reader, r)) == null).count()); // the group's messages this user hasn't listed yet
                out.add(o);
            }
            return out;
        });
        s.route("message/listByGroup", call -> {
            String group = call.require("groupId");
            int size = call.intParam("size", 20);
            int after = call.intParam("ltId", Integer.MAX_VALUE);
            List<JsonObject> rows = call.store.find("messages",
                    r -> r.get("groupId").getAsString().equals(group) && r.get("msgId").getAsInt() < after);
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("msgId").getAsInt()).reversed());
            String reader = CarEndpoints.uid(call); // whose read marks: the signed-in user, or "guest"
            rows.subList(0, Math.min(size, rows.size())).forEach(r -> call.store.put(readMark(reader, r), true));
            return rows.subList(0, Math.min(size, rows.size()));
        });

        // ---- stores ----
        s.route("store/goodTypes", call -> call.store.table("storeGoodTypes"));
        s.route("store/newList", call -> storePage(call, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
        s.route("store/list", call -> {
            // nearest first, or best scored first (sortType 1); only those within distance km when it is given
            // areaId: the chosen city where no cityId comes (the older store tab, the near-store module), one of the
            // city's areas with searchType 3 (as store/service/stores reads it) or areaType 3 (the order's store chooser,
            // a district as area/list gives it); serverIds: the stores selling one of
            // these services, serverdId or serverIdBatch (as the old line's pages send them; negative kind codes as
            // wantedServices reads them), each row with that service (serviceList, fen); with no city chosen
            // (cityId 0), the city the request stands in
            List<JsonObject> rows = nearby(call);
            if ("1".equals(call.param("sortType"))) {
                rows.sort(Comparator.comparingDouble((JsonObject st) -> st.get("score").getAsDouble()).reversed());
            }
            double within = number(call.param("distance") == null ? "0" : call.param("distance"));
            double[] me = location(call);
            String areaId = call.param("areaId");
            boolean oneArea = "3".equals(call.param("searchType")) || "3".equals(call.param("areaType"));
            String city = call.param("cityId") == null && !oneArea && !"0".equals(areaId) ? cityId(call.store, areaId) : null;
            city = city == null && !oneArea ? cityStoodIn(call) : city;
            JsonObject area = oneArea ? call.store.first("fw_areas", a -> a.get("areaId").getAsString().equals(areaId)) : null;
            java.util.Set<String> wanted = wantedServices(call, "serverIds", "serverdId", "serverIdBatch");
            JsonArray out = new JsonArray();
            for (JsonObject st : rows) {
                JsonObject sold = null;
                JsonObject soldSku = null;
                for (JsonObject service : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(st.get("id").getAsString()))) {
                    for (JsonElement sku : service.getAsJsonArray("skus")) {
                        if (sold == null && wanted.contains(sku.getAsJsonObject().get("serviceId").getAsString())) {
                            sold = service;
                            soldSku = sku.getAsJsonObject();
                        }
                    }
                }
                if ((wanted.isEmpty() || sold != null) && (city == null || city.isEmpty() || st.get("cityId").getAsString().equals(city))
                        && (area == null || st.get("address").getAsString().contains(area.get("areaName").getAsString()))
                        && (within <= 0 || distanceKm(me[0], me[1], st.get("storeLat").getAsDouble(), st.get("storeLng").getAsDouble()) <= within)) {
                    JsonObject row = oldBean(st, call);
                    if (sold != null) {
                        row.add("serviceList", olderStoreRow(call, st, sold, soldSku).get("serviceList"));
                    }
                    out.add(row);
                }
            }
            return out;
        });
        s.route("store/cardStores", call -> {
            // the stores a card can be used at: the ones it names (storeIds, a JSON array), else all, nearest first
            String ids = call.param("storeIds");
            JsonArray out = new JsonArray();
            for (JsonObject st : nearby(call)) {
                if (ids == null || ids.isEmpty() || ids.contains("\"" + st.get("id").getAsString() + "\"")) {
                    out.add(oldBean(st, call));
                }
            }
            return page(out, call.intParam("pageNum", 1), call.intParam("pageSize", 10));
        });
        s.route("store/nearList", call -> storePage(call, call.intParam("pageNo", 1), call.intParam("pageSize", 10)).get("resultList"));
        s.route("store/map", call -> {
            String code = call.param("newCategoryCode");
            double lat = number(call.require("mapCenterLat"));
            double lng = number(call.require("mapCenterLng"));
            JsonArray out = new JsonArray();
            for (JsonObject st : call.store.table("stores")) {
                if ((code == null || categoriesOf(st).contains(code))
                        && distanceKm(lat, lng, st.get("storeLat").getAsDouble(), st.get("storeLng").getAsDouble()) < 30) {
                    JsonObject m = oldBean(st, call);
                    m.addProperty("name", st.get("storeName").getAsString());
                    m.addProperty("orderNum", st.get("soldNum").getAsInt()); // the map's Store bean: sold count and hours under its keys
                    JsonObject hours = business(st), status = new JsonObject();
                    status.addProperty("operatingStatus", hours.get("businessStatus").getAsInt());
                    status.addProperty("operatingText", hours.get("businessStatus").getAsInt() == 1 ? "营业中" : "已打烊");
                    status.addProperty("operatingTime", st.get("businessStart").getAsString() + "-" + st.get("businessEnd").getAsString());
                    status.addProperty("openBusinessTime", status.get("operatingTime").getAsString());
                    m.add("operatingObject", status);
                    out.add(m);
                }
            }
            return out;
        });
        s.route("store/detail", call -> {
            JsonObject st = store(call);
            JsonObject out = listItem(st, call);
            out.addProperty("storeId", st.get("id").getAsString());
            out.add("phones", st.get("phones"));
            out.addProperty("storePromise", st.get("storePromise").getAsString());
            out.addProperty("isHaveMember", st.get("isHaveMember").getAsBoolean());
            out.addProperty("appointmentNum", call.store.find("storeAppointments", r -> r.get("storeId").getAsString().equals(st.get("id").getAsString())).size());
            return out;
        });
        s.route("store/collected", call -> {
            String id = store(call).get("id").getAsString();
            String user;
            try {
                user = UserEndpoints.signedIn(call).get("id").getAsString();
            } catch (Server.Reply notSignedIn) {
                return false;
            }
            return call.store.first("storeCollections",
                    r -> r.get("storeId").getAsString().equals(id) && r.get("userId").getAsString().equals(user)) != null;
        });
        s.route("store/collection/list", call -> {
            String user = UserEndpoints.signedIn(call).get("id").getAsString();
            JsonArray rows = new JsonArray();
            for (JsonObject c : call.store.find("storeCollections", r -> r.get("userId").getAsString().equals(user))) {
                JsonObject st = call.store.byId("stores", c.get("storeId").getAsString());
                if (st != null) {
                    JsonObject o = oldBean(st, call);
                    o.addProperty("isOnline", "1");
                    o.addProperty("stow", true);
                    rows.add(o);
                }
            }
            return page(rows, Math.max(1, call.intParam("pageNo", 1)), call.intParam("pageSize", 10));
        });
        s.route("store/collection/cancel", call -> {
            String user = UserEndpoints.signedIn(call).get("id").getAsString();
            String id = call.require("storeId");
            return call.store.remove("storeCollections",
                    r -> r.get("storeId").getAsString().equals(id) && r.get("userId").getAsString().equals(user));
        });
        s.route("store/detail/action", call -> {
            JsonObject row = new JsonObject();
            call.params.forEach(row::addProperty);
            call.store.add("storeActions", row);
            return true;
        });
        s.route("store/imInfo", call -> {
            // the chat account of the signed-in user: asked with the user's id
            String user = call.require("userId");
            JsonObject out = new JsonObject();
            out.addProperty("accid", "u" + user);
            out.addProperty("token", Integer.toHexString(("im:" + user).hashCode()));
            return out;
        });
        s.route("store/customerService/list", call -> {
            String id = store(call).get("id").getAsString();
            return call.store.find("storeStaff", r -> r.get("storeId").getAsString().equals(id));
        });
        s.route("store/customerService/status", call -> {
            String id = store(call).get("id").getAsString();
            return !call.store.find("storeStaff", r -> r.get("storeId").getAsString().equals(id)).isEmpty();
        });
        s.route("store/serviceCategory", call -> {
            String id = store(call).get("id").getAsString();
            return call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(id));
        });
        s.route("store/services", call -> {
            String id = store(call).get("id").getAsString();
            JsonArray list = new JsonArray();
            for (JsonObject c : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(id))) {
                JsonObject o = new JsonObject();
                o.addProperty("firstCategoryCode", c.get("firstCategoryCode").getAsString());
                o.addProperty("firstCategoryId", c.get("firstCategoryId").getAsLong());
                o.addProperty("simpleCategoryName", c.get("simpleCategoryName").getAsString());
                o.addProperty("serviceSkuNum", c.getAsJsonArray("skus").size());
                o.add("storeServiceSkuRos", c.get("skus"));
                list.add(o);
            }
            JsonObject out = new JsonObject();
            out.addProperty("pageNo", 1);
            out.addProperty("pageSize", list.size());
            out.addProperty("totalSize", list.size());
            out.add("resultList", list);
            return out;
        });
        s.route("store/services/tree", call -> {
            // the store's services by first category, each with its service and SKUs (the services page's tabs)
            String id = store(call).get("id").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject c : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(id))) {
                JsonArray skus = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("skus")) {
                    JsonObject sku = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("serviceId", sku.get("serviceId").getAsString());
                    o.addProperty("serviceSkuId", sku.get("serviceSkuId").getAsString());
                    o.addProperty("serviceSkuName", sku.get("serviceSkuName").getAsString());
                    skus.add(o);
                }
                JsonObject second = new JsonObject();
                second.addProperty("simpleCategoryName", c.get("simpleCategoryName").getAsString());
                second.add("storeServiceSkuRos", skus);
                JsonArray seconds = new JsonArray();
                seconds.add(second);
                JsonObject root = new JsonObject();
                root.addProperty("firstCategoryId", c.get("firstCategoryId").getAsString());
                root.addProperty("simpleCategoryName", c.get("simpleCategoryName").getAsString());
                root.addProperty("serviceSkuNum", String.valueOf(skus.size()));
                root.add("storeServiceProductFor2RoList", seconds);
                out.add(root);
            }
            return out;
        });
        s.route("store/detailCard", call -> {
            // the cards the store sells on the asked client (saleClient), a page of them
            String id = store(call).get("id").getAsString();
            String client = call.param("saleClient");
            JsonArray cards = new JsonArray();
            for (JsonObject c : call.store.find("storeCards", r -> r.get("storeId").getAsString().equals(id)
                    && (client == null || client.isEmpty() || r.get("saleClient").getAsString().contains(client)))) {
                cards.add(c);
            }
            JsonObject out = new JsonObject();
            out.add("resultList", page(cards, Math.max(1, call.intParam("pageNo", 1)), call.intParam("pageSize", 6)));
            return out;
        });
        s.route("store/market/groups", call -> {
            String id = store(call).get("id").getAsString();
            return call.store.find("storeGoodsGroups", r -> r.get("storeId").getAsString().equals(id));
        });
        s.route("store/market/list", call -> {
            String id = store(call).get("id").getAsString();
            String group = call.param("groupId");
            int size = call.intParam("pageSize", 10);
            int page = Math.max(1, call.intParam("pageNo", 1));
            List<JsonObject> rows = call.store.find("storeGoods", r -> r.get("storeId").getAsString().equals(id)
                    && (group == null || group.isEmpty() || r.get("groupId").getAsString().equals(group)));
            int from = Math.min(rows.size(), (page - 1) * size);
            return rows.subList(from, Math.min(rows.size(), from + size));
        });
        s.route("store/appointments", call -> {
            String id = store(call).get("id").getAsString();
            return call.store.find("storeAppointments", r -> r.get("storeId").getAsString().equals(id));
        });
        s.route("store/complaint/types", call -> {
            JsonArray out = new JsonArray();
            String[] reasons = {"服务态度", "价格问题", "施工质量", "其他"};
            for (int i = 0; i < reasons.length; i++) {
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.addProperty("value", reasons[i]);
                out.add(o);
            }
            return out;
        });
        s.route("store/complaint/submit", call -> {
            JsonObject st = store(call);
            int type = call.intParam("storeComplaintType", 0);
            if (type < 1 || type > 4) {
                throw new Server.Reply(-1, "请选择投诉原因");
            }
            JsonObject row = new JsonObject();
            row.addProperty("storeId", st.get("id").getAsString());
            row.addProperty("type", type);
            row.addProperty("comment", call.param("comment") == null ? "" : call.param("comment"));
            try {
                row.addProperty("userId", UserEndpoints.signedIn(call).get("id").getAsString());
            } catch (Server.Reply notSignedIn) {
                // an anonymous complaint
            }
            call.store.add("storeComplaints", row);
            return row.get("id").getAsLong();
        });
        // ---- the older store detail page (StoreDetailActivity_V3) and its service page ----
        s.route("store/detailInfo", call -> {
            // the store with its services by category (products), asked with "storeid"
            String id = call.param("storeid") != null ? call.param("storeid") : call.require("storeId");
            JsonObject st = call.store.byId("stores", id);
            if (st == null) {
                throw new Server.Reply(-1, "门店不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("storeId", st.get("id").getAsString());
            out.addProperty("storeName", st.get("storeName").getAsString());
            out.addProperty("address", st.get("address").getAsString());
            out.addProperty("phone", st.getAsJsonArray("phones").size() > 0 ? st.getAsJsonArray("phones").get(0).getAsString() : "");
            out.addProperty("storeLat", st.get("storeLat").getAsString());
            out.addProperty("storeLng", st.get("storeLng").getAsString());
            JsonArray photos = new JsonArray();
            for (JsonElement b : st.getAsJsonArray("storeBannerShowRos")) {
                photos.add(b.getAsJsonObject().get("imgUrl").getAsString());
            }
            out.add("titlePhotoPath", photos);
            out.addProperty("score", st.get("score").getAsString());
            out.addProperty("storeDistance", distanceText(call, st));
            out.addProperty("orderNum", st.get("soldNum").getAsLong());
            out.addProperty("stowStatus", collectedBy(call, id) ? 1 : 0);
            out.add("lables", st.get("promotionTags"));
            JsonObject hours = business(st), status = new JsonObject();
            int open = hours.get("businessStatus").getAsInt();
            status.addProperty("operatingStatus", open);
            status.addProperty("operatingText", open == 1 ? "营业中" : "已打烊");
            status.addProperty("operatingTime", st.get("businessStart").getAsString() + "-" + st.get("businessEnd").getAsString());
            status.addProperty("openBusinessTime", st.get("businessStart").getAsString());
            out.add("operatingObject", status);
            out.addProperty("busStatus", open);
            JsonArray products = new JsonArray();
            for (JsonObject c : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(id))) {
                products.add(product(st, c));
            }
            out.add("products", products);
            return out;
        });
        s.route("store/promotions", call -> {
            // the store's offers, one service row each
            String id = call.param("storeid") != null ? call.param("storeid") : call.require("storeId");
            JsonObject st = call.store.byId("stores", id);
            JsonArray out = new JsonArray();
            for (JsonElement tag : st == null ? new JsonArray() : st.getAsJsonArray("promotionTags")) {
                JsonObject item = new JsonObject();
                item.addProperty("promotionName", tag.getAsString());
                JsonArray items = new JsonArray();
                items.add(item);
                JsonObject service = new JsonObject();
                service.addProperty("twofenleiName", tag.getAsString());
                service.add("twofenleis", items);
                out.add(service);
            }
            return out;
        });
        s.route("store/promotion/shops", call -> {
            // the older promotion page: the city's stores selling the promoted service category
            // (promotionId), each with that service at its price (fen), a page at a time
            String category = call.require("promotionId");
            JsonArray rows = new JsonArray();
            for (JsonObject st : nearby(call)) {
                JsonObject service = call.store.first("storeServices", r -> r.get("storeId").getAsString().equals(st.get("id").getAsString())
                        && r.get("firstCategoryId").getAsString().equals(category));
                if (service != null) {
                    rows.add(olderStoreRow(call, st, service, service.getAsJsonArray("skus").get(0).getAsJsonObject()));
                }
            }
            return page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 10));
        });
        s.route("store/service/stores", call -> {
            // the older store chooser: the stores of the city (or of one area, searchType 3) that sell
            // the service serverId or one of serverIdBatch (any service when neither is given),
            // each with that service, nearest first, a page at a time
            // (the old line's negative kind codes as wantedServices reads them); with no city chosen
            // (cityId 0), the city the request stands in
            java.util.Set<String> wanted = wantedServices(call, "serverIdBatch", "serverId");
            JsonObject area = "3".equals(call.param("searchType")) ? call.store.first("fw_areas", a -> a.get("areaId").getAsString().equals(call.param("areaId"))) : null;
            String city = cityStoodIn(call);
            JsonArray rows = new JsonArray();
            for (JsonObject st : nearby(call)) {
                if (area != null && !st.get("address").getAsString().contains(area.get("areaName").getAsString())
                        || city != null && !st.get("cityId").getAsString().equals(city)) {
                    continue;
                }
                for (JsonObject service : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(st.get("id").getAsString()))) {
                    JsonObject sku = service.getAsJsonArray("skus").get(0).getAsJsonObject();
                    if (wanted.isEmpty() || wanted.contains(sku.get("serviceId").getAsString())) {
                        rows.add(olderStoreRow(call, st, service, sku));
                        break;
                    }
                }
            }
            return page(rows, call.intParam("pageIndex", 1), call.intParam("pageSize", 10));
        });
        s.route("store/collect", call -> {
            // collect (isSelect 1) or uncollect (0) a store for the signed-in user
            String user = UserEndpoints.signedIn(call).get("id").getAsString();
            String id = store(call).get("id").getAsString();
            call.store.remove("storeCollections", r -> r.get("storeId").getAsString().equals(id) && r.get("userId").getAsString().equals(user));
            if (call.intParam("isSelect", 0) == 1) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", Long.parseLong(user));
                row.addProperty("storeId", Long.parseLong(id));
                call.store.add("storeCollections", row);
            }
            return true;
        });
        s.route("store/complaint/check", call -> {
            // a signed-in user may complain about a store once
            String user = UserEndpoints.signedIn(call).get("id").getAsString();
            String id = store(call).get("id").getAsString();
            return call.store.first("storeComplaints", r -> r.get("storeId").getAsString().equals(id)
                    && r.has("userId") && r.get("userId").getAsString().equals(user)) == null;
        });
        s.route("store/service/pop", call -> {
            // one service of a store: its description page and, as it has no offer, a plain sale
            String id = store(call).get("id").getAsString();
            String product = call.require("productId");
            for (JsonObject c : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(id))) {
                for (JsonElement e : c.getAsJsonArray("skus")) {
                    JsonObject sku = e.getAsJsonObject();
                    if (sku.get("serviceSkuId").getAsString().equals(product)) {
                        JsonObject out = new JsonObject();
                        out.addProperty("labelType", "");
                        out.addProperty("busStatus", business(store(call)).get("businessStatus").getAsInt());
                        out.addProperty("titile", sku.get("serviceSkuName").getAsString());
                        out.addProperty("categoryDesc", sku.get("desc").getAsString());
                        out.addProperty("htmlDetail", "<p>" + sku.get("serviceSkuName").getAsString() + "</p><p>" + sku.get("desc").getAsString() + "</p>");
                        out.add("availableTime", new JsonArray());
                        return out;
                    }
                }
            }
            throw new Server.Reply(-1, "服务不存在");
        });
        s.route("store/cards", call -> {
            // the cards the store sells, in the older page's form
            String id = store(call).get("id").getAsString();
            JsonArray cards = new JsonArray();
            for (JsonObject c : call.store.find("storeCards", r -> r.get("storeId").getAsString().equals(id))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.get("id").getAsLong());
                o.addProperty("name", c.get("cardName").getAsString());
                o.addProperty("origPrice", c.get("originalPrice").getAsLong());
                o.addProperty("salePrice", c.get("saleAmt").getAsLong());
                java.util.regex.Matcher days = java.util.regex.Pattern.compile("(\\d+)天").matcher(c.get("expirationTip").getAsString());
                o.addProperty("validDay", days.find() ? Integer.parseInt(days.group(1)) : 0);
                JsonObject service = new JsonObject();
                service.addProperty("storeServerName", c.get("summary").getAsString());
                service.addProperty("timesType", 1);
                JsonArray services = new JsonArray();
                services.add(service);
                o.add("serviceList", services);
                cards.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("resultList", cards);
            return out;
        });
        s.route("store/card/use", call -> {
            // a card of the signed-in user used at a store: the service's order, to be reviewed
            String user = UserEndpoints.signedIn(call).get("id").getAsString();
            String id = store(call).get("id").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("userId", user);
            row.addProperty("storeId", id);
            row.addProperty("itemId", call.require("itemId"));
            row.addProperty("cardId", call.require("cardId"));
            row.addProperty("cardExchangeId", call.require("cardExchangeId"));
            call.store.add("storeCardUses", row);
            JsonObject out = new JsonObject();
            out.addProperty("orderId", row.get("id").getAsLong());
            out.addProperty("orderNo", "C" + row.get("id").getAsLong());
            out.addProperty("orderType", "3");
            return out;
        });
        s.route("store/comments/page", call -> {
            // the older comment list: a page (page, num) of the store's reviews, newest first, sent without the envelope
            String id = store(call).get("id").getAsString();
            List<JsonObject> reviews = call.store.find("reviews", r -> r.get("bizType").getAsInt() == 1 && r.get("bizId").getAsString().equals(id));
            reviews.sort(Comparator.comparingLong((JsonObject r) -> r.get("id").getAsLong()).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject r : reviews) {
                JsonObject o = new JsonObject();
                o.addProperty("id", r.get("id").getAsLong());
                o.addProperty("username", r.get("nick").getAsString());
                o.addProperty("face", r.get("face").getAsString());
                o.addProperty("comment", r.get("content").getAsString());
                o.addProperty("commentTime", r.get("commentDate").getAsString());
                o.addProperty("score", r.get("score").getAsInt());
                rows.add(o);
            }
            JsonArray page = page(rows, Math.max(1, call.intParam("page", 1)), call.intParam("num", 10));
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(page).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.route("store/info", call -> {
            // the older store information page: name, address, score and the store's licence picture if it has one
            JsonObject st = store(call);
            JsonObject out = new JsonObject();
            out.addProperty("storeId", st.get("id").getAsString());
            out.addProperty("storeName", st.get("storeName").getAsString());
            out.addProperty("storeAddress", st.get("address").getAsString());
            out.addProperty("score", st.get("score").getAsString());
            out.addProperty("storeImg", st.has("certPicUrl") ? st.get("certPicUrl").getAsString() : "");
            return out;
        });
        s.route("store/old/detail", call -> {
            // the older store page's store (a list of one, as its answer reads): the store's rows,
            // its photos, its position, its review count and score
            JsonObject st = store(call);
            JsonObject o = oldBean(st, call);
            o.addProperty("storeTel", st.getAsJsonArray("phones").size() > 0 ? st.getAsJsonArray("phones").get(0).getAsString() : "");
            o.addProperty("officeTime", st.get("businessStart").getAsString() + "-" + st.get("businessEnd").getAsString());
            o.addProperty("buyCount", st.get("soldNum").getAsLong());
            o.addProperty("showDetail", true);
            o.addProperty("serverPriceUrl", "http://" + call.headers.getOrDefault("host", "127.0.0.1:8808")
                    + "/store/old/priceRule?storeId=" + st.get("id").getAsString());
            JsonArray photos = new JsonArray();
            for (JsonElement b : st.getAsJsonArray("storeBannerShowRos")) {
                photos.add(b.getAsJsonObject().get("imgUrl").getAsString());
            }
            o.add("detailPhotoPath", photos);
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        });
        s.route("store/old/priceRule", call -> {
            // the page the older store page links as its services' price standards: each service at its price
            String id = store(call).get("id").getAsString();
            StringBuilder html = new StringBuilder("<html><body><h3>服务及费用标准说明</h3>");
            for (JsonObject c : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(id))) {
                for (JsonElement e : c.getAsJsonArray("skus")) {
                    JsonObject sku = e.getAsJsonObject();
                    html.append("<p>").append(sku.get("serviceSkuName").getAsString()).append(String.format(Locale.ROOT, "：%.2f元", sku.get("servicePromotionAmt").getAsLong() / 100.0)).append("</p>");
                }
            }
            return new Server.RawAnswer("text/html;charset=utf-8", html.append("</body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.route("store/old/services", call -> {
            // the older store page's services by category: each category (serviceId) with a row per
            // SKU (its fatherId the category), each row selling that SKU (prices in cents); isBuy
            // when the signed-in user has an order of one of the category's SKUs at this store
            JsonObject st = store(call);
            String id = st.get("id").getAsString();
            java.util.Set<String> boughtSkus = new java.util.HashSet<>();
            try {
                String user = UserEndpoints.signedIn(call).get("id").getAsString();
                for (JsonObject o : call.store.find("orders", o -> user.equals(UserEndpoints.str(o, "userId")) && id.equals(UserEndpoints.str(o, "storeId")))) {
                    for (JsonElement g : o.getAsJsonArray("orderGroupList")) {
                        for (JsonElement item : g.getAsJsonObject().getAsJsonArray("entityList")) {
                            boughtSkus.add(UserEndpoints.str(item.getAsJsonObject(), "goodsId"));
                        }
                    }
                }
            } catch (Server.Reply notSignedIn) {
                // nobody signed in: nothing bought
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(id))) {
                boolean bought = false;
                JsonArray services = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("skus")) {
                    JsonObject sku = e.getAsJsonObject();
                    bought |= boughtSkus.contains(sku.get("serviceSkuId").getAsString());
                    JsonObject item = new JsonObject();
                    item.addProperty("id", sku.get("serviceSkuId").getAsInt());
                    item.addProperty("serverId", sku.get("serviceId").getAsInt());
                    item.addProperty("storeId", st.get("id").getAsInt());
                    item.addProperty("name", sku.get("serviceSkuName").getAsString());
                    item.addProperty("offPrice", sku.get("servicePromotionAmt").getAsLong());
                    item.addProperty("origPrice", c.get("servicePromotionAmt").getAsLong());
                    JsonArray items = new JsonArray();
                    items.add(item);
                    JsonObject service = new JsonObject();
                    service.addProperty("twofenleiName", sku.get("serviceSkuName").getAsString());
                    service.addProperty("twofenleiId", sku.get("serviceSkuId").getAsInt());
                    service.addProperty("fatherId", c.get("firstCategoryId").getAsInt());
                    service.add("twofenleis", items);
                    services.add(service);
                }
                JsonObject category = new JsonObject();
                category.addProperty("serviceId", c.get("firstCategoryId").getAsInt());
                category.addProperty("serviceName", c.get("simpleCategoryName").getAsString());
                category.addProperty("isBuy", bought);
                category.add("services", services);
                out.add(category);
            }
            return out;
        });
        s.route("store/comments", call -> {
            String id = store(call).get("id").getAsString();
            return call.store.find("storeComments", r -> r.get("storeId").getAsString().equals(id));
        });
    }

    /** Whether the signed-in user (if any) collected the store. */
    private static boolean collectedBy(Server.Call call, String storeId) {
        try {
            String user = UserEndpoints.signedIn(call).get("id").getAsString();
            return call.store.first("storeCollections",
                    r -> r.get("storeId").getAsString().equals(storeId) && r.get("userId").getAsString().equals(user)) != null;
        } catch (Server.Reply notSignedIn) {
            return false;
        }
    }

    /** A service category of a store in the older detail page's form: a product with one service per SKU. */
    private static JsonObject product(JsonObject st, JsonObject category) {
        String code = category.get("firstCategoryCode").getAsString();
        // the category's shortcut: 2 maintenance, 3 tyres, 6 paint (the row's button), else none
        int button = "MAINTAIN".equals(code) ? 2 : "TIRE".equals(code) ? 3 : "PAINT".equals(code) ? 6 : 0;
        JsonObject p = new JsonObject();
        p.addProperty("serviceId", code);
        p.addProperty("serviceName", category.get("simpleCategoryName").getAsString());
        p.addProperty("buttonEventValue", button);
        p.addProperty("showButton", button != 0);
        p.addProperty("freeDetection", st.has("freeDetection") && st.get("freeDetection").getAsBoolean());
        JsonArray services = new JsonArray();
        for (JsonElement e : category.getAsJsonArray("skus")) {
            JsonObject sku = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("firstCategoryId", category.get("firstCategoryId").getAsString());
            item.addProperty("firstCategoryName", category.get("simpleCategoryName").getAsString());
            item.addProperty("secondCategoryId", sku.get("serviceId").getAsString());
            item.addProperty("secondCategoryCode", code);
            item.addProperty("newSecondCategoryCode", code);
            item.addProperty("secondCategoryName", sku.get("serviceSkuName").getAsString());
            item.addProperty("productID", sku.get("serviceSkuId").getAsString());
            item.addProperty("promomtionID", "");
            item.addProperty("sale", true);
            item.addProperty("labelTypeInt", 0);
            item.addProperty("originPriceCent", sku.get("servicePromotionAmt").getAsString());
            item.addProperty("discountPriceCent", sku.get("servicePromotionAmt").getAsString());
            item.addProperty("categoryDesc", sku.get("desc").getAsString());
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject service = new JsonObject();
            service.addProperty("twofenleiName", sku.get("serviceSkuName").getAsString());
            service.addProperty("twofenleiId", sku.get("serviceSkuId").getAsString());
            service.addProperty("hasFreeDetection", p.get("freeDetection").getAsBoolean() && button == 2);
            service.add("twofenleis", items);
            services.add(service);
        }
        p.add("services", services);
        return p;
    }

    /** A row of the older store lists (store.data.model.StoreBean): the store and one of its services, prices in fen (ServerStoreBean's unit, as the order page reads it). */
    private static JsonObject olderStoreRow(Server.Call call, JsonObject st, JsonObject service, JsonObject sku) {
        JsonObject row = new JsonObject();
        row.addProperty("storeId", st.get("id").getAsLong());
        row.addProperty("storeName", st.get("storeName").getAsString());
        row.addProperty("storeAdd", st.get("address").getAsString());
        row.addProperty("imgUrl", st.getAsJsonArray("storeBannerShowRos").size() > 0
                ? st.getAsJsonArray("storeBannerShowRos").get(0).getAsJsonObject().get("imgUrl").getAsString() : "");
        row.addProperty("distance", distanceText(call, st));
        row.addProperty("busStatus", business(st).get("businessStatus").getAsInt());
        row.addProperty("average", st.get("score").getAsFloat());
        row.addProperty("commentCount", call.store.find("reviews", r -> r.get("bizType").getAsInt() == 1 && r.get("bizId").getAsString().equals(st.get("id").getAsString())).size());
        row.addProperty("buyCount", st.get("soldNum").getAsLong());
        row.addProperty("latitude", st.get("storeLat").getAsDouble());
        row.addProperty("longitude", st.get("storeLng").getAsDouble());
        JsonObject item = new JsonObject();
        item.addProperty("id", sku.get("serviceSkuId").getAsInt());
        item.addProperty("serverId", sku.get("serviceId").getAsInt());
        item.addProperty("storeId", st.get("id").getAsInt());
        item.addProperty("name", sku.get("serviceSkuName").getAsString());
        item.addProperty("offPrice", sku.get("servicePromotionAmt").getAsLong());
        item.addProperty("sprice", sku.get("servicePromotionAmt").getAsLong()); // the price the service page totals without a promotion
        item.addProperty("origPrice", service.get("servicePromotionAmt").getAsLong());
        JsonArray services = new JsonArray();
        services.add(item);
        row.add("serviceList", services);
        return row;
    }

    /**
     * The services a request names under these keys (ids, comma-separated). The old line's negative
     * kind codes (serverdId -4: tyre fitting, -15..-18: the wash lists) name the services of the
     * category whose oldKind (storeGoodTypes, comma-separated) lists them; one no category names
     * matches no store. 0 and -2 (the older store list's default) ask for none: any store.
     */
    static java.util.Set<String> wantedServices(Server.Call call, String... keys) {
        java.util.Set<String> wanted = new java.util.HashSet<>();
        for (String key : keys) {
            for (String id : String.valueOf(call.param(key)).split(",")) {
                id = id.trim();
                if (id.matches("[1-9][0-9]*")) {
                    wanted.add(id);
                } else if (id.matches("-[1-9][0-9]*") && !id.equals("-2")) {
                    String kind = id;
                    wanted.add(kind);
                    JsonObject type = call.store.first("storeGoodTypes", t -> t.has("oldKind") && ("," + t.get("oldKind").getAsString() + ",").contains("," + kind + ","));
                    for (JsonObject service : type == null ? new ArrayList<JsonObject>()
                            : call.store.find("storeServices", r -> r.get("firstCategoryCode").getAsString().equals(type.get("categoryCode").getAsString()))) {
                        for (JsonElement sku : service.getAsJsonArray("skus")) {
                            wanted.add(sku.getAsJsonObject().get("serviceId").getAsString());
                        }
                    }
                }
            }
        }
        return wanted;
    }

    /**
     * Where a request chose no city (cityId and areaId absent or 0) but says where it stands
     * (latitude/longitude or lat/lng): the id of the seed's city nearest to it; else null.
     */
    static String cityStoodIn(Server.Call call) {
        String chosen = call.param("cityId") != null ? call.param("cityId") : call.param("areaId");
        double[] me = location(call);
        if (chosen != null && !chosen.isEmpty() && !chosen.equals("0") || me[0] == 0 && me[1] == 0) {
            return null;
        }
        JsonObject best = null;
        for (JsonObject c : call.store.table("guideCities")) {
            if (best == null || distanceKm(me[0], me[1], c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble())
                    < distanceKm(me[0], me[1], best.get("latitude").getAsDouble(), best.get("longitude").getAsDouble())) {
                best = c;
            }
        }
        return best == null ? null : best.get("id").getAsString();
    }

    /** The city a search looks in: the chosen one (areaId, the city's id or area code), else the one it stands in. */
    private static String searchCity(Server.Call call) {
        String chosen = call.param("areaId");
        return chosen == null || chosen.isEmpty() || chosen.equals("0") ? cityStoodIn(call) : cityId(call.store, chosen);
    }

    /** The store's named value marking a message read by that reader. */
    private static String readMark(String reader, JsonObject message) {
        return "messageRead:" + reader + ":" + message.get("msgId").getAsString();
    }

    private static JsonObject store(Server.Call call) throws Server.Reply {
        JsonObject st = call.store.byId("stores", call.require("storeId"));
        if (st == null) {
            throw new Server.Reply(-1, "门店不存在");
        }
        return st;
    }

    /**
     * The seed's id of a city (a guideCities id, as stores and cards carry it), asked by that id or by the city's
     * area code (guideCities' areaNo, the letter list's areaId as the chooser saves it); else what was asked.
     */
    static String cityId(Store store, String asked) {
        JsonObject city = asked == null ? null : store.first("guideCities", r -> r.get("areaNo").getAsString().equals(asked));
        return city == null || store.byId("guideCities", asked) != null ? asked : city.get("id").getAsString();
    }

    /**
     * The stores of the request's city (areaCode/cityId; when absent or 0, the city it stands in, else all), or of one district (areaType 3,
     * areaCode or areaId the district's areaId as area/list gives it), in a category, nearest first.
     */
    private static List<JsonObject> nearby(Server.Call call) {
        boolean district = "3".equals(call.param("areaType"));
        String districtId = call.param("areaCode") != null ? call.param("areaCode") : call.param("areaId");
        String city = district ? null : cityId(call.store, call.param("areaCode") != null ? call.param("areaCode") : call.param("cityId"));
        city = district || city != null && !city.isEmpty() && !city.equals("0") ? city : cityStoodIn(call); // no city chosen: the one it stands in
        String codes = call.param("categoryCodes");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject st : call.store.table("stores")) {
            if (city != null && !city.isEmpty() && !city.equals("0") && !st.get("cityId").getAsString().equals(city)
                    || district && !st.get("districtId").getAsString().equals(districtId)) {
                continue;
            }
            if (codes != null && !codes.isEmpty()) {
                boolean any = false;
                for (String c : codes.split(",")) {
                    any |= categoriesOf(st).contains(c.trim());
                }
                if (!any) {
                    continue;
                }
            }
            rows.add(st);
        }
        double[] me = location(call);
        rows.sort(Comparator.comparingDouble(st -> distanceKm(me[0], me[1], st.get("storeLat").getAsDouble(), st.get("storeLng").getAsDouble())));
        return rows;
    }

    private static JsonObject storePage(Server.Call call, int page, int size) {
        List<JsonObject> rows = nearby(call);
        if ("2".equals(call.param("sortType"))) { // 好评优先: the best scored first (0/1 default or distance: nearest first)
            rows.sort(Comparator.comparingDouble((JsonObject st) -> st.get("score").getAsDouble()).reversed());
        }
        int from = Math.min(rows.size(), (Math.max(1, page) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject st : rows.subList(from, Math.min(rows.size(), from + size))) {
            list.add(listItem(st, call));
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageNo", page);
        out.addProperty("pageSize", size);
        out.addProperty("totalSize", rows.size());
        out.add("resultList", list);
        return out;
    }

    private static JsonObject listItem(JsonObject st, Server.Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("id", st.get("id").getAsString());
        o.addProperty("storeName", st.get("storeName").getAsString());
        o.addProperty("address", st.get("address").getAsString());
        o.addProperty("score", st.get("score").getAsDouble());
        o.addProperty("soldNum", st.get("soldNum").getAsInt());
        o.addProperty("storeLat", st.get("storeLat").getAsDouble());
        o.addProperty("storeLng", st.get("storeLng").getAsDouble());
        o.addProperty("storeDistance", distanceText(call, st));
        o.add("promotionTags", st.get("promotionTags"));
        o.add("storeBannerShowRos", st.get("storeBannerShowRos"));
        o.add("storeBusinessRo", business(st));
        return o;
    }

    /** Whether the store offers a service whose category or item name holds the word. */
    private static boolean offers(Store store, JsonObject st, String word) {
        for (JsonObject sv : store.find("storeServices", sv -> sv.get("storeId").getAsString().equals(st.get("id").getAsString()))) {
            if (sv.get("simpleCategoryName").getAsString().contains(word)) {
                return true;
            }
            for (JsonElement sku : sv.getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("serviceSkuName").getAsString().contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The store's hours and whether it is open now (1) or closed for the day (0), on the stores' clock. */
    private static JsonObject business(JsonObject st) {
        String start = st.get("businessStart").getAsString();
        String end = st.get("businessEnd").getAsString();
        String now = LocalTime.now(ZoneId.of("Asia/Shanghai")).toString().substring(0, 5);
        JsonObject o = new JsonObject();
        o.addProperty("businessStart", start);
        o.addProperty("businessEnd", end);
        o.addProperty("businessStatus", now.compareTo(start) >= 0 && now.compareTo(end) < 0 ? 1 : 0);
        return o;
    }

    private static JsonObject oldBean(JsonObject st, Server.Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("storeId", st.get("id").getAsLong());
        o.addProperty("storeName", st.get("storeName").getAsString());
        o.addProperty("storeAddress", st.get("address").getAsString());
        o.addProperty("latitude", st.get("storeLat").getAsDouble());
        o.addProperty("longitude", st.get("storeLng").getAsDouble());
        o.addProperty("score", st.get("score").getAsDouble());
        o.addProperty("orderNum", st.get("soldNum").getAsLong()); // StoreBean_V2's buyers (人购买), as the card-store, collection and store-list rows show them
        o.addProperty("storeDistance", distanceText(call, st));
        o.addProperty("freeDetection", st.has("freeDetection") && st.get("freeDetection").getAsBoolean()); // StoreBean_V2's flag: the order page then asks order/freeDetection
        // the older store.data.model.StoreBean's keys (the old line's wash-car and near-store lists)
        o.addProperty("storeAdd", st.get("address").getAsString());
        o.addProperty("distance", distanceText(call, st));
        o.addProperty("average", st.get("score").getAsFloat());
        o.addProperty("busStatus", business(st).get("businessStatus").getAsInt());
        o.addProperty("commentCount", call.store.find("reviews", r -> r.get("bizType").getAsInt() == 1 && r.get("bizId").getAsString().equals(st.get("id").getAsString())).size());
        o.addProperty("buyCount", st.get("soldNum").getAsLong());
        return o;
    }

    private static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static List<String> categoriesOf(JsonObject st) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : st.getAsJsonArray("categories")) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** The request's position (latitude/longitude, lat/lng, or the map's userLat/userLng); 0,0 when it sends none. */
    private static double[] location(Server.Call call) {
        String lat = call.param("latitude") != null ? call.param("latitude") : call.param("lat") != null ? call.param("lat") : call.param("userLat");
        String lng = call.param("longitude") != null ? call.param("longitude") : call.param("lng") != null ? call.param("lng") : call.param("userLng");
        return new double[]{lat == null ? 0 : number(lat), lng == null ? 0 : number(lng)};
    }

    private static String distanceText(Server.Call call, JsonObject st) {
        double[] me = location(call);
        if (me[0] == 0 && me[1] == 0) {
            return "";
        }
        double km = distanceKm(me[0], me[1], st.get("storeLat").getAsDouble(), st.get("storeLng").getAsDouble());
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
