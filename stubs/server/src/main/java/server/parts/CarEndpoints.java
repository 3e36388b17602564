/*
 * Stand-in server endpoints of the car and maintenance part: car model categories (brand -> series ->
 * displacement -> year -> sale model -> engine), the user's cars (list, detail, default, save, delete),
 * the maintenance plan computed from the car's mileage and age, goods per item, red bags, the
 * maintenance schedule, history records (add, edit, delete), accessory specs and the car report.
 * Seeds: car_categories, car_vins, maintenance_dicts, maintenance_goods, maintenance_items, maintenance_redbags,
 * illegal_records, illegal_cities.
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.Server;
import server.Store;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CarEndpoints implements Server.Part {

    static final String CATS = "car_categories";
    static final String CARS = "userCars";
    static final int MAX_CARS = 5;
    /** The maintenance promotion (its goods at this share of their price). */
    static final long PROMOTION_ID = 1;
    static final double PROMOTION_DISCOUNT = 0.9;

    @Override
    public void register(Server s) {
        // ---- car model categories ----
        // the picker lists the root answer as its brand list and shows the "all" answer as its hot-brand header
        s.route("car/category/root", c -> byType(c.store, 1, 0));
        s.route("car/category/all", c -> hotBrands(c.store));
        s.route("car/category/children", c -> {
            long parent = num(c.require("parentId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : c.store.find(CATS, r -> r.get("parentId").getAsLong() == parent)) {
                out.add(category(c.store, r));
            }
            return out;
        });
        s.route("car/category/new", c -> newCategories(c.store, num(c.require("vehicleTypeId"))));
        s.route("car/category/search", c -> {
            String kw = c.param("keyword") == null ? "" : c.param("keyword").trim();
            List<JsonObject> out = new ArrayList<>();
            if (kw.isEmpty()) {
                return out;
            }
            for (JsonObject r : c.store.find(CATS, r -> r.get("carCategoryType").getAsInt() == 2)) {
                JsonObject brand = c.store.byId(CATS, r.get("parentId").getAsString());
                String full = (brand == null ? "" : str(brand, "carCategoryName")) + str(r, "carCategoryName");
                if (full.toLowerCase().contains(kw.toLowerCase())) {
                    out.add(category(c.store, r));
                }
            }
            return out;
        });
        s.route("car/category/saleTags", c -> {
            JsonObject sale = c.store.byId(CATS, c.require("saleId"));
            if (sale == null) {
                throw new Server.Reply(-1, "车型不存在");
            }
            // the sale model's engine models (the level pages pick the engine from these names)
            JsonArray engines = new JsonArray();
            for (JsonObject e : c.store.find(CATS, r -> r.get("parentId").getAsLong() == sale.get("id").getAsLong())) {
                engines.add(str(e, "carCategoryName"));
            }
            return engines;
        });
        s.route("car/category/series", c -> {
            // the older series page reads the list itself, without the envelope, under the old bean's keys
            String brandId = c.require("parentId");
            JsonObject brand = c.store.byId(CATS, brandId);
            JsonArray out = new JsonArray();
            for (JsonObject r : c.store.find(CATS, r -> r.get("parentId").getAsString().equals(brandId))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", r.get("id").getAsLong());
                row.addProperty("cname", str(r, "carCategoryName"));
                row.addProperty("pid", r.get("parentId").getAsLong());
                row.addProperty("bz", str(r, "manufacturer"));
                row.addProperty("pn", brand == null ? "" : str(brand, "carCategoryName"));
                row.addProperty("plogo", brand == null ? "" : str(brand, "logoImg"));
                out.add(row);
            }
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(out).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        s.route("car/category/byVin", c -> {
            String vin = c.require("vinCode").trim().toUpperCase();
            if (vin.length() != 17) {
                throw new Server.Reply(-1, "车架号应为17位");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : c.store.table("car_vins")) {
                if (vin.startsWith(str(v, "vinPrefix"))) {
                    out.add(carRos(c.store, v.get("saleModelId").getAsLong()));
                }
            }
            return out;
        });

        // ---- the user's cars ----
        s.route("car/user/list", c -> userCars(c));
        s.route("car/user/detail", c -> {
            JsonObject car = ownCar(c, c.require("userCarId"));
            return carView(c.store, car);
        });
        s.route("car/user/default", c -> {
            List<JsonObject> cars = userCars(c);
            for (JsonObject car : cars) {
                if (car.get("isDefault").getAsInt() == 1) {
                    return car;
                }
            }
            return cars.isEmpty() ? null : cars.get(0);
        });
        s.route("car/user/save", c -> saveCar(c));
        s.route("car/user/delete", c -> {
            JsonObject car = ownCar(c, c.require("userCarId"));
            c.store.remove(CARS, r -> r == car);
            if (car.get("isDefault").getAsInt() == 1) {
                List<JsonObject> rest = c.store.find(CARS, r -> str(r, "userId").equals(uid(c)));
                if (!rest.isEmpty()) {
                    rest.get(0).addProperty("isDefault", 1);
                }
            }
            return null;
        });
        // the older car page's traffic-restriction reminder switch (both paths): the car keeps it as limitReminding
        for (String path : new String[]{"car/remind/traffic", "car/remind/limit"}) {
            s.route(path, c -> {
                JsonObject car = ownCar(c, c.require("userCarId"));
                car.addProperty("limitReminding", "1".equals(c.param("open")) ? 1 : 0);
                return null;
            });
        }
        s.route("car/user/info", c -> {
            // the car's tip has been seen: it is not shown again
            JsonObject car = ownCar(c, c.require("carId"));
            car.addProperty("carTIps", "");
            car.addProperty("tipsRead", true);
            return null;
        });
        s.route("car/user/resultList", c -> {
            List<Object> out = new ArrayList<>();
            for (String id : ids(c.param("carIdList"))) {
                JsonObject car = c.store.first(CARS, r -> r.get("carId").getAsString().equals(id) && str(r, "userId").equals(uid(c)));
                if (car != null) {
                    Map<String, Object> rn = new LinkedHashMap<>();
                    rn.put("carId", car.get("carId").getAsLong());
                    rn.put("isNew", car.has("tipsRead") ? 0 : 1);
                    out.add(rn);
                }
            }
            return out;
        });
        s.route("car/washAdvert", c -> {
            Map<String, Object> w = new LinkedHashMap<>();
            int month = LocalDate.now().getMonthValue();
            boolean rainy = month >= 5 && month <= 7;
            w.put("washIndex", rainy ? "不宜" : "适宜");
            w.put("washIndexDetail", rainy ? "近期多雨，洗车后易再次弄脏" : "未来几天天气晴好，适合洗车");
            w.put("weather", rainy ? "小雨" : "晴");
            w.put("highestTemp", "26");
            w.put("lowestTemp", "18");
            w.put("weatherImg", "");
            w.put("lowestWashPrice", 25);
            w.put("moreUrl", "");
            w.put("moreDesc", "更多洗车门店");
            return w;
        });
        s.route("car/spec", c -> carSpecs(c.store, num(c.require("carId")), c.param("carEngineModel")));
        s.route("car/status", c -> carStatus(c));

        s.route("illegal/query", c -> illegalOutline(c));
        // the older violation service's cars of the user (its own list: plate, type, city, the details a city asks for)
        s.route("violation/carInfo", c -> {
            String user = uid(c);
            return c.store.find("violationCars", r -> str(r, "userId").equals(user));
        });
        s.route("violation/car/add", c -> {
            JsonObject car = new JsonObject();
            car.addProperty("id", c.store.nextId());
            car.addProperty("userId", uid(c));
            car.addProperty("status", 0);
            violationCar(c, car);
            c.store.add("violationCars", car);
            return car;
        });
        s.route("violation/car/edit", c -> {
            String user = uid(c);
            String id = c.require("id");
            JsonObject car = c.store.first("violationCars", r -> str(r, "userId").equals(user) && str(r, "id").equals(id));
            if (car == null) {
                throw new Server.Reply(-1, "车辆不存在");
            }
            violationCar(c, car);
            return car;
        });

        // the older violation pages' query of a plate (carno): the untreated records and their totals, in yuan
        s.route("violation/query", c -> {
            String plate = c.require("carno").trim().toUpperCase();
            List<JsonObject> records = c.store.find("illegal_records", r -> plate.equals(str(r, "vehicle")));
            records.sort(Comparator.comparing((JsonObject r) -> str(r, "date")).reversed());
            int num = 0;
            long fine = 0;
            int score = 0;
            JsonArray data = new JsonArray();
            for (JsonObject r : records) {
                JsonObject o = new JsonObject();
                o.addProperty("date", str(r, "date"));
                o.addProperty("address", str(r, "address"));
                o.addProperty("detail", str(r, "detail"));
                o.addProperty("money", String.valueOf(r.get("fine").getAsLong() / 100));
                o.addProperty("point", String.valueOf(r.get("score").getAsInt()));
                o.addProperty("handled", r.get("handled").getAsInt());
                data.add(o);
                if (r.get("handled").getAsInt() == 0) {
                    num++;
                    fine += r.get("fine").getAsLong();
                    score += r.get("score").getAsInt();
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total_num", num);
            out.put("total_money", fine / 100);
            out.put("total_score", score);
            out.put("state", 0);
            out.put("data", data);
            return out;
        });

        s.route("illegal/rule", c -> {
            // the cities the violation query covers (seed illegal_cities), with the plate prefix of each
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("remind", "最多可选择3个查询城市");
            out.put("timeStamp", c.store.table("illegal_cities").size());
            out.put("citys", c.store.table("illegal_cities"));
            return out;
        });

        // ---- maintenance ----
        s.route("maintenance/dictList", c -> dictList(c));
        s.route("maintenance/list", c -> {
            JsonObject car = categoryCar(c.store, num(c.require("carId")));
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids(c.require("upCategoryIds"))) {
                JsonObject dict = c.store.first("maintenance_dicts", r -> str(r, "upCategoryId").equals(id));
                if (dict != null) {
                    out.add(maintenance(c.store, dict, car, c.param("carAttrs"), c.intParam("itemId", 0), false));
                }
            }
            return out;
        });
        s.route("maintenance/item", c -> {
            JsonObject car = categoryCar(c.store, num(c.require("carId")));
            String up = c.require("upCategoryId");
            JsonObject dict = c.store.first("maintenance_dicts", r -> str(r, "upCategoryId").equals(up));
            if (dict == null) {
                throw new Server.Reply(-1, "保养项目不存在");
            }
            return maintenance(c.store, dict, car, c.param("carAttrs"), c.intParam("itemId", 0), "true".equals(c.param("isReturn1L")));
        });
        s.route("maintenance/goods", c -> {
            String itemId = c.require("itemId");
            JsonObject g = c.store.first("maintenance_goods", r -> str(r, "itemId").equals(itemId));
            if (g == null) {
                throw new Server.Reply(-1, "商品不存在");
            }
            if (g.get("oilSpec").getAsInt() > 1) {
                // an oil bottle of several litres: its 1-litre top-up of the same brand
                JsonObject one = c.store.first("maintenance_goods", r -> r.get("oilSpec").getAsInt() == 1
                        && r.get("brandId").getAsLong() == g.get("brandId").getAsLong()
                        && r.get("upCategoryId").getAsLong() == g.get("upCategoryId").getAsLong());
                if (one == null) {
                    throw new Server.Reply(-1, "该机油暂无1L装");
                }
                return goods(one);
            }
            return goods(g);
        });
        s.route("maintenance/otherGoods", c -> {
            String up = c.require("upCategoryId");
            String current = c.param("itemId");
            String brand = c.param("brandId");
            int page = Math.max(1, c.intParam("page", 1));
            int size = Math.max(1, c.intParam("pageSize", 10));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : c.store.find("maintenance_goods", r -> str(r, "upCategoryId").equals(up))) {
                if (str(g, "itemId").equals(current)) {
                    continue;
                }
                if (brand != null && !brand.isEmpty() && !str(g, "brandId").equals(brand)) {
                    continue;
                }
                all.add(goods(g));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("serverId", 0);
            out.put("total", all.size());
            int from = Math.min(all.size(), (page - 1) * size);
            out.put("goodsROs", all.subList(from, Math.min(all.size(), from + size)));
            return out;
        });
        s.route("maintenance/brandList", c -> {
            String item = c.require("itemId");
            JsonObject g = c.store.first("maintenance_goods", r -> str(r, "itemId").equals(item));
            String up = g == null ? "" : str(g, "upCategoryId");
            Map<String, Object> brands = new LinkedHashMap<>();
            for (JsonObject r : c.store.find("maintenance_goods", r -> str(r, "upCategoryId").equals(up))) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("brandId", r.get("brandId").getAsInt());
                b.put("brandName", str(r, "brandName"));
                brands.put(str(r, "brandId"), b);
            }
            return new ArrayList<>(brands.values());
        });
        s.route("maintenance/redBag/list", c -> {
            if (c.param("itemId") != null) {
                // RED_BAG_LIST is one constant for both callers: the goods detail asks with an itemId
                return GoodsEndpoints.redBags(c);
            }
            JsonObject bag = c.store.table("maintenance_redbags").isEmpty() ? null : c.store.table("maintenance_redbags").get(0);
            if (bag == null) {
                return null;
            }
            String user = uid(c);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("giftEntryId", str(bag, "giftEntryId"));
            out.put("giftRedbagName", str(bag, "giftRedbagName"));
            JsonArray gifts = new JsonArray();
            boolean all = true;
            for (JsonElement e : bag.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                boolean got = received(c.store, user, str(g, "id"));
                all &= got;
                g.addProperty("showStatus", got ? 1 : 0);
                g.addProperty("btnStatusDesc", got ? "已领取" : "领取");
                gifts.add(g);
            }
            out.put("redBagProROs", gifts);
            out.put("hasReceived", all);
            return out;
        });
        s.route("maintenance/redBag/gift", c -> {
            String id = c.require("redbagId");
            String user = uid(c);
            if ("guest".equals(user)) {
                throw new Server.Reply(-10001, "请先登录");
            }
            JsonObject gift = null;
            for (JsonObject bag : c.store.table("maintenance_redbags")) {
                for (JsonElement e : bag.getAsJsonArray("gifts")) {
                    if (str(e.getAsJsonObject(), "id").equals(id)) {
                        gift = e.getAsJsonObject().deepCopy();
                    }
                }
            }
            if (gift == null) {
                throw new Server.Reply(-1, "红包不存在");
            }
            if (received(c.store, user, id)) {
                throw new Server.Reply(-2, "已领取过该红包");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", user);
            rec.addProperty("redbagId", id);
            c.store.add("maintenance_redbag_received", rec);
            gift.addProperty("showStatus", 1);
            gift.addProperty("btnStatusDesc", "已领取");
            return gift;
        });
        s.route("maintenance/periodFlags", c -> periodFlags(c.store, c.intParam("periodNum", 6)));
        s.route("maintenance/history/items", c -> c.store.table("maintenance_items"));
        s.route("maintenance/history/records", c -> {
            String car = c.require("userCarId");
            List<JsonObject> out = c.store.find("maintenance_records", r -> str(r, "userCarId").equals(car) && str(r, "userId").equals(uid(c)));
            out.sort(Comparator.comparing((JsonObject r) -> str(r, "tradeTime")).reversed());
            return out;
        });
        s.route("maintenance/history/next", c -> nextMaintenance(c));
        s.route("maintenance/history/submit", c -> submitRecord(c));

        // ---- the older maintenance (baoyang) pages: items, their goods, promotions and packages, prices in yuan ----
        s.route("baoyang/packages", c -> {
            long mileage = c.param("userUpkeepMileage") == null || c.param("userUpkeepMileage").isEmpty() ? 0 : num(c.param("userUpkeepMileage"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject d : c.store.table("maintenance_dicts")) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("ditcId", d.get("upCategoryId").getAsInt());
                p.put("ditcName", str(d, "categoryName"));
                p.put("desc", str(d, "desc"));
                long interval = d.get("intervalKm").getAsLong();
                p.put("isSelected", (mileage == 0 ? interval <= 5000 : mileage >= interval) ? 1 : 0);
                out.add(p);
            }
            return out;
        });
        s.route("baoyang/list", c -> {
            List<String> wanted = ids(c.param("ditcIds") == null ? "" : c.param("ditcIds").replace('_', ','));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : c.store.table("maintenance_dicts")) {
                String up = str(d, "upCategoryId");
                if (!wanted.isEmpty() && !wanted.contains(up)) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("ditcId", d.get("upCategoryId").getAsLong());
                item.addProperty("byDitcId", d.get("upCategoryId").getAsLong());
                item.addProperty("categoryName", str(d, "categoryName"));
                item.addProperty("desc", str(d, "ruleDesc"));
                item.addProperty("recommend", true);
                item.addProperty("show", true);
                JsonArray goods = new JsonArray();
                JsonObject first = c.store.first("maintenance_goods", r -> str(r, "upCategoryId").equals(up));
                if (first != null) {
                    goods.add(baoyangGoods(first));
                }
                item.add("list", goods);
                out.add(item);
            }
            return out;
        });
        // one promotion and two packages made of the first goods of the small (1, 2) and the full (1-4) maintenance
        s.route("baoyang/preferential", c -> {
            JsonObject p = baoyangPackage(c.store, "小保养优惠套餐", "1,2", PROMOTION_DISCOUNT);
            JsonObject out = new JsonObject();
            out.addProperty("promotionId", PROMOTION_ID);
            out.addProperty("promotionName", str(p, "packageName"));
            out.addProperty("packageId", 1);
            out.addProperty("matchLevel", 1);
            out.addProperty("desc", "机油+机油滤清器九折");
            out.addProperty("promotionGoodsOriginalPrice", p.get("originalTotalPrice").getAsDouble());
            out.addProperty("promotionGoodsSalePrice", p.get("priceTotal").getAsDouble());
            out.add("promotionGoodsList", p.get("list"));
            return Arrays.asList(out);
        });
        s.route("baoyang/taocan", c -> Arrays.asList(baoyangPackage(c.store, "小保养套餐", "1,2", 0.95), baoyangPackage(c.store, "大保养套餐", "1,2,3,4", 0.9)));
        s.route("baoyang/otherGoods", c -> {
            String id = c.require("goodsId");
            JsonObject g = c.store.first("maintenance_goods", r -> str(r, "itemId").equals(id));
            String up = g == null ? "" : str(g, "upCategoryId");
            String brand = c.param("brandId");
            int page = Math.max(1, c.intParam("page", 1));
            int size = Math.max(1, c.intParam("pageSize", 10));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : c.store.find("maintenance_goods", r -> str(r, "upCategoryId").equals(up) && !str(r, "itemId").equals(id))) {
                if (brand == null || brand.isEmpty() || str(r, "brandId").equals(brand)) {
                    all.add(baoyangGoods(r));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", all.size());
            int from = Math.min(all.size(), (page - 1) * size);
            out.put("goodsRos", all.subList(from, Math.min(all.size(), from + size)));
            return out;
        });
        s.route("baoyang/goodsDetail", c -> {
            String id = c.require("goodsId");
            JsonObject g = c.store.first("maintenance_goods", r -> str(r, "itemId").equals(id));
            if (g == null) {
                throw new Server.Reply(-1, "商品不存在");
            }
            return baoyangGoods(g);
        });
    }

    /** A maintenance goods row as the older pages' goods bean (yuan). */
    static JsonObject baoyangGoods(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("goodsId", g.get("itemId").getAsLong());
        o.addProperty("goodsName", str(g, "itemName"));
        o.addProperty("appPrice", g.get("money").getAsLong() / 100.0);
        o.addProperty("marketPrice", g.get("money").getAsLong() / 100.0);
        o.addProperty("image", str(g, "image"));
        o.addProperty("brandId", g.get("brandId").getAsLong());
        o.addProperty("categoryId", g.get("upCategoryId").getAsInt());
        o.addProperty("buyNum", 1);
        return o;
    }

    /** A package of the first goods of the given items, its price the goods' sum times the discount. */
    static JsonObject baoyangPackage(Store store, String name, String dicts, double discount) {
        JsonObject p = new JsonObject();
        JsonArray list = new JsonArray();
        double sum = 0;
        for (String up : ids(dicts)) {
            JsonObject g = store.first("maintenance_goods", r -> str(r, "upCategoryId").equals(up));
            if (g != null) {
                list.add(baoyangGoods(g));
                sum += g.get("money").getAsLong() / 100.0;
            }
        }
        p.addProperty("id", dicts.length());
        p.addProperty("packageName", name);
        p.addProperty("originalTotalPrice", sum);
        p.addProperty("priceTotal", Math.round(sum * discount * 100) / 100.0);
        p.addProperty("packageServerId", "0");
        p.add("list", list);
        return p;
    }

    // ---------------------------------------------------------------- user & cars

    /** The signed-in user of the request (its session, see UserEndpoints), or "guest" without one. */
    static String uid(Server.Call c) {
        try {
            return str(UserEndpoints.signedIn(c), "id");
        } catch (Server.Reply notSignedIn) {
            return "guest";
        }
    }

    static List<JsonObject> userCars(Server.Call c) {
        String user = uid(c);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject car : c.store.find(CARS, r -> str(r, "userId").equals(user))) {
            out.add(carView(c.store, car));
        }
        out.sort(Comparator.comparing((JsonObject r) -> -r.get("isDefault").getAsInt()));
        return out;
    }

    static JsonObject ownCar(Server.Call c, String id) throws Server.Reply {
        String user = uid(c);
        JsonObject car = c.store.first(CARS, r -> r.get("carId").getAsString().equals(id) && str(r, "userId").equals(user));
        if (car == null) {
            throw new Server.Reply(-1, "车辆不存在");
        }
        return car;
    }

    /** The older violation car's fields from the request (the plate and type under the old page's names). */
    static void violationCar(Server.Call c, JsonObject car) throws Server.Reply {
        String plate = c.require("carno").trim().toUpperCase();
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5}")) {
            throw new Server.Reply(-1, "车牌号格式不正确");
        }
        car.addProperty("carNo", plate);
        copy(c, car, "cartype", "carType");
        for (String key : new String[]{"city", "vcode", "ecode", "idnum", "owner", "uname", "pwd", "regcertcode"}) {
            copy(c, car, key, key);
        }
    }

    static Object saveCar(Server.Call c) throws Server.Reply {
        String user = uid(c);
        String id = c.param("carId");
        JsonObject car;
        if (id != null && !id.isEmpty() && !"0".equals(id)) {
            car = ownCar(c, id);
        } else {
            if (c.store.find(CARS, r -> str(r, "userId").equals(user)).size() >= MAX_CARS) {
                throw new Server.Reply(-20502001, "车库最多放五辆车");
            }
            car = new JsonObject();
            long newId = c.store.nextId();
            car.addProperty("id", newId);
            car.addProperty("carId", newId);
            car.addProperty("userId", user);
            car.addProperty("isDefault", 0);
            car.addProperty("mileage", -1);
            car.addProperty("carNo", "");
            car.addProperty("vcode", "");
            car.addProperty("ecode", "");
            c.store.add(CARS, car);
        }
        String carNo = c.param("carNo");
        if (carNo != null && !carNo.isEmpty()) {
            if (!carNo.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
                throw new Server.Reply(-20502003, "车牌号格式不正确");
            }
            String own = car.get("carId").getAsString();
            if (c.store.first(CARS, r -> str(r, "userId").equals(user) && carNo.equals(str(r, "carNo")) && !r.get("carId").getAsString().equals(own)) != null) {
                throw new Server.Reply(-20502003, "该车牌号已存在");
            }
            car.addProperty("carNo", carNo);
        }
        String category = c.param("carCategoryId");
        if (category != null && !category.isEmpty()) {
            if (c.store.byId(CATS, category) == null) {
                throw new Server.Reply(-1, "车型不存在");
            }
            car.addProperty("carCategoryId", num(category));
        }
        String mileage = c.param("mileage");
        if (mileage != null && !mileage.isEmpty()) {
            long m = num(mileage);
            if (m < 0 || m > 2_000_000) {
                throw new Server.Reply(-1, "行驶里程不正确");
            }
            car.addProperty("mileage", m);
        }
        copy(c, car, "roadTime", "roadTime");
        copy(c, car, "carType", "carType");
        copy(c, car, "city", "city");
        copy(c, car, "vcode", "vcode");
        copy(c, car, "ecode", "ecode");
        copy(c, car, "idNum", "idnum");
        copy(c, car, "owner", "owner");
        copy(c, car, "regcertCode", "regcertCode");
        String ext = c.param("extAttr");
        if (ext != null && !ext.isEmpty()) {
            car.add("extAttr", new JsonParser().parse(ext));
        }
        List<JsonObject> mine = c.store.find(CARS, r -> str(r, "userId").equals(user));
        if ("1".equals(c.param("isDefault")) || mine.size() == 1) {
            for (JsonObject r : mine) {
                r.addProperty("isDefault", r == car ? 1 : 0);
            }
        }
        return carView(c.store, car);
    }

    /** The car as the app reads it (UserCar): the stored row plus its category chain. */
    static JsonObject carView(Store store, JsonObject car) {
        JsonObject v = car.deepCopy();
        v.remove("userId");
        v.remove("tipsRead");
        JsonArray list = new JsonArray();
        StringBuilder name = new StringBuilder();
        if (car.has("carCategoryId")) {
            for (JsonObject cat : chain(store, car.get("carCategoryId").getAsLong())) {
                if (cat.get("carCategoryType").getAsInt() > 5) {
                    continue;
                }
                list.add(category(store, cat));
                if (cat.get("carCategoryType").getAsInt() <= 2) {
                    name.append(name.length() == 0 ? "" : " ").append(str(cat, "carCategoryName"));
                }
            }
            v.addProperty("carCategoryName", name.toString());
            v.addProperty("carName", name.toString());
        }
        v.add("categoryList", list);
        long mileage = car.has("mileage") ? car.get("mileage").getAsLong() : -1;
        if (mileage >= 0) {
            long next = (mileage / 5000 + 1) * 5000;
            v.addProperty("nextMileage", next);
            v.addProperty("nextTuijianMileage", String.valueOf(next));
        }
        return v;
    }

    /** Brand first: the category and its ancestors. */
    static List<JsonObject> chain(Store store, long id) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject cat = store.byId(CATS, String.valueOf(id));
        while (cat != null) {
            out.add(0, cat);
            long parent = cat.get("parentId").getAsLong();
            cat = parent == 0 ? null : store.byId(CATS, String.valueOf(parent));
        }
        return out;
    }

    static JsonObject category(Store store, JsonObject r) {
        JsonObject c = new JsonObject();
        c.addProperty("carCategoryId", r.get("id").getAsLong());
        c.addProperty("parentId", r.get("parentId").getAsLong());
        c.addProperty("carCategoryName", str(r, "carCategoryName"));
        c.addProperty("carCategoryType", r.get("carCategoryType").getAsInt());
        c.addProperty("shortCut", str(r, "shortCut"));
        c.addProperty("logoImg", str(r, "logoImg"));
        c.addProperty("manufacturer", str(r, "manufacturer"));
        c.addProperty("series", str(r, "series"));
        JsonObject parent = store.byId(CATS, r.get("parentId").getAsString());
        if (parent != null) {
            c.addProperty("pname", str(parent, "carCategoryName"));
            c.addProperty("plogo", str(parent, "logoImg"));
        }
        return c;
    }

    static List<JsonObject> byType(Store store, int type, long parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.find(CATS, r -> r.get("carCategoryType").getAsInt() == type)) {
            out.add(category(store, r));
        }
        out.sort(Comparator.comparing((JsonObject r) -> str(r, "shortCut")));
        return out;
    }

    static List<JsonObject> hotBrands(Store store) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.find(CATS, r -> r.get("carCategoryType").getAsInt() == 1 && r.has("hot") && r.get("hot").getAsBoolean())) {
            out.add(category(store, r));
        }
        return out;
    }

    /** Levels 3-6 in the newer picker's shape: a displacement gives year groups with their sale models; a sale model gives its engines. */
    static List<JsonObject> newCategories(Store store, long id) throws Server.Reply {
        JsonObject node = store.byId(CATS, String.valueOf(id));
        if (node == null) {
            throw new Server.Reply(-1, "车型不存在");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject child : store.find(CATS, r -> r.get("parentId").getAsLong() == id)) {
            JsonObject n = vehicleType(child);
            if (child.get("carCategoryType").getAsInt() == 4) {
                JsonArray models = new JsonArray();
                long year = child.get("id").getAsLong();
                for (JsonObject sale : store.find(CATS, r -> r.get("parentId").getAsLong() == year)) {
                    JsonObject m = vehicleType(sale);
                    JsonArray props = new JsonArray();
                    JsonObject p = new JsonObject();
                    p.addProperty("gearNumbers", str(sale, "gearNumbers"));
                    p.addProperty("gearboxType", str(sale, "gearboxType"));
                    p.addProperty("guidePrice", str(sale, "guidePrice"));
                    props.add(p);
                    m.add("fiveLevelPropertyROS", props);
                    models.add(m);
                }
                n.add("vehicleTypeTreeROList", models);
            }
            out.add(n);
        }
        return out;
    }

    static JsonObject vehicleType(JsonObject r) {
        JsonObject n = new JsonObject();
        n.addProperty("vehicleTypeId", r.get("id").getAsLong());
        n.addProperty("parentVehicleTypeId", r.get("parentId").getAsLong());
        n.addProperty("propertyValue", str(r, "carCategoryName"));
        n.addProperty("propertyName", new String[]{"", "品牌", "车系", "排量", "年款", "车型", "发动机"}[Math.min(6, r.get("carCategoryType").getAsInt())]);
        n.addProperty("level", r.get("carCategoryType").getAsInt());
        n.addProperty("logoUrl", str(r, "logoImg"));
        return n;
    }

    static JsonObject carRos(Store store, long saleModelId) {
        JsonObject out = new JsonObject();
        String[] keys = {"", "brand", "models", "displacement", "productYear", "saleModel"};
        for (JsonObject cat : chain(store, saleModelId)) {
            int t = cat.get("carCategoryType").getAsInt();
            if (t >= 1 && t <= 5) {
                out.add(keys[t], category(store, cat));
            }
        }
        out.addProperty("carId", saleModelId);
        return out;
    }

    /** A car with only its category, for the maintenance calls that send the category id as carId. */
    static JsonObject categoryCar(Store store, long categoryId) {
        JsonObject car = new JsonObject();
        car.addProperty("carCategoryId", categoryId);
        JsonObject displacement = null;
        for (JsonObject cat : chain(store, categoryId)) {
            if (cat.get("carCategoryType").getAsInt() == 3) {
                displacement = cat;
            }
        }
        car.addProperty("displacement", displacement == null ? "" : str(displacement, "carCategoryName"));
        return car;
    }

    // ---------------------------------------------------------------- maintenance

    /** Items due at the car's mileage and age: an item is selected when its mileage or month interval has come round. */
    static List<JsonObject> dictList(Server.Call c) throws Server.Reply {
        long mileage = -1;
        try {
            mileage = Long.parseLong(c.param("mileage"));
        } catch (RuntimeException ignored) {
        }
        if (mileage == 0) {
            // a car without a mileage is sent as 0 (UserCar.getMaintenanceMileage gives its nextMileage, 0 when unset): none known
            mileage = -1;
        }
        int months = monthsSince(c.param("roadTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : c.store.table("maintenance_dicts")) {
            JsonObject r = new JsonObject();
            r.addProperty("upCategoryId", d.get("upCategoryId").getAsLong());
            r.addProperty("categoryName", str(d, "categoryName"));
            r.addProperty("parentCategoryName", str(d, "parentCategoryName"));
            r.addProperty("ruleDesc", str(d, "ruleDesc"));
            r.addProperty("desc", str(d, "desc"));
            r.addProperty("image", str(d, "image"));
            r.addProperty("code", "SUCCESS");
            r.addProperty("isSelected", due(d, mileage, months) ? 1 : 0);
            out.add(r);
        }
        return out;
    }

    static boolean due(JsonObject dict, long mileage, int months) {
        long km = dict.get("intervalKm").getAsLong();
        int every = dict.get("intervalMonths").getAsInt();
        if (mileage < 0 && months < 0) {
            return km <= 5000;
        }
        boolean byKm = mileage >= 0 && mileage % km >= km - 1000 || mileage >= km && mileage % km < 1000;
        boolean byMonth = months >= 0 && months >= every && months % every <= 1;
        return byKm || byMonth;
    }

    static int monthsSince(String roadTime) {
        if (roadTime == null || roadTime.length() < 7) {
            return -1;
        }
        try {
            YearMonth from = YearMonth.parse(roadTime.substring(0, 7).replace('/', '-'));
            return (int) java.time.temporal.ChronoUnit.MONTHS.between(from, YearMonth.now());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** One maintenance item with the goods that fit the car; oil is sized by displacement (4L, plus 1L above 1.8). */
    static JsonObject maintenance(Store store, JsonObject dict, JsonObject car, String carAttrs, int itemId, boolean oneLiter) {
        JsonObject m = new JsonObject();
        long up = dict.get("upCategoryId").getAsLong();
        m.addProperty("upCategoryId", up);
        m.addProperty("categoryName", str(dict, "categoryName"));
        m.addProperty("parentName", str(dict, "parentCategoryName"));
        m.addProperty("ruleDesc", str(dict, "ruleDesc"));
        m.addProperty("desc", str(dict, "desc"));
        m.addProperty("carId", car.get("carCategoryId").getAsLong());
        long attrType = dict.get("carAttrType").getAsLong();
        m.addProperty("carAttrType", attrType);
        String attr = attrType == 0 ? "" : attrOf(carAttrs, attrType);
        m.addProperty("carAttr", attr);
        JsonArray goods = new JsonArray();
        if (attrType != 0 && attr.isEmpty()) {
            m.addProperty("code", "NO_RELATION_DATA");
            m.addProperty("recommendMsg", "请完善发动机型号后查看推荐商品");
        } else {
            m.addProperty("code", "SUCCESS");
            boolean bigEngine = str(car, "displacement").matches("(1\\.[89]|[2-9]\\.\\d).*");
            JsonObject chosen = null;
            for (JsonObject g : store.find("maintenance_goods", r -> r.get("upCategoryId").getAsLong() == up)) {
                int oil = g.get("oilSpec").getAsInt();
                if (oil == 1) {
                    continue;
                }
                if (chosen == null || g.get("itemId").getAsInt() == itemId) {
                    chosen = g;
                }
            }
            if (chosen != null) {
                JsonObject g = goods(chosen);
                boolean isOil = chosen.get("oilSpec").getAsInt() > 0;
                g.addProperty("isShow1LEntrance", isOil);
                goods.add(g);
                if (isOil && (bigEngine || oneLiter)) {
                    JsonObject one = store.first("maintenance_goods", r -> r.get("upCategoryId").getAsLong() == up && r.get("oilSpec").getAsInt() == 1);
                    if (one != null) {
                        JsonObject o = goods(one);
                        o.addProperty("add1LOil", true);
                        goods.add(o);
                    }
                }
            }
            m.addProperty("isShow1LEntrance", goods.size() > 0 && chosen.get("oilSpec").getAsInt() > 0);
        }
        m.add("goodsROs", goods);
        return m;
    }

    static String attrOf(String carAttrs, long type) {
        if (carAttrs == null || carAttrs.isEmpty()) {
            return "";
        }
        try {
            for (JsonElement e : new JsonParser().parse(carAttrs).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                if (a.has("type") && a.get("type").getAsLong() == type && a.has("attr")) {
                    return a.get("attr").getAsString();
                }
            }
        } catch (RuntimeException ignored) {
        }
        return "";
    }

    static JsonObject goods(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("itemId", g.get("itemId").getAsLong());
        o.addProperty("itemName", str(g, "itemName"));
        o.addProperty("upCategoryId", g.get("upCategoryId").getAsLong());
        o.addProperty("categoryId", g.get("upCategoryId").getAsLong());
        o.addProperty("brandId", g.get("brandId").getAsLong());
        o.addProperty("money", g.get("money").getAsLong());
        o.addProperty("image", str(g, "image"));
        o.addProperty("buyNum", 1);
        o.addProperty("code", "SUCCESS");
        o.addProperty("oilSpec", g.get("oilSpec").getAsInt());
        return o;
    }

    static boolean received(Store store, String user, String id) {
        return store.first("maintenance_redbag_received", r -> str(r, "userId").equals(user) && str(r, "redbagId").equals(id)) != null;
    }

    /** The schedule: for each item, which of the next periods (5000 km / 6 months each) it falls due in. */
    static List<JsonObject> periodFlags(Store store, int periods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : store.table("maintenance_dicts")) {
            JsonObject f = new JsonObject();
            f.addProperty("categoryName", str(d, "categoryName"));
            JsonArray list = new JsonArray();
            long km = d.get("intervalKm").getAsLong();
            for (int i = 1; i <= periods; i++) {
                JsonObject p = new JsonObject();
                long mileage = i * 5000L;
                p.addProperty("mileage", mileage);
                p.addProperty("rulerTime", String.valueOf(i * 6)); // months; the schedule adds the unit
                p.addProperty("isChecked", mileage % km == 0 ? 1 : 0);
                list.add(p);
            }
            f.add("periodFlagROs", list);
            out.add(f);
        }
        return out;
    }

    static Object nextMaintenance(Server.Call c) throws Server.Reply {
        String carId = c.require("userCarId");
        List<JsonObject> records = c.store.find("maintenance_records", r -> str(r, "userCarId").equals(carId) && str(r, "userId").equals(uid(c)));
        JsonObject last = null;
        for (JsonObject r : records) {
            if (last == null || str(r, "tradeTime").compareTo(str(last, "tradeTime")) > 0) {
                last = r;
            }
        }
        JsonObject car = c.store.first(CARS, r -> r.get("carId").getAsString().equals(carId));
        Map<String, Object> out = new LinkedHashMap<>();
        String road = last == null ? str(car, "roadTime") : ""; // no record yet: counted from the car's road date at 0 km, where it has one
        long lastKm = last != null ? num(str(last, "mileage")) : !road.isEmpty() ? 0 : car != null && car.has("mileage") ? Math.max(0, car.get("mileage").getAsLong()) : 0;
        LocalDate lastDate = last != null ? parseDate(str(last, "tradeTime")) : !road.isEmpty() ? parseDate(road) : LocalDate.now();
        out.put("lastUpkeepMileage", String.valueOf(lastKm));
        out.put("lastUpkeepTime", last != null ? str(last, "tradeTime") : lastDate.format(DateTimeFormatter.ISO_LOCAL_DATE) + " 00:00:00");
        out.put("nextUpkeepMileage", String.valueOf(lastKm + 5000));
        out.put("nextUpkeepTime", lastDate.plusMonths(6).format(DateTimeFormatter.ISO_LOCAL_DATE) + " 00:00:00");
        List<Map<String, Object>> cats = new ArrayList<>();
        for (JsonObject d : c.store.table("maintenance_dicts")) {
            if (due(d, 5000, -1)) { // the 5000 km since the last service
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("upkeepCategoryName", str(d, "categoryName"));
                cats.add(m);
            }
        }
        out.put("upkeepForeCastCategoryROs", cats);
        return out;
    }

    /** cmd 1 adds a record, 2 edits it, 3 deletes it; the answer is the record's id. */
    static Object submitRecord(Server.Call c) throws Server.Reply {
        String user = uid(c);
        int cmd = c.intParam("cmd", 1);
        String carId = c.require("userCarId");
        // the app's commands: 1 add, 2 update, 0 delete
        if (cmd == 2 || cmd == 0) {
            String id = c.require("carTradeId");
            JsonObject rec = c.store.first("maintenance_records", r -> str(r, "carTradeId").equals(id) && str(r, "userId").equals(user));
            if (rec == null) {
                throw new Server.Reply(-1, "保养记录不存在");
            }
            if (cmd == 0) {
                c.store.remove("maintenance_records", r -> r == rec);
                return Integer.parseInt(id);
            }
            fillRecord(c, rec);
            return Integer.parseInt(id);
        }
        JsonObject rec = new JsonObject();
        long id = c.store.nextId();
        rec.addProperty("id", id);
        rec.addProperty("carTradeId", id);
        rec.addProperty("userId", user);
        rec.addProperty("userCarId", carId);
        rec.addProperty("userAdd", true);
        fillRecord(c, rec);
        c.store.add("maintenance_records", rec);
        return (int) id;
    }

    static void fillRecord(Server.Call c, JsonObject rec) throws Server.Reply {
        String mileage = c.require("mileage");
        if (num(mileage) <= 0) {
            throw new Server.Reply(-1, "请输入正确的里程");
        }
        String time = c.require("tradeTime");
        if (parseDate(time).isAfter(LocalDate.now())) {
            throw new Server.Reply(-1, "保养时间不能晚于今天");
        }
        rec.addProperty("mileage", mileage);
        rec.addProperty("tradeTime", time);
        rec.addProperty("realCost", num(c.param("realCost") == null ? "0" : c.param("realCost")));
        rec.addProperty("remark", c.param("remark") == null ? "" : c.param("remark"));
        String ext = c.param("extROs");
        rec.add("extROs", ext == null || ext.isEmpty() ? new JsonArray() : new JsonParser().parse(ext));
    }

    static List<Map<String, Object>> carSpecs(Store store, long carId, String engine) {
        String displacement = str(categoryCar(store, carId), "displacement");
        double litres = 1.5;
        try {
            litres = Double.parseDouble(displacement.replaceAll("[^0-9.]", ""));
        } catch (RuntimeException ignored) {
        }
        boolean turbo = displacement.endsWith("T");
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(spec("机油", turbo ? "5W-40 全合成" : "5W-30", String.format("%.1fL", litres <= 1.6 ? 4.0 : 4.5 + (litres - 1.6))));
        out.add(spec("变速箱油", "ATF", "6.0L"));
        out.add(spec("刹车油", "DOT4", "1.0L"));
        out.add(spec("火花塞", engine == null || engine.isEmpty() ? "" : engine + " 专用", "4"));
        out.add(spec("防冻液", "-35℃", "6.5L"));
        return out;
    }

    static Map<String, Object> spec(String name, String model, String count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("categoryName", name);
        m.put("specModelName", model);
        m.put("suggestNumber", count);
        return m;
    }

    /** The inspection report of the user's car given by plate (the report id the app sends). */
    static Object carStatus(Server.Call c) throws Server.Reply {
        String report = c.param("orderNo") == null ? "" : c.param("orderNo");
        String user = uid(c);
        JsonObject car = c.store.first(CARS, r -> str(r, "userId").equals(user) && (report.isEmpty() || report.contains(str(r, "carNo")) || report.equals(r.get("carId").getAsString())));
        if (car == null) {
            throw new Server.Reply(-1, "暂无检测报告");
        }
        JsonObject view = carView(c.store, car);
        long mileage = Math.max(0, car.has("mileage") ? car.get("mileage").getAsLong() : 0);
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("carNo", str(car, "carNo"));
        info.put("carName", str(view, "carName"));
        info.put("mileage", String.valueOf(mileage));
        out.put("carInfoRO", info);
        List<Map<String, Object>> cats = new ArrayList<>();
        int bad = 0;
        Set<String> seen = new HashSet<>();
        for (JsonObject d : c.store.table("maintenance_dicts")) {
            String parent = str(d, "parentCategoryName");
            boolean due = due(d, mileage, monthsSince(str(car, "roadTime")));
            bad += due ? 1 : 0;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("detecName", str(d, "categoryName"));
            item.put("parentName", parent);
            item.put("detecStatus", due ? 1 : 0);
            item.put("detecStatusDesc", due ? "建议更换" : "正常");
            item.put("detecDesc", str(d, "ruleDesc"));
            if (seen.add(parent)) {
                Map<String, Object> cat = new LinkedHashMap<>();
                cat.put("detecName", parent);
                cat.put("childrenDetecReportDetailROs", new ArrayList<Map<String, Object>>());
                cats.add(cat);
            }
            for (Map<String, Object> cat : cats) {
                if (parent.equals(cat.get("detecName"))) {
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> children = (List<Map<String, Object>>) cat.get("childrenDetecReportDetailROs");
                    children.add(item);
                }
            }
        }
        out.put("totalScore", Math.max(0, 100 - bad * 10));
        out.put("status", bad == 0 ? 0 : 1);
        out.put("detecReportDetailROs", cats);
        return out;
    }

    // ---------------------------------------------------------------- violations

    /** The traffic offices' records (seed illegal_records) for the car's plate in the cities queried: the untreated ones are summed. */
    static Object illegalOutline(Server.Call c) throws Server.Reply {
        String plate = c.param("vehicle") == null ? "" : c.param("vehicle").trim().toUpperCase();
        if (plate.isEmpty()) {
            throw new Server.Reply(-1, "请先填写车牌号");
        }
        // the offices of the cities asked for ("|"-separated areas_id), else the office of the plate's own city
        List<String> areas = new ArrayList<>(Arrays.asList(c.param("areas_id") == null ? new String[0] : c.param("areas_id").split("\\|")));
        areas.removeIf(String::isEmpty);
        if (areas.isEmpty()) {
            for (JsonObject city : c.store.find("illegal_cities", r -> plate.startsWith(str(r, "carNoPre")))) {
                areas.add(str(city, "cityId"));
            }
        }
        List<JsonObject> records = c.store.find("illegal_records", r -> plate.equals(str(r, "vehicle")) && areas.contains(str(r, "cityId")));
        records.sort(Comparator.comparing((JsonObject r) -> str(r, "date")).reversed());
        int num = 0;
        long fine = 0;
        int score = 0;
        JsonArray list = new JsonArray();
        for (JsonObject r : records) {
            JsonObject o = r.deepCopy();
            o.remove("vehicle");
            list.add(o);
            if (r.get("handled").getAsInt() == 0) {
                num++;
                fine += r.get("fine").getAsLong();
                score += r.get("score").getAsInt();
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalNum", num);
        out.put("totalFine", fine);
        out.put("totalScore", score);
        out.put("records", list);
        out.put("citys", new ArrayList<Object>());
        return out;
    }

    // ---------------------------------------------------------------- helpers

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static long num(String s) throws Server.Reply {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            throw new Server.Reply(-1, "参数不正确: " + s);
        }
    }

    static List<String> ids(String raw) {
        List<String> out = new ArrayList<>();
        if (raw == null) {
            return out;
        }
        for (String p : raw.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    static void copy(Server.Call c, JsonObject car, String param, String field) {
        String v = c.param(param);
        if (v != null && !v.isEmpty()) {
            car.addProperty(field, v);
        }
    }

    static LocalDate parseDate(String s) throws Server.Reply {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            throw new Server.Reply(-1, "日期格式不正确: " + s);
        }
    }

    static String firstNonEmpty(String... v) {
        for (String s : v) {
            if (s != null && !s.isEmpty()) {
                return s;
            }
        }
        return null;
    }
}
