/*
 * Endpoints of the user-refuel part: sign-in (phone check, SMS codes, password / code / WeChat login),
 * the session and profile, coupons, cards, points, VIP certification, fuel cards and fuel recharges.
 * The SMS sender writes each code it sends to the server's log (System.err) so a person can sign in.
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.Server;
import server.Store;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class UserEndpoints implements Server.Part {
    /** The app's code for "this device differs from the last password login". */
    static final int DEVICE_CHANGED = 10086;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Server s) {
        // ---- sign-in ----
        s.route("user/checkPhone", call -> {
            String phone = phone(call);
            JsonObject out = new JsonObject();
            // no slider challenge is issued: status 0 means "no validation needed"
            out.addProperty("status", 0);
            out.addProperty("success", 0);
            out.addProperty("registered", user(call.store, phone) != null);
            return out;
        });
        s.route("user/verifySlider", call -> {
            phone(call);
            String challenge = call.require("challenge");
            return challenge.equals(call.store.get("slider:" + call.param("phone")));
        });
        s.route("user/sendVerifyCode", call -> {
            String phone = phone(call);
            int type = call.intParam("type", 1);
            if (type == 2 && user(call.store, phone) == null) {
                throw new Server.Reply(-1, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            call.store.put("code:" + phone, code);
            System.err.println("[sms] " + (call.intParam("sendType", 1) == 2 ? "voice" : "sms") + " code for " + phone + ": " + code);
            return null;
        });
        s.route("user/checkSmsCode", call -> codeMatches(call.store, phone(call), call.param("code"), false));
        s.route("user/login", call -> {
            String phone = phone(call);
            String password = call.param("password");
            String authcode = call.param("authcode");
            String blackBox = call.param("blackBox");
            JsonObject user = user(call.store, phone);
            if (password != null && !password.isEmpty()) {
                if (user == null || !password.equalsIgnoreCase(str(user, "password"))) {
                    throw new Server.Reply(-1, "手机号或密码错误");
                }
                String known = str(user, "blackBox");
                if (!known.isEmpty() && blackBox != null && !blackBox.isEmpty() && !known.equals(blackBox)) {
                    throw new Server.Reply(DEVICE_CHANGED, "设备变更，请使用验证码登录");
                }
            } else {
                if (!codeMatches(call.store, phone, authcode, true)) {
                    throw new Server.Reply(-1, "验证码错误");
                }
                if (user == null) {
                    user = newUser(call.store, phone);
                }
            }
            if (blackBox != null && !blackBox.isEmpty()) {
                user.addProperty("blackBox", blackBox);
            }
            if (call.param("cityId") != null) {
                user.addProperty("cityId", call.param("cityId"));
            }
            return loginResult(call.store, user);
        });
        s.route("user/loginByCode", call -> {
            // WeChat auth code: its openid is bound to a user, or a pending binding (uuid) is made
            String code = call.require("code");
            String openId = "wx_" + md5Upper(code).substring(0, 16);
            JsonObject user = call.store.first("users", u -> openId.equals(str(u, "openId")));
            if (user != null) {
                return loginResult(call.store, user);
            }
            JsonObject pending = new JsonObject();
            pending.addProperty("uuid", UUID.randomUUID().toString());
            pending.addProperty("openId", openId);
            pending.addProperty("thirdNick", "微信用户");
            call.store.add("wechatPending", pending);
            JsonObject out = new JsonObject();
            out.addProperty("uuid", str(pending, "uuid"));
            return out;
        });
        s.route("user/loginByThirdParty", call -> {
            String uuid = call.require("uuid");
            String phone = phone(call);
            JsonObject pending = call.store.first("wechatPending", p -> uuid.equals(str(p, "uuid")));
            if (pending == null) {
                throw new Server.Reply(-1, "授权已失效，请重新登录");
            }
            if (!codeMatches(call.store, phone, call.param("authCode"), true)) {
                throw new Server.Reply(-1, "验证码错误");
            }
            JsonObject user = user(call.store, phone);
            if (user == null) {
                user = newUser(call.store, phone);
            }
            bindWechat(user, pending);
            call.store.remove("wechatPending", p -> uuid.equals(str(p, "uuid")));
            return loginResult(call.store, user);
        });
        s.route("user/loginByPhoneCode", call -> {
            // binds WeChat to the signed-in user: "code" is the WeChat auth code
            JsonObject user = signedIn(call);
            String code = call.require("code");
            String openId = "wx_" + md5Upper(code).substring(0, 16);
            JsonObject other = call.store.first("users", u -> openId.equals(str(u, "openId")));
            if (other != null && other != user) {
                throw new Server.Reply(-1, "该微信已绑定其他账号");
            }
            JsonObject pending = new JsonObject();
            pending.addProperty("openId", openId);
            pending.addProperty("thirdNick", "微信用户");
            bindWechat(user, pending);
            return loginResult(call.store, user);
        });
        s.route("user/defaultLogin", call -> {
            // unbinds WeChat from the signed-in user
            JsonObject user = signedIn(call);
            user.remove("openId");
            user.remove("thirdNick");
            user.remove("thirdId");
            return loginResult(call.store, user);
        });
        s.route("user/resetPassword", call -> {
            String phone = phone(call);
            JsonObject user = user(call.store, phone);
            if (user == null) {
                throw new Server.Reply(-1, "该手机号未注册");
            }
            if (!codeMatches(call.store, phone, call.param("authCode"), true)) {
                throw new Server.Reply(-1, "验证码错误");
            }
            user.addProperty("password", call.require("password").toUpperCase());
            return null;
        });
        s.route("user/changePhone", call -> {
            JsonObject user = signedIn(call);
            String oldPhone = call.require("oldPhone");
            String newPhone = call.require("newPhone");
            if (!oldPhone.equals(str(user, "phone"))) {
                throw new Server.Reply(-1, "原手机号不正确");
            }
            if (!codeMatches(call.store, oldPhone, call.param("oldCode"), false)
                    || !codeMatches(call.store, newPhone, call.param("newCode"), true)) {
                throw new Server.Reply(-1, "验证码错误");
            }
            if (user(call.store, newPhone) != null) {
                throw new Server.Reply(-1, "该手机号已注册");
            }
            user.addProperty("phone", newPhone);
            return loginResult(call.store, user);
        });

        // ---- profile ----
        s.route("user/info", call -> userInfo(call.store, signedIn(call)));
        s.route("user/updateInfo", call -> {
            JsonObject user = signedIn(call);
            for (String key : new String[]{"nick", "face", "gender", "birthday"}) {
                String v = call.param(key);
                if (v != null) {
                    user.addProperty(key.equals("nick") ? "nickname" : key, v);
                }
            }
            return userInfo(call.store, user);
        });
        s.route("user/certificationStatus", call -> {
            // account deletion: the session ends and the account is removed
            JsonObject user = signedIn(call);
            String id = str(user, "id");
            call.store.remove("sessions", r -> id.equals(str(r, "userId")));
            call.store.remove("users", u -> id.equals(str(u, "id")));
            return true;
        });
        s.route("user/feedback", call -> {
            JsonObject user = signedIn(call);
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(user, "id"));
            row.addProperty("content", call.require("content"));
            row.addProperty("phone", call.param("phone"));
            row.addProperty("imgPaths", call.param("imgPaths"));
            call.store.add("feedback", row);
            return true;
        });
        s.route("user/orderNum", call -> {
            JsonObject user = signedIn(call);
            JsonObject out = new JsonObject();
            out.addProperty("couponNumber", coupons(call.store, user, 1).size());
            out.addProperty("cardNumber", owned(call.store, "superCards", user).size());
            return out;
        });
        s.route("user/coupons", call -> {
            // statusList is a JSON array of statuses: 1 usable, 2 used, 3 expired
            JsonObject user = signedIn(call);
            String statusList = call.param("statusList") == null ? "[1]" : call.param("statusList");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement st : Server.GSON.fromJson(statusList, JsonArray.class)) {
                list.addAll(coupons(call.store, user, st.getAsInt()));
            }
            JsonObject out = new JsonObject();
            out.add("coupons", Server.GSON.toJsonTree(page(call, list)));
            out.addProperty("hasInvalidCoupon", !coupons(call.store, user, 2).isEmpty() || !coupons(call.store, user, 3).isEmpty());
            out.addProperty("counponIllustrateUrl", "");
            return out;
        });
        s.route("user/superCards", call -> {
            // the cards of the asked status (1 valid, 0 expired), and how many expired ones there are
            JsonObject user = signedIn(call);
            int status = call.intParam("cardStatus", 1);
            List<JsonObject> asked = new ArrayList<>();
            int invalid = 0;
            for (JsonObject c : owned(call.store, "superCards", user)) {
                int st = (int) num(c, "cardStatus") == 1 ? 1 : 0;
                invalid += st == 0 ? 1 : 0;
                if (st == status) {
                    asked.add(c);
                }
            }
            JsonObject out = new JsonObject();
            out.add("appUserCardInfoRos", Server.GSON.toJsonTree(page(call, asked)));
            out.addProperty("hasInvalidCard", invalid);
            return out;
        });
        // the older me tab: its car-tool banners (signed in or not) and the user's feeds
        s.route("user/carTools", call -> call.store.table("meCarTools"));
        s.route("user/feeds", call -> owned(call.store, "meFeeds", signedIn(call)));
        s.route("user/baoyangCards", call -> owned(call.store, "baoyangCards", signedIn(call)));
        s.route("superCard/list", call -> {
            // the older card pages: a page of the cards of the asked status (1 valid, 0 expired) in one group
            JsonObject user = signedIn(call);
            int status = call.intParam("cardStatus", 1);
            List<JsonObject> asked = new ArrayList<>();
            int invalid = 0;
            for (JsonObject c : owned(call.store, "superCards", user)) {
                int st = (int) num(c, "cardStatus") == 1 ? 1 : 0;
                invalid += st == 0 ? 1 : 0;
                if (st == status) {
                    JsonObject row = new JsonObject();
                    row.addProperty("cardId", str(c, "cardId"));
                    row.addProperty("cardExchangeId", str(c, "userCardId"));
                    row.addProperty("cardStatus", (int) num(c, "cardStatus"));
                    row.addProperty("cardName", str(c, "cardName"));
                    row.addProperty("cardItemSize", c.has("items") ? c.getAsJsonArray("items").size() : 0);
                    row.addProperty("cardSummary", str(c, "cardSummary"));
                    row.addProperty("cardPeriodDesc", str(c, "cardPeriodDesc"));
                    asked.add(row);
                }
            }
            int size = call.intParam("pageSize", 20);
            JsonObject group = new JsonObject();
            group.add("appCardInfoRO", Server.GSON.toJsonTree(page(call, asked)));
            group.addProperty("hasInvalidCard", invalid);
            group.addProperty("descUrl", "http://" + call.header("host") + "/appstatic/cportcomproblom/cardExplain.shtml");
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject out = new JsonObject();
            out.addProperty("pageNo", Math.max(1, call.intParam("pageNo", 1)));
            out.addProperty("pageSize", size);
            out.addProperty("totalSizes", asked.size());
            out.addProperty("totalPage", Math.max(1, (asked.size() + size - 1) / size));
            out.add("resultList", groups);
            return out;
        });
        s.route("user/superCard/exchange", call -> {
            // a card or coupon code, good once: its card joins the user's cards, its coupon the user's coupons
            JsonObject user = signedIn(call);
            String code = call.require("code").trim().toUpperCase();
            JsonObject row = call.store.first("cardCodes", r -> code.equals(str(r, "code")));
            if (row == null) {
                throw new Server.Reply(-1, "兑换码不存在");
            }
            if (!str(row, "usedBy").isEmpty()) {
                throw new Server.Reply(-2, "兑换码已被使用");
            }
            row.addProperty("usedBy", str(user, "id"));
            int type = (int) num(row, "couponType");
            JsonObject got = (type == 2 ? row.getAsJsonObject("card") : row.getAsJsonObject("coupon")).deepCopy();
            got.addProperty("userId", str(user, "id"));
            if (type == 2) {
                got.addProperty("userCardId", String.valueOf(call.store.nextId()));
                got.addProperty("cardStatus", 1);
                got.addProperty("exchangeTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            }
            call.store.add(type == 2 ? "superCards" : "coupons", got);
            JsonObject out = new JsonObject();
            out.addProperty("couponType", type);
            out.addProperty("name", type == 2 ? str(got, "cardName") : str(got, "name"));
            return out;
        });
        s.route("user/superCard/package", call -> {
            // one card's items (unused ones first, used up ones after), where it applies and its terms
            JsonObject card = superCard(call, signedIn(call));
            String cityId = call.param("cityId") == null ? "" : StoreEndpoints.cityId(call.store, call.param("cityId"));
            JsonObject out = new JsonObject();
            out.addProperty("cardId", str(card, "cardId"));
            out.addProperty("cardExchangeId", str(card, "userCardId"));
            out.addProperty("cardName", str(card, "cardName"));
            out.addProperty("cardType", str(card, "cardType"));
            out.addProperty("cardIcon", str(card, "cardBgPic"));
            out.addProperty("description", str(card, "description"));
            out.addProperty("disclaimer", str(card, "disclaimer"));
            JsonArray cities = card.has("cityIds") ? card.getAsJsonArray("cityIds") : new JsonArray();
            JsonArray stores = card.has("storeIds") ? card.getAsJsonArray("storeIds") : new JsonArray();
            out.addProperty("applyAllArea", cities.size() == 0 ? 1 : 0);
            out.addProperty("applyMutilArea", cities.size() > 1 ? 1 : 0);
            boolean here = cities.size() == 0;
            for (JsonElement c : cities) {
                here |= c.getAsString().equals(cityId);
            }
            out.addProperty("applyCurrentArea", here ? 1 : 0);
            out.addProperty("applyAllStore", stores.size() == 0 ? 1 : 0);
            out.addProperty("applyMutilStore", stores.size() > 1 ? 1 : 0);
            out.add("cardLimitAreas", cardAreas(call.store, card));
            out.add("cardLimitStores", cardStores(call.store, card));
            JsonArray unused = new JsonArray();
            JsonArray used = new JsonArray();
            for (JsonElement e : card.has("items") ? card.getAsJsonArray("items") : new JsonArray()) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                int left = (int) num(item, "unUsedNum");
                item.addProperty("totalNum", left + (int) num(item, "usedNum"));
                item.addProperty("useStatus", left > 0 ? 1 : 0);
                item.addProperty("isUsed", left > 0 ? 0 : 1);
                (left > 0 ? unused : used).add(item);
            }
            out.add("unUsedUserItemRos", unused);
            out.add("usedUserItemRos", used);
            return out;
        });
        // ---- the card centre (the stores' cards on sale) ----
        s.route("card/list", call -> {
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject c : call.store.table("storeCards")) {
                cards.add(cardOnSale(c));
            }
            int size = call.intParam("pageSize", 20);
            JsonObject out = new JsonObject();
            out.addProperty("pageNo", Math.max(1, call.intParam("pageNo", 1)));
            out.addProperty("totalPage", Math.max(1, (cards.size() + size - 1) / size));
            out.add("resultList", Server.GSON.toJsonTree(page(call, cards)));
            return out;
        });
        s.route("card/detail", call -> {
            String id = call.require("cardId");
            JsonObject c = call.store.byId("storeCards", id);
            if (c == null) {
                throw new Server.Reply(-1, "卡券不存在");
            }
            JsonObject detail = cardOnSale(c);
            String tip = str(c, "expirationTip");
            // the days it lasts, as its tip tells them ("购买后365天内有效")
            detail.addProperty("expiryDay", tip.replaceAll("\\D", "").isEmpty() ? 0 : Integer.parseInt(tip.replaceAll("\\D", "")));
            detail.addProperty("storeId", str(c, "storeId"));
            detail.addProperty("description", str(c, "summary"));
            detail.addProperty("disclaimer", tip);
            JsonObject item = new JsonObject();
            item.addProperty("id", num(c, "id"));
            item.addProperty("cardId", num(c, "id"));
            item.addProperty("itemName", str(c, "summary"));
            item.addProperty("itemType", 1); // a store's card holds services, used at its store
            item.addProperty("itemCouponType", 3);
            item.addProperty("itemSaleNum", 1);
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject out = new JsonObject();
            out.add("cardDetailsRO", detail);
            out.add("cardItemRO", items);
            return out;
        });
        s.route("superCard/cityAreas", call -> {
            // the districts of a city (its guide-city id), as the older store pages' area picker reads them
            JsonObject city = call.store.byId("guideCities", StoreEndpoints.cityId(call.store, call.require("cityId")));
            String code = str(city, "areaNo");
            JsonArray out = new JsonArray();
            for (JsonObject a : call.store.find("areas", r -> !code.isEmpty() && code.equals(str(r, "parentId")))) {
                JsonObject area = new JsonObject();
                area.addProperty("aid", (long) num(a, "areaId"));
                area.addProperty("areaName", str(a, "areaName"));
                area.addProperty("cityId", (long) num(city, "id"));
                out.add(area);
            }
            return out;
        });
        s.route("superCard/shops", call -> {
            // the stores a card's item is used at: in the city (searchType 2; with cityId 0, the city the request stands in)
            // or one of its districts (3, areaId), a page of them
            JsonObject card = superCard(call, signedIn(call));
            JsonArray allowed = card.has("storeIds") ? card.getAsJsonArray("storeIds") : new JsonArray();
            int searchType = call.intParam("searchType", 2);
            String city = call.param("cityId") == null ? "" : call.param("cityId");
            String stoodIn = StoreEndpoints.cityStoodIn(call); // no city chosen (0): the one it stands in
            String cityId = stoodIn != null ? stoodIn : StoreEndpoints.cityId(call.store, city);
            JsonObject district = searchType == 3 ? call.store.first("areas", r -> city.equals(str(r, "areaId"))) : null;
            List<JsonObject> shops = new ArrayList<>();
            for (JsonObject st : call.store.table("stores")) {
                boolean inCard = allowed.size() == 0 || allowed.contains(st.get("id"));
                boolean here = district != null ? str(st, "address").contains(str(district, "areaName"))
                        : city.isEmpty() || cityId.equals(str(st, "cityId"));
                if (inCard && here) {
                    JsonObject row = new JsonObject();
                    row.addProperty("storeId", (long) num(st, "id"));
                    row.addProperty("storeName", str(st, "storeName"));
                    row.addProperty("storeAddress", str(st, "address"));
                    row.addProperty("score", num(st, "score"));
                    row.addProperty("orderNum", (long) num(st, "soldNum"));
                    row.addProperty("imgUrl", str(st, "imgUrl"));
                    row.addProperty("latitude", num(st, "storeLat"));
                    row.addProperty("longitude", num(st, "storeLng"));
                    row.addProperty("ordered", false);
                    JsonObject status = new JsonObject();
                    status.addProperty("operatingStatus", 1);
                    status.addProperty("operatingText", "营业中");
                    status.addProperty("operatingTime", str(st, "businessStart") + "-" + str(st, "businessEnd"));
                    row.add("operatingObject", status);
                    shops.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("pageNo", Math.max(1, call.intParam("pageNo", 1)));
            out.addProperty("pageSize", call.intParam("pageSize", 20));
            out.addProperty("totalSize", shops.size());
            out.add("resultList", Server.GSON.toJsonTree(page(call, shops)));
            return out;
        });
        s.route("superCard/areas", call -> cardAreas(call.store, superCard(call, signedIn(call))));
        s.route("superCard/stores", call -> cardStores(call.store, superCard(call, signedIn(call))));
        s.route("superCard/desc", call -> {
            JsonObject card = superCard(call, signedIn(call));
            JsonObject out = new JsonObject();
            out.addProperty("description", str(card, "description"));
            out.addProperty("disclaimer", str(card, "disclaimer"));
            return out;
        });

        s.route("user/score/info", call -> {
            JsonObject user = signedIn(call);
            JsonObject out = new JsonObject();
            out.addProperty("point", num(user, "point"));
            out.addProperty("ocrDrivingStatus", (int) num(user, "certificatedStatus") == 1 ? 1 : 0);
            out.addProperty("duibaUrl", "");
            out.addProperty("ocrDrivingUrl", "");
            return out;
        });
        s.route("user/score/list", call -> page(call, owned(call.store, "scores", signedIn(call))));
        s.route("user/vip/carByVin", call -> {
            // the car category a VIN's maker code (its first three characters) names, when known
            String vin = call.require("vin").toUpperCase();
            if (!vin.matches("[A-HJ-NPR-Z0-9]{17}")) {
                throw new Server.Reply(-1, "车架号格式不正确");
            }
            JsonObject category = call.store.first("vinMakers", m -> vin.startsWith(str(m, "wmi")));
            if (category == null) {
                throw new Server.Reply(-1, "未找到对应车型");
            }
            return category;
        });
        s.route("user/vip/certificate", call -> {
            // the licence details are recorded and the VIP rights package is granted once
            JsonObject user = signedIn(call);
            call.require("plateNumber");
            JsonObject cert = new JsonObject();
            for (String key : new String[]{"drivingLicenseId", "plateNumber", "carCategoryId", "carCategoryName", "vcode", "ecode", "isManualWork", "ownerName", "registerDate"}) {
                if (call.param(key) != null) {
                    cert.addProperty(key, call.param(key));
                }
            }
            cert.addProperty("userId", str(user, "id"));
            call.store.add("certificates", cert);
            boolean first = call.store.find("certificates", c -> str(user, "id").equals(str(c, "userId"))).size() == 1;
            // typed in by hand (nothing was recognised): 2, submitted for review; else 1, certified
            user.addProperty("certificatedStatus", call.intParam("isManualWork", 0) == 1 ? 2 : 1);
            JsonObject rights = new JsonObject();
            rights.addProperty("id", cert.get("id").getAsLong());
            rights.addProperty("name", "车主会员卡");
            rights.addProperty("status", first ? 1 : 2);
            rights.addProperty("note", first ? "认证成功，会员卡已发放到您的卡包" : "您已领取过会员卡");
            return rights;
        });

        // ---- address book ----
        s.route("area/list", call -> {
            // the areas under one parent (parentId, or pid as the order's store chooser asks): provinces under 0, cities
            // under a province, counties under a city, a city asked by its area code or by its id (StoreEndpoints.cityId);
            // each id also as aid, the name the store filters read it by (the address pickers read areaId)
            String asked = call.param("pid") != null ? call.param("pid") : String.valueOf(call.intParam("parentId", 0));
            JsonObject city = call.store.byId("guideCities", StoreEndpoints.cityId(call.store, asked));
            String parent = city == null ? asked : city.get("areaNo").getAsString();
            List<JsonObject> areas = new ArrayList<>();
            for (JsonObject r : call.store.find("areas", r -> parent.equals(str(r, "parentId")))) {
                JsonObject area = r.deepCopy();
                area.add("aid", r.get("areaId"));
                areas.add(area);
            }
            return areas;
        });
        s.route("user/address/list", call -> {
            List<JsonObject> list = owned(call.store, "addresses", signedIn(call));
            list.sort((x, y) -> Double.compare(num(y, "isDefault"), num(x, "isDefault")));
            return list;
        });
        s.route("user/address/save", call -> {
            JsonObject user = signedIn(call);
            String uid = str(user, "id");
            String id = call.param("id");
            JsonObject address = id == null || id.isEmpty() || "0".equals(id) ? null : call.store.byId("addresses", id);
            if (address != null && !uid.equals(str(address, "userId"))) {
                throw new Server.Reply(-1, "地址不存在");
            }
            if (address == null) {
                address = new JsonObject();
                address.addProperty("userId", uid);
                call.store.add("addresses", address);
            }
            for (String key : new String[]{"province", "city", "county", "detail", "contacts", "phone", "code", "type"}) {
                if (call.param(key) != null) {
                    address.addProperty(key, call.param(key));
                }
            }
            boolean makeDefault = call.intParam("isDefault", 0) == 1 || owned(call.store, "addresses", user).size() == 1;
            if (makeDefault) {
                for (JsonObject other : owned(call.store, "addresses", user)) {
                    other.addProperty("isDefault", 0);
                }
            }
            address.addProperty("isDefault", makeDefault ? 1 : 0);
            return address.get("id").getAsLong();
        });
        s.route("user/address/delete", call -> {
            JsonObject user = signedIn(call);
            String id = call.require("addressId");
            if (!call.store.remove("addresses", a -> id.equals(str(a, "id")) && str(user, "id").equals(str(a, "userId")))) {
                throw new Server.Reply(-1, "地址不存在");
            }
            return null;
        });

        // ---- fuel cards ----
        s.route("refuel/cards", call -> {
            JsonObject user = signedIn(call);
            JsonObject out = new JsonObject();
            out.add("data", Server.GSON.toJsonTree(owned(call.store, "fuelCards", user)));
            return out;
        });
        s.route("refuel/card/add", call -> {
            JsonObject user = signedIn(call);
            String no = call.require("card");
            int seller = call.intParam("seller", 0);
            if (!(seller == 1 && no.matches("9\\d{15}")) && !(seller == 2 && no.matches("1\\d{18}"))) {
                throw new Server.Reply(-1, "油卡卡号不正确");
            }
            if (call.store.first("fuelCards", c -> no.equals(str(c, "card")) && str(user, "id").equals(str(c, "userId"))) != null) {
                throw new Server.Reply(-1, "该油卡已添加");
            }
            JsonObject card = new JsonObject();
            card.addProperty("userId", str(user, "id"));
            card.addProperty("card", no);
            card.addProperty("name", call.param("name"));
            card.addProperty("phone", call.param("phone"));
            card.addProperty("seller", seller);
            card.addProperty("sellerName", seller == 2 ? "中国石化" : "中国石油");
            card.addProperty("sellerImg", "");
            call.store.add("fuelCards", card);
            card.addProperty("cardId", str(card, "id"));
            return card.get("id").getAsLong();
        });
        s.route("refuel/card/delete", call -> {
            JsonObject user = signedIn(call);
            String id = call.param("cardId") != null ? call.param("cardId") : call.require("id");
            if (!call.store.remove("fuelCards", c -> id.equals(str(c, "id")) && str(user, "id").equals(str(c, "userId")))) {
                throw new Server.Reply(-1, "油卡不存在");
            }
            return null;
        });
        s.route("refuel/hint", call -> {
            JsonObject user = signedIn(call);
            List<JsonObject> cards = owned(call.store, "fuelCards", user);
            String cardId = call.param("cardId");
            JsonObject chosen = null;
            for (JsonObject c : cards) {
                if (chosen == null || str(c, "id").equals(cardId)) {
                    chosen = c;
                }
            }
            JsonObject out = new JsonObject();
            JsonArray monies = new JsonArray();
            for (int m : new int[]{100, 200, 500, 1000}) {
                JsonObject money = new JsonObject();
                money.addProperty("money", m);
                // an amount can be chosen once a card is there to top up
                money.addProperty("status", chosen == null ? 0 : 1);
                money.addProperty("choose", false);
                monies.add(money);
            }
            out.add("monies", monies);
            out.addProperty("remark", "充值后1-3个工作日到账");
            out.addProperty("remarkUrl", "");
            out.addProperty("invoiceRemark", "");
            out.addProperty("protocolUrl", "");
            out.add("fuelCard", chosen);
            return out;
        });
        s.route("refuel/calculate", call -> {
            double money = Double.parseDouble(call.require("money"));
            JsonArray out = new JsonArray();
            JsonObject none = new JsonObject();
            none.addProperty("rightsPackageName", "无优惠");
            none.addProperty("calculateResultAmt", Math.round(money));
            none.addProperty("rightsPackageRelaId", 0);
            out.add(none);
            return out;
        });
        s.route("refuel/order/create", call -> {
            JsonObject user = signedIn(call);
            String cardId = call.require("cardId");
            JsonObject card = call.store.first("fuelCards", c -> cardId.equals(str(c, "id")) && str(user, "id").equals(str(c, "userId")));
            if (card == null) {
                throw new Server.Reply(-1, "油卡不存在");
            }
            double money = Double.parseDouble(call.require("money"));
            JsonObject order = new JsonObject();
            order.addProperty("userId", str(user, "id"));
            order.addProperty("cardNo", str(card, "card"));
            order.addProperty("money", money);
            order.addProperty("realCost", money);
            order.addProperty("serviceName", "油卡充值");
            order.addProperty("status", 0);
            order.addProperty("statusName", "待支付");
            order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            call.store.add("fuelOrders", order);
            order.addProperty("rechargeId", order.get("id").getAsLong());
            return order;
        });
        s.route("refuel/recharge/records", call -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject order : owned(call.store, "fuelOrders", signedIn(call))) {
                JsonObject row = order.deepCopy();
                row.addProperty("rechargeId", order.get("id").getAsLong());
                row.addProperty("contactKefu", (int) num(order, "status") != 0);
                row.addProperty("desc", str(order, "serviceName"));
                out.add(0, row);
            }
            return out;
        });
        s.route("refuel/recharge/result", call -> {
            JsonObject order = fuelOrder(call, signedIn(call));
            JsonObject out = new JsonObject();
            out.addProperty("rechargeId", order.get("id").getAsLong());
            out.addProperty("money", num(order, "money"));
            out.addProperty("realCost", num(order, "realCost"));
            out.addProperty("serverName", str(order, "serviceName"));
            // the cashier's channels, as the JSON text the app parses: Alipay 1, WeChat 6, UnionPay 8
            JsonArray channels = new JsonArray();
            String[][] list = {{"1", "支付宝"}, {"6", "微信支付"}, {"8", "银联支付"}};
            for (String[] c : list) {
                JsonObject ch = new JsonObject();
                ch.addProperty("payCode", Integer.parseInt(c[0]));
                ch.addProperty("payName", c[1]);
                ch.addProperty("channelToken", "ch" + c[0] + "-" + order.get("id").getAsLong());
                channels.add(ch);
            }
            JsonObject payType = new JsonObject();
            payType.add("cashierPayChannelROList", channels);
            out.addProperty("payTypeStr", payType.toString());
            out.add("coupons", new JsonArray());
            return out;
        });
        s.route("refuel/recharge/payInfo", call -> {
            JsonObject order = fuelOrder(call, signedIn(call));
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", "R" + order.get("id").getAsLong());
            out.addProperty("payAmount", num(order, "realCost"));
            return out;
        });
        s.route("refuel/pay", call -> {
            // a payment is started with the chosen channel; the order stays unpaid until a channel
            // confirms it, which no channel here does
            JsonObject order = fuelOrder(call, signedIn(call));
            if ((int) num(order, "status") != 0) {
                throw new Server.Reply(-1, "订单已支付");
            }
            // what the chosen channel's SDK is started with (the SDK's answer decides whether it was paid);
            // the channel is the one the recharge's channel token names ("ch<tag>-<rechargeId>")
            String token = call.param("channelToken") == null ? "" : call.param("channelToken");
            int channel = token.matches("ch\\d+-.*") ? Integer.parseInt(token.substring(2, token.indexOf('-'))) : 0;
            String payNo = "R" + order.get("id").getAsLong() + "-" + Long.toHexString(RANDOM.nextLong() & 0xffffffL);
            JsonObject payment = new JsonObject();
            payment.addProperty("orderNo", "R" + order.get("id").getAsLong());
            payment.addProperty("payType", channel);
            payment.addProperty("unionPayTn", channel == 8 || channel >= 100 ? payNo : "");
            payment.addProperty("alipayResult", channel == 1 ? "out_trade_no=" + payNo + "&total_amount=" + num(order, "realCost") : "");
            if (channel == 6) {
                JsonObject wx = new JsonObject();
                wx.addProperty("prepayid", payNo);
                wx.addProperty("nonceStr", Long.toHexString(RANDOM.nextLong()));
                wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                payment.add("weChatPayResult", wx);
            }
            return payment;
        });
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String md5Upper(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String phone(Server.Call call) throws Server.Reply {
        String phone = call.require("phone").replace(" ", "");
        if (!phone.matches("1\\d{10}")) {
            throw new Server.Reply(-1, "请输入正确的手机号码");
        }
        return phone;
    }

    static JsonObject user(Store store, String phone) {
        return store.first("users", u -> phone.equals(str(u, "phone")));
    }

    /** A code is good once: a match used for logging in is consumed. */
    private static boolean codeMatches(Store store, String phone, String code, boolean consume) {
        String sent = store.get("code:" + phone);
        boolean ok = sent != null && code != null && sent.equals(code.trim());
        if (ok && consume) {
            store.put("code:" + phone, null);
        }
        return ok;
    }

    private static JsonObject newUser(Store store, String phone) {
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("nickname", "");
        user.addProperty("face", "");
        user.addProperty("gender", -1); // not chosen yet: the app shows -1 as a blank 性别
        user.addProperty("birthday", "");
        user.addProperty("point", 0);
        user.addProperty("certificatedStatus", 0);
        return store.add("users", user);
    }

    private static void bindWechat(JsonObject user, JsonObject pending) {
        user.addProperty("openId", str(pending, "openId"));
        user.addProperty("thirdNick", str(pending, "thirdNick"));
        user.addProperty("thirdId", str(pending, "openId"));
    }

    private static JsonObject loginResult(Store store, JsonObject user) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        JsonObject session = new JsonObject();
        session.addProperty("sessionId", sessionId);
        session.addProperty("userId", str(user, "id"));
        store.add("sessions", session);
        JsonObject out = new JsonObject();
        out.addProperty("sessionId", sessionId);
        out.addProperty("userId", str(user, "phone")); // the user's id is the phone number signed in with, as the app reads it
        out.addProperty("phone", str(user, "phone"));
        out.addProperty("username", str(user, "phone"));
        out.addProperty("nickname", str(user, "nickname"));
        out.addProperty("nick", str(user, "nickname")); // the key the app's LoginResult reads the nickname from
        out.addProperty("face", str(user, "face"));
        out.addProperty("gender", str(user, "gender"));
        out.addProperty("openId", str(user, "openId"));
        out.addProperty("msgEnable", false);
        if (!str(user, "openId").isEmpty()) {
            JsonObject third = new JsonObject();
            third.addProperty("id", str(user, "thirdId"));
            third.addProperty("userId", str(user, "phone"));
            third.addProperty("phone", str(user, "phone"));
            third.addProperty("thirdNick", str(user, "thirdNick"));
            third.addProperty("thirdFaceUrl", "");
            out.add("userThirdPartyUserRO", third);
        }
        return out;
    }

    /** The user of the request's session: sent as a cookie, a header or a parameter. */
    static JsonObject signedIn(Server.Call call) throws Server.Reply {
        List<String> candidates = new ArrayList<>();
        for (String h : new String[]{"usessionid", "sessionid", "session-id", "x-session-id"}) {
            if (call.header(h) != null) {
                candidates.add(call.header(h));
            }
        }
        String cookie = call.header("cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                candidates.add((eq < 0 ? part : part.substring(eq + 1)).trim());
            }
        }
        for (String p : new String[]{"sessionId", "uSessionId", "USessionId"}) {
            if (call.param(p) != null) {
                candidates.add(call.param(p));
            }
        }
        for (String sid : candidates) {
            JsonObject session = sid.isEmpty() ? null : call.store.first("sessions", r -> sid.equals(str(r, "sessionId")));
            if (session != null) {
                JsonObject user = call.store.byId("users", str(session, "userId"));
                if (user != null) {
                    return user;
                }
            }
        }
        JsonObject oldLine = OldLineEndpoints.sessionUser(call); // the older screens' "l1" header
        if (oldLine != null) {
            return oldLine;
        }
        throw new Server.Reply(-200, "请先登录");
    }

    private static JsonObject userInfo(Store store, JsonObject user) {
        JsonObject out = new JsonObject();
        String id = str(user, "id");
        out.addProperty("userId", str(user, "phone"));
        out.addProperty("phone", str(user, "phone"));
        out.addProperty("nickname", str(user, "nickname"));
        out.addProperty("nick", str(user, "nickname"));
        out.addProperty("face", str(user, "face"));
        out.addProperty("gender", (int) num(user, "gender"));
        out.addProperty("birthday", str(user, "birthday"));
        out.addProperty("point", (long) num(user, "point"));
        out.addProperty("certificatedStatus", (int) num(user, "certificatedStatus"));
        out.addProperty("carNum", store.find("userCars", c -> id.equals(str(c, "userId"))).size());
        out.addProperty("thirdNick", str(user, "thirdNick"));
        out.addProperty("accid", "");
        out.addProperty("token", "");
        JsonObject addr = store.first("addresses", a -> id.equals(str(a, "userId")) && num(a, "isDefault") == 1);
        out.add("defAddr", addr);
        return out;
    }

    /** Rows of a table that belong to the user; rows with userId "*" belong to every user. */
    private static List<JsonObject> owned(Store store, String table, JsonObject user) {
        String id = str(user, "id");
        return store.find(table, r -> id.equals(str(r, "userId")) || "*".equals(str(r, "userId")));
    }

    private static List<JsonObject> coupons(Store store, JsonObject user, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : owned(store, "coupons", user)) {
            if ((int) num(c, "status") == status) {
                out.add(c);
            }
        }
        return out;
    }

    private static List<JsonObject> page(Server.Call call, List<JsonObject> all) {
        int size = call.intParam("pageSize", 20);
        int page = Math.max(1, call.intParam("pageNo", call.intParam("pageNum", call.intParam("page", 1))));
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** A store's card as the card centre lists it; a card the seed gives no stock is not limited. */
    private static JsonObject cardOnSale(JsonObject c) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(c, "id"));
        row.addProperty("name", str(c, "cardName"));
        row.addProperty("icon", str(c, "cardBgPic"));
        row.addProperty("saleAmt", (long) num(c, "saleAmt"));
        row.addProperty("soldNum", (int) num(c, "soldNum"));
        row.addProperty("stock", c.has("stock") ? (int) num(c, "stock") : Integer.MAX_VALUE);
        return row;
    }

    /** One of the user's cards: by its own number (cardExchangeId, the user card id), else by the card's id. */
    private static JsonObject superCard(Server.Call call, JsonObject user) throws Server.Reply {
        String exchange = call.param("cardExchangeId");
        String cardId = call.param("cardId");
        for (JsonObject c : owned(call.store, "superCards", user)) {
            if (exchange != null && !exchange.isEmpty() && !"0".equals(exchange) ? exchange.equals(str(c, "userCardId"))
                    : cardId != null && cardId.equals(str(c, "cardId"))) {
                return c;
            }
        }
        throw new Server.Reply(-1, "卡不存在");
    }

    /** The cities a card applies in (areaId, areaName); none listed means all. */
    private static JsonArray cardAreas(Store store, JsonObject card) {
        JsonArray out = new JsonArray();
        for (JsonElement id : card.has("cityIds") ? card.getAsJsonArray("cityIds") : new JsonArray()) {
            JsonObject city = store.byId("guideCities", id.getAsString());
            JsonObject area = new JsonObject();
            area.addProperty("areaId", id.getAsLong());
            area.addProperty("areaName", str(city, "areaName"));
            out.add(area);
        }
        return out;
    }

    /** The stores a card applies at (storeId, storeName); none listed means all. */
    private static JsonArray cardStores(Store store, JsonObject card) {
        JsonArray out = new JsonArray();
        for (JsonElement id : card.has("storeIds") ? card.getAsJsonArray("storeIds") : new JsonArray()) {
            JsonObject st = store.byId("stores", id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("storeId", id.getAsLong());
            row.addProperty("storeName", str(st, "storeName"));
            out.add(row);
        }
        return out;
    }

    private static JsonObject fuelOrder(Server.Call call, JsonObject user) throws Server.Reply {
        String id = call.require("rechargeId");
        JsonObject order = call.store.byId("fuelOrders", id);
        if (order == null || !str(user, "id").equals(str(order, "userId"))) {
            throw new Server.Reply(-1, "充值订单不存在");
        }
        return order;
    }
}
