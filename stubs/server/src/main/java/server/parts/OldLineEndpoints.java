/*
 * Endpoints of the older line's screens: feedback, nickname, password change, invitation code,
 * flash-sale buy records and the hot-patch list. The old requests carry the session id Base64-encoded
 * in the "l1" header; it names a row of the shared "sessions" table.
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import server.Server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

public class OldLineEndpoints implements Server.Part {

    @Override
    public void register(Server s) {
        s.route("feedback/submit", call -> {
            JsonObject row = new JsonObject();
            JsonObject user = sessionUser(call);
            row.addProperty("userId", user == null ? "" : UserEndpoints.str(user, "id"));
            row.addProperty("content", call.require("content"));
            row.addProperty("phone", call.require("phone"));
            row.addProperty("plat", call.param("plat"));
            row.addProperty("sourceApp", call.param("sourceApp"));
            call.store.add("feedback", row);
            return true;
        });
        s.route("user/nickname", call -> {
            // the nickname (name) and/or the gender (1 male, 0 female) of the signed-in user
            JsonObject user = signedIn(call);
            if (call.param("gender") != null) {
                user.addProperty("gender", call.intParam("gender", 1) == 0 ? 0 : 1);
                if (call.param("name") == null) {
                    return true;
                }
            }
            String name = call.require("name").trim();
            if (name.length() < 3 || name.length() > 16) {
                throw new Server.Reply(-1, "请输入3-16位的昵称");
            }
            user.addProperty("nickname", name);
            return true;
        });
        s.route("user/changePassword", call -> {
            JsonObject user = signedIn(call);
            String stored = UserEndpoints.str(user, "password");
            if (!stored.isEmpty() && !stored.equalsIgnoreCase(call.require("oldpwd"))) {
                throw new Server.Reply(-1, "原密码不正确");
            }
            user.addProperty("password", call.require("newpwd").toUpperCase());
            return true;
        });
        s.route("user/invitationCode", call -> {
            // the old screen reads the bean itself, without the envelope
            JsonObject user = signedIn(call);
            String code = UserEndpoints.str(user, "inviteCode");
            if (code.isEmpty()) {
                code = Long.toString(36L * 36 * 36 * 36 + call.store.nextId(), 36).toUpperCase();
                user.addProperty("inviteCode", code);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("invitecode", code);
            bean.addProperty("content", "邀请好友注册，双方各得优惠券");
            bean.addProperty("share", "我的邀请码：" + code);
            bean.addProperty("downloadurl", s.baseUrl() + "download?invite=" + code);
            bean.addProperty("downloadpng", "");
            return new Server.RawAnswer("application/json;charset=utf-8",
                    Server.GSON.toJson(bean).getBytes(StandardCharsets.UTF_8));
        });
        s.route("spike/buyRecords", call -> {
            // the old screen reads the list itself, without the envelope; newest first
            String goodsId = call.require("goodsId");
            int page = Math.max(1, call.intParam("pageNum", 1));
            int size = Math.max(1, call.intParam("pageSize", 10));
            List<JsonObject> rows = call.store.find("spikeOrders", r -> goodsId.equals(UserEndpoints.str(r, "goodsId")));
            rows.sort((x, y) -> UserEndpoints.str(y, "buyTime").compareTo(UserEndpoints.str(x, "buyTime")));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
                JsonObject r = rows.get(i);
                JsonObject out = new JsonObject();
                String phone = UserEndpoints.str(r, "phone");
                out.addProperty("userName", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
                out.addProperty("buyTime", UserEndpoints.str(r, "buyTime"));
                out.addProperty("buyNum", (int) UserEndpoints.num(r, "buyNum"));
                list.add(out);
            }
            return new Server.RawAnswer("application/json;charset=utf-8",
                    Server.GSON.toJson(list).getBytes(StandardCharsets.UTF_8));
        });
        s.route("car/old/search", call -> {
            // models (type 2) whose name or brand contains the keyword, with their brand's name and logo
            String keyword = call.require("keyword").trim();
            JsonArray out = new JsonArray();
            for (JsonObject m : call.store.find("car_categories", r -> UserEndpoints.num(r, "carCategoryType") == 2)) {
                JsonObject brand = call.store.first("car_categories",
                        r -> UserEndpoints.num(r, "id") == UserEndpoints.num(m, "parentId"));
                String brandName = UserEndpoints.str(brand, "carCategoryName");
                String name = UserEndpoints.str(m, "carCategoryName");
                if (name.contains(keyword) || brandName.contains(keyword)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", (long) UserEndpoints.num(m, "id"));
                    row.addProperty("cname", name);
                    row.addProperty("pid", (long) UserEndpoints.num(m, "parentId"));
                    row.addProperty("pn", brandName);
                    row.addProperty("plogo", UserEndpoints.str(brand, "logoImg"));
                    out.add(row);
                }
            }
            return out;
        });
        s.route("car/old/bind", call -> {
            // binds the model to the signed-in user as a new car; info is the car's id
            JsonObject user = signedIn(call);
            long categoryId = Long.parseLong(call.require("categoryId"));
            if (call.store.first("car_categories", r -> UserEndpoints.num(r, "id") == categoryId) == null) {
                throw new Server.Reply(-1, "车型不存在");
            }
            // a row of the garage the newer car screens list (same fields they create)
            String uid = UserEndpoints.str(user, "id");
            if (call.store.find(CarEndpoints.CARS, r -> uid.equals(UserEndpoints.str(r, "userId"))).size() >= CarEndpoints.MAX_CARS) {
                throw new Server.Reply(-20502001, "车库最多放五辆车");
            }
            long newId = call.store.nextId();
            JsonObject car = new JsonObject();
            car.addProperty("id", newId);
            car.addProperty("carId", newId);
            car.addProperty("userId", uid);
            car.addProperty("isDefault", 0);
            car.addProperty("mileage", -1);
            car.addProperty("carNo", "");
            car.addProperty("vcode", "");
            car.addProperty("ecode", "");
            car.addProperty("carCategoryId", categoryId);
            call.store.add(CarEndpoints.CARS, car);
            return String.valueOf(newId);
        });
        s.route("apkpatch", call -> {
            // the start-up check posts {clientType, code, versionName} and reads the patch itself:
            // the newest patch for that version when its code is above the device's, else {}
            JsonObject ask = Server.GSON.fromJson(new String(call.body, StandardCharsets.UTF_8), JsonObject.class);
            String version = ask == null ? "" : UserEndpoints.str(ask, "versionName");
            int have = ask == null ? 0 : (int) UserEndpoints.num(ask, "code");
            JsonObject best = null;
            for (JsonObject p : call.store.find("apkPatches", r -> version.equals(UserEndpoints.str(r, "versionName")))) {
                if (UserEndpoints.num(p, "code") > have && (best == null || UserEndpoints.num(p, "code") > UserEndpoints.num(best, "code"))) {
                    best = p;
                }
            }
            return new Server.RawAnswer("application/json;charset=utf-8",
                    Server.GSON.toJson(best == null ? new JsonObject() : best).getBytes(StandardCharsets.UTF_8));
        });
        s.route("app/patch", call -> {
            // patches on offer for the app version asked about, less those the device already has
            String version = call.require("appVersion");
            String have = call.param("existPatchIds") == null ? "" : call.param("existPatchIds");
            JsonArray add = new JsonArray();
            for (JsonObject p : call.store.find("patches", r -> version.equals(UserEndpoints.str(r, "appVersion")))) {
                if (!have.matches(".*\\b" + UserEndpoints.str(p, "patchId") + "\\b.*")) {
                    add.add(p);
                }
            }
            JsonObject info = new JsonObject();
            info.add("addPatch", add);
            info.add("delPatchIds", new JsonArray());
            return info;
        });
        addresses(s);
        cars(s);
        goods(s);
        s.route("aftersale/old/confirmReceipt", call -> {
            // the user received what the merchant sent back: an after-sale the merchant has the goods of (2) is done (3)
            JsonObject user = signedIn(call);
            String id = call.require("afterSaleId");
            JsonObject sale = call.store.first("afterSales", r -> (id.equals(UserEndpoints.str(r, "afterSaleId")) || id.equals(UserEndpoints.str(r, "id")))
                    && UserEndpoints.str(user, "id").equals(UserEndpoints.str(r, "userId")));
            if (sale == null) {
                throw new Server.Reply(-1, "售后单不存在");
            }
            if (UserEndpoints.num(sale, "status") != 2) {
                throw new Server.Reply(-1, "当前售后不能确认收货");
            }
            sale.addProperty("status", 3);
            sale.addProperty("statusName", "已完成");
            return null;
        });
        s.route("store/old/comments", call -> {
            // a store's reviews (bizType 1), newest first, paged by page (from 1) and num; read without the envelope
            String storeId = call.require("storeId");
            List<JsonObject> rows = call.store.find("reviews", r -> UserEndpoints.num(r, "bizType") == 1
                    && storeId.equals(UserEndpoints.str(r, "storeId")));
            rows.sort((x, y) -> UserEndpoints.str(y, "commentDate").compareTo(UserEndpoints.str(x, "commentDate")));
            int size = Math.max(1, call.intParam("num", 10));
            int from = Math.min(rows.size(), (Math.max(1, call.intParam("page", 1)) - 1) * size);
            JsonArray out = new JsonArray();
            for (JsonObject r : rows.subList(from, Math.min(rows.size(), from + size))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", (long) UserEndpoints.num(r, "id"));
                row.addProperty("username", UserEndpoints.str(r, "nick"));
                row.addProperty("face", UserEndpoints.str(r, "face"));
                row.addProperty("comment", UserEndpoints.str(r, "content"));
                row.addProperty("commentTime", UserEndpoints.str(r, "commentDate"));
                row.add("imgs", r.has("commentImages") ? r.get("commentImages") : new JsonArray());
                row.addProperty("reply", UserEndpoints.str(r, "reply"));
                row.addProperty("score", (int) UserEndpoints.num(r, "score"));
                out.add(row);
            }
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });
        s.route("user/old/sendSmsCode", call -> {
            // the older sign-up's code (sendType 1 SMS, 2 voice) for a number not yet registered; its own envelope: code 200 when sent
            String phone = call.require("phone").replace(" ", "");
            JsonObject reply = new JsonObject();
            if (!phone.matches("1\\d{10}")) {
                reply.addProperty("code", -1);
                reply.addProperty("error", "请输入正确的手机号码");
            } else if (UserEndpoints.user(call.store, phone) != null) {
                reply.addProperty("code", -1);
                reply.addProperty("error", "该手机号已注册");
            } else {
                String code = String.format("%06d", new java.security.SecureRandom().nextInt(1000000));
                call.store.put("code:" + phone, code);
                System.err.println("[sms] " + (call.intParam("sendType", 1) == 2 ? "voice" : "sms") + " code for " + phone + ": " + code);
                reply.addProperty("code", 200);
            }
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
        s.route("user/old/register", call -> {
            // the older sign-up: one JSON body, Base64-encoded (phone, authcode, password as MD5, cityId, invitecode); a new user, signed in
            JsonObject form = Server.GSON.fromJson(new String(Base64.getDecoder().decode(call.require("body")), StandardCharsets.UTF_8), JsonObject.class);
            String phone = UserEndpoints.str(form, "phone");
            if (UserEndpoints.user(call.store, phone) != null) {
                throw new Server.Reply(-1, "该手机号已注册");
            }
            String sent = call.store.get("code:" + phone);
            String code = UserEndpoints.str(form, "authcode");
            if (sent == null || !sent.equals(code.trim())) {
                throw new Server.Reply(-1, "验证码错误");
            }
            String password = UserEndpoints.str(form, "password");
            if (password.isEmpty()) {
                throw new Server.Reply(-1, "密码不能为空");
            }
            call.store.put("code:" + phone, null);
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", password.toUpperCase());
            user.addProperty("nickname", "");
            user.addProperty("face", "");
            user.addProperty("gender", 0);
            user.addProperty("birthday", "");
            user.addProperty("point", 0);
            user.addProperty("certificatedStatus", 0);
            user.addProperty("cityId", UserEndpoints.str(form, "cityId"));
            user.addProperty("invitedBy", UserEndpoints.str(form, "invitecode"));
            call.store.add("users", user);
            String sessionId = java.util.UUID.randomUUID().toString().replace("-", "");
            JsonObject session = new JsonObject();
            session.addProperty("sessionId", sessionId);
            session.addProperty("userId", UserEndpoints.str(user, "id"));
            call.store.add("sessions", session);
            JsonObject info = new JsonObject();
            info.addProperty("userId", Long.parseLong(phone) % 1000000000L); // the phone number, as the old screens hold the id
            info.addProperty("username", phone);
            info.addProperty("name", "");
            info.addProperty("gender", 0);
            info.addProperty("face", "");
            info.addProperty("sessionId", sessionId);
            info.addProperty("carNum", 0);
            info.addProperty("msgEnable", false);
            return info;
        });
        s.route("user/old/resetPassword", call -> {
            // the find-password page's reset: phone, the SMS code it was sent (authcode), the new password (MD5)
            String phone = call.require("phone");
            JsonObject user = UserEndpoints.user(call.store, phone);
            if (user == null) {
                throw new Server.Reply(-1, "该手机号未注册");
            }
            String sent = call.store.get("code:" + phone);
            String code = call.param("authcode");
            if (sent == null || code == null || !sent.equals(code.trim())) {
                throw new Server.Reply(-1, "验证码错误");
            }
            call.store.put("code:" + phone, null);
            user.addProperty("password", call.require("password").toUpperCase());
            return null;
        });
        s.route("coupon/old/list", call -> {
            // the signed-in user's usable coupons (status 1), and for an order of totalMoney those whose threshold it
            // reaches (the goods confirm pages send their total in yuan as a decimal, 448.0; the service page its
            // price in cents, 2500) and that fit one of its goods (type 1, goodsId "12_34_") or services (serverId);
            // each with the user's id as the old bean keeps it (a number)
            JsonObject user = signedIn(call);
            String uid = UserEndpoints.str(user, "id");
            String money = call.param("totalMoney");
            double total = money == null ? Double.MAX_VALUE : money.contains(".") ? Double.parseDouble(money) * 100 : Double.parseDouble(money);
            boolean order = "1".equals(call.param("type")) || "3".equals(call.param("type"));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : call.store.find("coupons", r -> UserEndpoints.num(r, "status") == 1 && OrderEndpoints.threshold(r) <= total
                    && ("*".equals(UserEndpoints.str(r, "userId")) || uid.equals(UserEndpoints.str(r, "userId"))) && (!order || fitsOrder(call, r)))) {
                JsonObject row = c.deepCopy();
                row.addProperty("userId", Long.parseLong(uid));
                row.addProperty("beginTime", OrderEndpoints.dateTime(UserEndpoints.str(c, "beginTime")));
                row.addProperty("deadline", OrderEndpoints.dateTime(UserEndpoints.str(c, "deadline")));
                row.addProperty("money", UserEndpoints.num(c, "newMoney") / 100);
                if (UserEndpoints.str(c, "marketCouponType").isEmpty()) {
                    row.addProperty("marketCouponType", "1"); // an amount off, as the confirm pages' coupon rows show it
                }
                coupons.add(row);
            }
            JsonObject info = new JsonObject();
            info.add("coupons", coupons);
            info.addProperty("counponIllustrateUrl", "");
            return info;
        });
    }

    /** Whether a coupon fits one of the goods (goodsId) or services (serverId) an older confirm page names, "_" apart. */
    private static boolean fitsOrder(Server.Call call, JsonObject coupon) {
        for (String key : new String[]{"goodsId", "serverId"}) {
            for (String id : (call.param(key) == null ? "" : call.param(key)).split("_")) {
                if (!id.isEmpty() && OrderEndpoints.couponFits(call.store, coupon, id, "serverId".equals(key))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The older address screens: the address book ("addresses", as the newer screens keep it) under
     * the old parameter names (name, district, isDefult, addressId).
     */
    private void addresses(Server s) {
        s.route("address/old/setDefault", call -> {
            JsonObject address = ownAddress(call, call.require("addressId"));
            for (JsonObject other : myAddresses(call, signedIn(call))) {
                other.addProperty("isDefault", 0);
            }
            address.addProperty("isDefault", 1);
            return true;
        });
        s.route("address/old/add", call -> {
            // the add-address page counts the change done on code 10000
            JsonObject address = saveAddress(call, signedIn(call), new JsonObject());
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 10000);
            answer.addProperty("msg", "添加成功");
            answer.add("info", address);
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
        // the older city page reads its answers bare, without the envelope
        s.route("city/old/locate", call -> {
            double lat = Double.parseDouble(call.require("latitude"));
            double lng = Double.parseDouble(call.require("longitude"));
            JsonObject best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonObject city : call.store.table("guideCities")) {
                double d = StoreEndpoints.distanceKm(lat, lng, city.get("latitude").getAsDouble(), city.get("longitude").getAsDouble());
                if (d < bestDistance) {
                    bestDistance = d;
                    best = city;
                }
            }
            return raw(best);
        });
        s.route("city/old/hot", call -> {
            JsonArray out = new JsonArray();
            for (JsonObject city : call.store.find("guideCities", r -> r.get("open").getAsBoolean())) {
                String areaNo = city.get("areaNo").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("id", city.get("id").getAsLong());
                o.addProperty("areaName", city.get("areaName").getAsString());
                o.addProperty("areaNo", areaNo);
                for (JsonObject area : call.store.find("areas", a -> a.get("areaId").getAsString().equals(areaNo))) {
                    o.addProperty("initial", area.get("initial").getAsString());
                    o.addProperty("spelling", area.get("spelling").getAsString());
                    o.addProperty("parentId", area.get("parentId").getAsInt());
                }
                out.add(o);
            }
            return raw(out);
        });
        s.route("city/old/save", call -> {
            JsonObject city = call.store.byId("guideCities", call.require("id"));
            if (city == null) {
                throw new Server.Reply(-1, "未知城市");
            }
            call.store.put("currentArea", city.get("id").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("id", city.get("id").getAsString());
            out.addProperty("areaName", city.get("areaName").getAsString());
            return raw(out);
        });
        // the editor reads the address itself, as a list, without the envelope
        s.route("address/old/create", call -> rawList(saveAddress(call, signedIn(call), new JsonObject())));
        s.route("address/old/update", call -> rawList(saveAddress(call, signedIn(call), ownAddress(call, call.require("addressId")))));
        s.route("address/old/detail", call -> rawList(ownAddress(call, call.require("addressId"))));
        s.route("area/old/children", call -> {
            // the areas under "pid" (provinces under 0) as the editor's picker reads them: aid, areaName
            String pid = call.require("pid");
            JsonArray out = new JsonArray();
            for (JsonObject area : call.store.find("areas", r -> pid.equals(UserEndpoints.str(r, "parentId")))) {
                JsonObject row = new JsonObject();
                row.addProperty("aid", (long) UserEndpoints.num(area, "areaId"));
                row.addProperty("areaName", UserEndpoints.str(area, "areaName"));
                out.add(row);
            }
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The older car screens: the category tree and the garage ("car_categories", CarEndpoints.CARS). */
    private void cars(Server s) {
        s.route("car/old/categories", call -> {
            // the children of a category, under the old bean's keys (id, cname, pid, img, bz: the series); of a series, its
            // model years (the older tree goes brand, series, year: the year named with its displacement, e.g. 1.5L 2018款)
            long parent = Long.parseLong(call.require("parentId"));
            JsonObject of = call.store.first("car_categories", r -> (long) UserEndpoints.num(r, "id") == parent);
            boolean series = of != null && UserEndpoints.num(of, "carCategoryType") == 2;
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject r : call.store.find("car_categories", r -> (long) UserEndpoints.num(r, "parentId") == parent)) {
                for (JsonObject y : series ? call.store.find("car_categories", y -> UserEndpoints.num(y, "parentId") == UserEndpoints.num(r, "id")) : List.of(r)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", (long) UserEndpoints.num(y, "id"));
                    row.addProperty("pid", parent);
                    row.addProperty("cname", (series ? UserEndpoints.str(r, "carCategoryName") + " " : "") + UserEndpoints.str(y, "carCategoryName"));
                    row.addProperty("img", UserEndpoints.str(y, "logoImg"));
                    row.addProperty("bz", UserEndpoints.str(y, "series"));
                    row.addProperty("type", (int) UserEndpoints.num(y, "carCategoryType"));
                    out.add(row);
                }
            }
            return out;
        });
        s.route("car/old/setDefault", call -> {
            // the user's car becomes the default one, the others not
            JsonObject car = CarEndpoints.ownCar(call, call.require("userCarId"));
            String uid = UserEndpoints.str(car, "userId");
            for (JsonObject r : call.store.find(CarEndpoints.CARS, r -> uid.equals(UserEndpoints.str(r, "userId")))) {
                r.addProperty("isDefault", r == car ? 1 : 0);
            }
            return true;
        });
        s.route("baoyang/old/changeList", call -> {
            // the maintenance goods that can stand in for the one asked (same category, another goods), of a brand if asked, paged
            String id = call.require("goodsId");
            JsonObject goods = call.store.first("maintenance_goods", r -> UserEndpoints.str(r, "itemId").equals(id));
            String category = UserEndpoints.str(goods, "upCategoryId");
            String brand = call.param("brandId") == null ? "" : call.param("brandId");
            int page = Math.max(1, call.intParam("page", 1));
            int size = Math.max(1, call.intParam("pageSize", 10));
            List<JsonObject> out = new java.util.ArrayList<>();
            for (JsonObject r : call.store.find("maintenance_goods", r -> UserEndpoints.str(r, "upCategoryId").equals(category)
                    && !UserEndpoints.str(r, "itemId").equals(id) && (brand.isEmpty() || UserEndpoints.str(r, "brandId").equals(brand)))) {
                out.add(CarEndpoints.baoyangGoods(r));
            }
            int from = Math.min(out.size(), (page - 1) * size);
            return out.subList(from, Math.min(out.size(), from + size));
        });
        s.route("car/old/save", call -> {
            // the car page's model, mileage, road time and default flag; a new car of the garage without userCarId
            JsonObject user = signedIn(call);
            String uid = UserEndpoints.str(user, "id");
            String carId = call.param("userCarId");
            long categoryId = Long.parseLong(call.require("categoryId"));
            if (call.store.first("car_categories", r -> (long) UserEndpoints.num(r, "id") == categoryId) == null) {
                throw new Server.Reply(-1, "车型不存在");
            }
            JsonObject car;
            if (carId == null || carId.isEmpty()) {
                if (call.store.find(CarEndpoints.CARS, r -> uid.equals(UserEndpoints.str(r, "userId"))).size() >= CarEndpoints.MAX_CARS) {
                    throw new Server.Reply(-20502001, "车库最多放五辆车");
                }
                long newId = call.store.nextId();
                car = new JsonObject();
                car.addProperty("id", newId);
                car.addProperty("carId", newId);
                car.addProperty("userId", uid);
                car.addProperty("isDefault", 0);
                car.addProperty("carNo", "");
                car.addProperty("vcode", "");
                car.addProperty("ecode", "");
                call.store.add(CarEndpoints.CARS, car);
            } else {
                car = CarEndpoints.ownCar(call, carId);
            }
            car.addProperty("carCategoryId", categoryId);
            String mileage = call.param("mileage");
            long m = mileage == null || mileage.isEmpty() ? -1 : Long.parseLong(mileage);
            if (m < -1 || m > 2_000_000) {
                throw new Server.Reply(-1, "行驶里程不正确");
            }
            car.addProperty("mileage", m);
            String roadTime = call.param("roadTime") == null ? "" : call.param("roadTime");
            car.addProperty("roadTime", roadTime);
            car.addProperty("useTime", roadTime);
            if ("1".equals(call.param("isDefault"))) {
                for (JsonObject r : call.store.find(CarEndpoints.CARS, r -> uid.equals(UserEndpoints.str(r, "userId")))) {
                    r.addProperty("isDefault", r == car ? 1 : 0);
                }
            }
            return UserEndpoints.str(car, "carId");
        });
        s.route("baoyang/old/recommend", call -> {
            // the maintenance items due for the car model (carId): those of the first interval, their ids comma-separated
            long carId = Long.parseLong(call.require("carId"));
            if (call.store.first("car_categories", r -> (long) UserEndpoints.num(r, "id") == carId) == null) {
                throw new Server.Reply(-1, "车型不存在");
            }
            StringBuilder ids = new StringBuilder();
            for (JsonObject d : call.store.table("maintenance_dicts")) {
                if (UserEndpoints.num(d, "intervalKm") <= 5000) {
                    ids.append(ids.length() == 0 ? "" : ",").append((long) UserEndpoints.num(d, "upCategoryId"));
                }
            }
            return ids.toString();
        });
        s.route("car/old/update", call -> {
            // the car's model becomes the category picked
            JsonObject user = signedIn(call);
            String carId = call.require("userCarId");
            JsonObject car = call.store.first(CarEndpoints.CARS, r -> carId.equals(UserEndpoints.str(r, "carId"))
                    && UserEndpoints.str(user, "id").equals(UserEndpoints.str(r, "userId")));
            if (car == null) {
                throw new Server.Reply(-1, "车辆不存在");
            }
            long categoryId = Long.parseLong(call.require("categoryId"));
            if (call.store.first("car_categories", r -> (long) UserEndpoints.num(r, "id") == categoryId) == null) {
                throw new Server.Reply(-1, "车型不存在");
            }
            car.addProperty("carCategoryId", categoryId);
            return true;
        });
    }

    /** The older goods and tyre lists: goods under the old bean's names, prices in yuan. */
    private void goods(Server s) {
        s.route("goods/old/list", call -> {
            // the engine oils (the older engine-oil page's list), of the brand asked (brandName), sorted and paged; the old
            // goods bean's short keys
            String brand = call.param("brandName") == null ? "" : call.param("brandName");
            List<JsonObject> list = call.store.find("goods", g -> UserEndpoints.str(g, "categoryCode").startsWith("OIL")
                    && (brand.isEmpty() || brand.equals(UserEndpoints.str(g, "brandName"))));
            JsonArray out = new JsonArray();
            for (JsonObject g : oldPage(call, oldSort(call, list))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", (long) UserEndpoints.num(g, "id"));
                row.addProperty("svid", (long) UserEndpoints.num(g, "serverId"));
                row.addProperty("name", UserEndpoints.str(g, "itemName"));
                row.addProperty("spc", UserEndpoints.num(g, "salePrice") / 100);
                row.addProperty("mpc", UserEndpoints.num(g, "marketPrice") / 100);
                row.addProperty("sc", (long) UserEndpoints.num(g, "saleCount"));
                row.addProperty("pic1", picture(g));
                out.add(row);
            }
            return out;
        });
        s.route("tire/old/list", call -> {
            // tyres of the spec asked (specName, e.g. 205/55R16) and brand (categoryName), sorted and paged; prices in cents
            String spec = call.param("specName") == null ? "" : call.param("specName");
            String brand = call.param("categoryName") == null ? "" : call.param("categoryName");
            List<JsonObject> list = call.store.find("goods", g -> UserEndpoints.str(g, "categoryCode").startsWith("TIRE")
                    && (spec.isEmpty() || spec.equals(UserEndpoints.str(g, "spec")))
                    && (brand.isEmpty() || brand.equals(UserEndpoints.str(g, "brandName"))));
            JsonArray out = new JsonArray();
            for (JsonObject g : oldPage(call, oldSort(call, list))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", (long) UserEndpoints.num(g, "id"));
                row.addProperty("itemName", UserEndpoints.str(g, "itemName"));
                row.addProperty("salePrice", (long) UserEndpoints.num(g, "salePrice"));
                row.addProperty("saleCount", (long) UserEndpoints.num(g, "saleCount"));
                row.addProperty("pic1", picture(g));
                out.add(row);
            }
            return out;
        });
        s.route("tire/old/types", call -> {
            // the tyre specs fitting the car model asked (the fitment of it or of its nearest parent series)
            String asked = call.param("categoryId");
            JsonObject fitment = null;
            long id = asked == null || asked.isEmpty() || "null".equals(asked) ? 0 : Long.parseLong(asked);
            while (id != 0 && fitment == null) {
                final long at = id;
                fitment = call.store.first("tireFitments", r -> (long) UserEndpoints.num(r, "carCategoryId") == at);
                JsonObject cat = call.store.first("car_categories", r -> (long) UserEndpoints.num(r, "id") == at);
                id = cat == null ? 0 : (long) UserEndpoints.num(cat, "parentId");
            }
            JsonArray out = new JsonArray();
            if (fitment != null) {
                for (String side : new String[]{"frontSpec", "backSpec"}) {
                    for (com.google.gson.JsonElement e : fitment.getAsJsonArray(side)) {
                        String model = UserEndpoints.str(e.getAsJsonObject(), "tyreSpec");
                        JsonObject row = new JsonObject();
                        row.addProperty("id", out.size() + 1);
                        row.addProperty("model", model);
                        boolean seen = false;
                        for (com.google.gson.JsonElement o : out) {
                            seen |= model.equals(UserEndpoints.str(o.getAsJsonObject(), "model"));
                        }
                        if (!seen) {
                            out.add(row);
                        }
                    }
                }
            }
            return out;
        });
        s.route("tire/old/specs", call -> {
            // the widths, ratios and rim sizes of the tyres sold and of the cars' fitted tyres, each a comma-separated list
            // (the page's picker columns need three values or more); read without the envelope
            java.util.Set<String> widths = new java.util.TreeSet<>();
            java.util.Set<String> ratios = new java.util.TreeSet<>();
            java.util.Set<String> diameters = new java.util.TreeSet<>();
            List<String> specs = new java.util.ArrayList<>();
            for (JsonObject g : call.store.find("goods", g -> UserEndpoints.str(g, "categoryCode").startsWith("TIRE"))) {
                specs.add(UserEndpoints.str(g, "spec"));
            }
            for (JsonObject f : call.store.table("tireFitments")) {
                for (String side : new String[]{"frontSpec", "backSpec"}) {
                    for (com.google.gson.JsonElement e : f.getAsJsonArray(side)) {
                        specs.add(UserEndpoints.str(e.getAsJsonObject(), "tyreSpec"));
                    }
                }
            }
            for (String spec : specs) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)/(\\d+)R(\\d+)").matcher(spec);
                if (m.find()) {
                    widths.add(m.group(1));
                    ratios.add(m.group(2));
                    diameters.add(m.group(3));
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("threadWidth", String.join(",", widths));
            info.addProperty("flatRato", String.join(",", ratios));
            info.addProperty("diameter", String.join(",", diameters));
            JsonObject answer = new JsonObject();
            answer.addProperty("result", 1);
            answer.add("info", info);
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Sorts by sales (sortBySalNum) or by price (sortByPrice, descOrAsc), else keeps the seed's order. */
    private static List<JsonObject> oldSort(Server.Call call, List<JsonObject> list) {
        boolean desc = !"asc".equals(call.param("descOrAsc"));
        if ("true".equals(call.param("sortBySalNum"))) {
            list.sort((x, y) -> Double.compare(UserEndpoints.num(y, "saleCount"), UserEndpoints.num(x, "saleCount")));
        } else if ("true".equals(call.param("sortByPrice"))) {
            list.sort((x, y) -> desc ? Double.compare(UserEndpoints.num(y, "salePrice"), UserEndpoints.num(x, "salePrice"))
                    : Double.compare(UserEndpoints.num(x, "salePrice"), UserEndpoints.num(y, "salePrice")));
        }
        return list;
    }

    /** The page asked by pageNum (from 1) and pageSize. */
    private static List<JsonObject> oldPage(Server.Call call, List<JsonObject> list) {
        int size = Math.max(1, call.intParam("pageSize", 10));
        int from = Math.min(list.size(), (Math.max(1, call.intParam("pageNum", 1)) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static String picture(JsonObject g) {
        JsonArray images = g.has("images") ? g.getAsJsonArray("images") : new JsonArray();
        return images.size() == 0 ? "" : UserEndpoints.str(images.get(0).getAsJsonObject(), "picUrl");
    }

    private static List<JsonObject> myAddresses(Server.Call call, JsonObject user) {
        String uid = UserEndpoints.str(user, "id");
        return call.store.find("addresses", r -> uid.equals(UserEndpoints.str(r, "userId")));
    }

    private static JsonObject ownAddress(Server.Call call, String id) throws Server.Reply {
        JsonObject user = signedIn(call);
        JsonObject address = call.store.byId("addresses", id);
        if (address == null || !UserEndpoints.str(user, "id").equals(UserEndpoints.str(address, "userId"))) {
            throw new Server.Reply(-1, "地址不存在");
        }
        return address;
    }

    /** Writes the form into the address (a new one is added); the first address is the default. */
    private static JsonObject saveAddress(Server.Call call, JsonObject user, JsonObject address) throws Server.Reply {
        String name = call.require("name");
        String phone = call.require("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Server.Reply(-1, "手机号输入不正确");
        }
        address.addProperty("contacts", name);
        address.addProperty("phone", phone);
        address.addProperty("detail", call.require("detail"));
        for (String[] key : new String[][]{{"province", "province"}, {"city", "city"}, {"district", "county"}, {"code", "code"}}) {
            if (call.param(key[0]) != null) {
                address.addProperty(key[1], call.param(key[0]));
            }
        }
        boolean added = !address.has("id");
        if (added) {
            address.addProperty("userId", UserEndpoints.str(user, "id"));
            address.addProperty("isDefault", 0);
            call.store.add("addresses", address);
        }
        String wantDefault = call.param("isDefult");
        if ("1".equals(wantDefault) || "true".equals(wantDefault) || myAddresses(call, user).size() == 1) {
            for (JsonObject other : myAddresses(call, user)) {
                other.addProperty("isDefault", 0);
            }
            address.addProperty("isDefault", 1);
        }
        return address;
    }

    private static Server.RawAnswer raw(com.google.gson.JsonElement answer) {
        return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Server.RawAnswer rawList(JsonObject row) {
        JsonArray list = new JsonArray();
        list.add(row);
        return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(list).getBytes(StandardCharsets.UTF_8));
    }

    /** The signed-in user named by the "l1" header, or null. */
    static JsonObject sessionUser(Server.Call call) {
        String l1 = call.header("l1");
        if (l1 == null || l1.isEmpty()) {
            return null;
        }
        String sid;
        try {
            sid = new String(Base64.getDecoder().decode(l1), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (sid.isEmpty()) {
            return null;
        }
        JsonObject session = call.store.first("sessions", r -> sid.equals(UserEndpoints.str(r, "sessionId")));
        return session == null ? null : call.store.byId("users", UserEndpoints.str(session, "userId"));
    }

    /** The user of the "l1" header, else of the program's own session (cookie, header or parameter). */
    static JsonObject signedIn(Server.Call call) throws Server.Reply {
        JsonObject user = sessionUser(call);
        return user != null ? user : UserEndpoints.signedIn(call);
    }
}
