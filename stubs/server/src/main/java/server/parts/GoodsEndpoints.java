/*
 * Endpoints of the goods-evaluate-home part: goods detail (with its SKU cluster), goods and tire
 * lists with brand/spec/run-flat filters and sorting, brands, tire specs, coupons of goods and
 * stores and receiving them (into the user's coupons), comments of goods, the cart, and reviews:
 * orders waiting for a review, writing one, review detail, replies and likes, advertising slots.
 * Tables: goods, brands, storeCoupons, reviews, evaluateOrders, advertise (seeded), carts,
 * evaluations, replies, votes (written by requests), coupons (the user part's, receiving adds to it), orders
 * (the order part's, a review marks its order commented; the tyre list counts what owners of a car type bought),
 * userCars (the car part's),
 * tireFitments (seeded: the tyre sizes of a car category, read with the framework's car_categories).
 * The older home: its modules (homeOldModules, seeded), the stores it recommends (stores, storeGoods),
 * the tabs' update times (messages, reviews) and messages read from a push (messageReads, written).
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.Server;
import server.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsEndpoints implements Server.Part {

    @Override
    public void register(Server s) {
        // ---- the older home (activity/HomeActivityNew with fragment/HomeFragmentV2) ----
        s.route("home/old/data", call -> {
            // the modules (seeded), the stores the home recommends (the most sold of those selling
            // goods, each with its cheapest goods as the offer, prices in yuan) and the server's time
            JsonObject out = new JsonObject();
            JsonArray modules = new JsonArray();
            for (JsonObject m : call.store.table("homeOldModules")) {
                modules.add(m);
            }
            out.add("moduleList", modules);
            List<JsonObject> stores = new ArrayList<>(call.store.table("stores"));
            stores.sort(Comparator.comparingLong((JsonObject st) -> num(st, "soldNum")).reversed());
            JsonArray recommended = new JsonArray();
            for (JsonObject st : stores) {
                if (recommended.size() == 3) {
                    break;
                }
                String id = str(st, "id");
                JsonObject offer = null;
                for (JsonObject g : call.store.find("storeGoods", g -> id.equals(str(g, "storeId")))) {
                    if (offer == null || num(g, "salePrice") < num(offer, "salePrice")) {
                        offer = g;
                    }
                }
                if (offer == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", num(st, "id"));
                row.addProperty("storeId", num(st, "id"));
                row.addProperty("storeName", str(st, "storeName"));
                row.addProperty("distance", str(st, "address"));
                row.addProperty("selledNmber", num(st, "soldNum"));
                JsonArray banners = st.getAsJsonArray("storeBannerShowRos");
                if (banners != null && banners.size() > 0) {
                    row.addProperty("imgUrl", str(banners.get(0).getAsJsonObject(), "imgUrl"));
                }
                row.addProperty("desc", str(offer, "itemName"));
                row.addProperty("salePrice", num(offer, "salePrice") / 100.0);
                row.addProperty("origPrice", num(offer, "marketPrice") / 100.0);
                recommended.add(row);
            }
            out.add("storeList", recommended);
            out.addProperty("currentTime", System.currentTimeMillis());
            return out;
        });
        s.route("home/old/bottom", call -> {
            // when the news (the newest message) and the stores (the newest store review) last changed
            JsonObject out = new JsonObject();
            out.addProperty("carDayUpdateTime", newest(call.store.table("messages"), "createTime"));
            out.addProperty("storeTemplateUpdateTime", newest(call.store.table("reviews"), "commentDate"));
            return out;
        });
        s.route("message/read", call -> {
            // a pushed message opened the home: the user's group is read up to that message
            JsonObject row = new JsonObject();
            JsonObject user = userOrNull(call);
            row.addProperty("userId", user == null ? "" : str(user, "id"));
            row.addProperty("groupId", call.require("groupId"));
            row.addProperty("lastMsgId", call.require("lastMsgId"));
            call.store.add("messageReads", row);
            return true;
        });

        // ---- goods ----
        s.route("goods/detail", call -> detail(call, goods(call.store, call.require("itemId"))));
        s.route("goods/list", call -> {
            List<JsonObject> list = call.store.find("goods", g -> !isTire(g));
            String couponId = call.param("couponId");
            JsonObject coupon = couponId == null || "0".equals(couponId) ? null : call.store.byId("storeCoupons", couponId);
            String category = call.param("categoryCode");
            list.removeIf(g -> coupon != null ? !couponFits(coupon, g) : category != null && !str(g, "categoryCode").startsWith(category));
            Set<String> brands = ids(call.param("brandIdList"));
            list.removeIf(g -> !brands.isEmpty() && !brands.contains(str(g, "brandId")));
            sort(list, "true".equals(call.param("sortBySalNum")), "true".equals(call.param("sortByPrice")), call.param("descOrAsc"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(call, list)) {
                JsonObject item = new JsonObject();
                item.addProperty("itemId", num(g, "id"));
                item.addProperty("svid", num(g, "serverId"));
                item.addProperty("itemName", str(g, "itemName"));
                item.addProperty("isRecommendatory", g.has("isRecom") && g.get("isRecom").getAsBoolean());
                item.addProperty("isOriginal", g.has("isOriginal") && g.get("isOriginal").getAsBoolean());
                item.addProperty("mediumImg", image(g));
                item.addProperty("salePrice", num(g, "salePrice"));
                item.addProperty("saleCount", num(g, "saleCount"));
                item.addProperty("commentCount", comments(call.store, str(g, "id")).size());
                item.add("promotionTag", g.get("promotionTags"));
                out.add(item);
            }
            return out;
        });
        s.route("goods/brands", call -> {
            String couponId = call.param("couponId");
            JsonObject coupon = couponId == null ? null : call.store.byId("storeCoupons", couponId);
            String category = call.param("categoryCode");
            Set<String> used = new LinkedHashSet<>();
            for (JsonObject g : call.store.table("goods")) {
                if (coupon != null ? couponFits(coupon, g) : category == null || str(g, "categoryCode").startsWith(category)) {
                    used.add(str(g, "brandId"));
                }
            }
            return call.store.find("brands", b -> used.contains(str(b, "brandId")));
        });

        // ---- the buy dialog: a store's delivery of goods, open group-buy teams, texts by key ----
        s.route("store/delivery", call -> {
            // install now (0) where the store stocks every goods in its quantity (storeGoods, or goods sold from it);
            // next day to the store (3) always
            String storeId = call.require("storeId");
            boolean inStock = true;
            for (JsonElement e : new JsonParser().parse(call.require("goods")).getAsJsonArray()) {
                JsonObject want = e.getAsJsonObject();
                String itemId = str(want, "itemId");
                List<JsonObject> rows = call.store.find("storeGoods", r -> storeId.equals(str(r, "storeId")) && itemId.equals(str(r, "itemId")));
                JsonObject g = call.store.byId("goods", itemId);
                long storage = !rows.isEmpty() ? num(rows.get(0), "itemStorage")
                        : g != null && storeId.equals(str(g, "storeId")) ? num(g, "itemStorage") : 0;
                inStock &= storage >= num(want, "buyNum");
            }
            JsonArray out = new JsonArray();
            if (inStock) {
                out.add(distribution(0, "立即装", "门店有货，到店即装"));
            }
            out.add(distribution(3, "次日达", "次日送达门店"));
            return out;
        });
        s.route("goods/spellList", call -> {
            // a team of two per paid order of the goods by another user, one place left, a day from its order
            String itemId = call.require("itemId");
            JsonObject user = userOrNull(call);
            JsonArray teams = new JsonArray();
            for (JsonObject o : call.store.find("orders", o -> num(o, "status") > 1 && (user == null || !str(user, "id").equals(str(o, "userId"))))) {
                if (o.toString().contains("\"goodsId\":\"" + itemId + "\"")) {
                    JsonObject team = new JsonObject();
                    team.addProperty("groupBuyingTeamId", num(o, "orderId"));
                    team.addProperty("username", str(o, "buyerName"));
                    team.addProperty("remainder", 1);
                    team.addProperty("remainingSecond", 24 * 3600);
                    teams.add(team);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("groupNumber", 2);
            out.addProperty("canJoin", user != null);
            out.addProperty("refuseToJoinReason", user == null ? "请先登录" : "");
            out.add("openingGroupTeamRO", teams);
            return out;
        });
        // ---- the older goods pages: a flash sale, its buy check, goods comments and parameters ----
        s.route("spike/detail", call -> {
            // the sale's goods with its stock left (the seed's stock less what spikeOrders hold), its times in ms;
            // CMD "OVER" once sold out, with the last buy's time
            JsonObject sale = call.store.byId("spikeGoods", call.require("goodsId"));
            if (sale == null) {
                throw new Server.Reply(-1, "秒杀商品不存在");
            }
            List<JsonObject> sold = call.store.find("spikeOrders", r -> str(sale, "id").equals(str(r, "goodsId")));
            long left = num(sale, "stock");
            String lastBuy = "";
            for (JsonObject r : sold) {
                left -= num(r, "buyNum");
                lastBuy = str(r, "buyTime").compareTo(lastBuy) > 0 ? str(r, "buyTime") : lastBuy;
            }
            JsonObject goods = new JsonObject();
            goods.addProperty("id", num(sale, "id"));
            goods.addProperty("name", str(sale, "name"));
            goods.addProperty("seckillPrice", sale.get("seckillPrice").getAsDouble());
            goods.addProperty("mpc", num(sale, "marketPrice")); // the older Goods bean's keys
            goods.addProperty("goodsNum", Math.max(0, left));
            goods.addProperty("sc", num(sale, "stock") - Math.max(0, left));
            goods.addProperty("ln", num(sale, "limitNum"));
            // the sale runs in rounds of its span from its first start (每日10点开抢: a day each): this round's times
            long now = System.currentTimeMillis(), first = millis(str(sale, "beginDate")), span = num(sale, "spanHours") * 3600_000L;
            long begin = now < first ? first : first + (now - first) / span * span;
            goods.addProperty("beginDate", String.valueOf(begin));
            goods.addProperty("endDate", String.valueOf(begin + span));
            goods.addProperty("intr", str(sale, "longDesc"));
            goods.addProperty("seckillRule", str(sale, "seckillRule"));
            JsonArray images = new JsonArray();
            for (JsonElement url : sale.getAsJsonArray("images")) {
                JsonObject image = new JsonObject();
                image.addProperty("large", url.getAsString());
                images.add(image);
            }
            goods.add("imgs", images);
            goods.add("ggl", sale.get("gifts"));
            JsonObject out = new JsonObject();
            out.add("goods_details", goods);
            out.addProperty("CMD", left <= 0 ? "OVER" : "");
            out.addProperty("goods_saled_time", lastBuy);
            out.addProperty("now", now);
            return out;
        });
        s.route("spike/qualification", call -> {
            // a signed-in user who has bought fewer than the limit may buy
            JsonObject user = UserEndpoints.signedIn(call);
            JsonObject sale = call.store.byId("spikeGoods", call.require("goodsId"));
            long bought = 0;
            for (JsonObject r : call.store.find("spikeOrders", r -> str(sale, "id").equals(str(r, "goodsId"))
                    && str(user, "phone").equals(str(r, "phone")))) {
                bought += num(r, "buyNum");
            }
            if (bought >= num(sale, "limitNum")) {
                throw new Server.Reply(-1, "您已购买" + bought + "件，每人限购" + num(sale, "limitNum") + "件");
            }
            return null;
        });
        s.route("goods/oldComments", call -> {
            // a goods' comments (all goods' when none is named), their average and number
            String itemId = call.param("itemId");
            List<JsonObject> all = itemId == null ? call.store.table("reviews") : comments(call.store, itemId);
            double sum = 0;
            for (JsonObject c : all) {
                sum += num(c, "score");
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(call, all)) {
                list.add(c);
            }
            JsonObject out = new JsonObject();
            out.addProperty("average", all.isEmpty() ? 0 : Math.round(sum * 10 / all.size()) / 10.0);
            out.addProperty("num", all.size());
            out.add("list", list);
            return out;
        });
        s.route("goods/params", call -> {
            // the goods' parameters from its row: brand, kind, size or spec, and what it says of itself
            JsonObject g = goods(call.store, call.require("itemId"));
            JsonArray out = new JsonArray();
            for (String[] p : new String[][]{{"品牌", "brandName"}, {"分类", "categoryName"}, {"规格", g.has("spec") ? "spec" : "firstAttributeName"}, {"说明", "itemDesc"}}) {
                if (!str(g, p[1]).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", p[0]);
                    row.addProperty("value", str(g, p[1]));
                    out.add(row);
                }
            }
            return out;
        });
        s.route("goods/price", call -> {
            // the price of one at the number asked for (the seed's sale price; no tiers)
            JsonObject g = goods(call.store, call.require("itemId"));
            JsonObject out = new JsonObject();
            out.addProperty("spc", num(g, "salePrice"));
            out.addProperty("buyNum", Math.max(1, call.intParam("num", 1)));
            return out;
        });
        s.route("goods/promotions", call -> {
            // the shop's running promotions: the goods' promotion tags, each once
            Set<String> names = new LinkedHashSet<>();
            for (JsonObject g : call.store.table("goods")) {
                if (g.has("promotionTags")) {
                    for (JsonElement t : g.getAsJsonArray("promotionTags")) {
                        names.add(str(t.getAsJsonObject(), "tagName"));
                    }
                }
            }
            JsonArray out = new JsonArray();
            names.forEach(out::add);
            return out;
        });
        s.route("common/texts", call -> {
            // the texts of the keys asked for (a JSON array), as a JSON object in text
            JsonObject texts = new JsonObject();
            for (JsonElement key : new JsonParser().parse(call.require("keys")).getAsJsonArray()) {
                for (JsonObject t : call.store.find("texts", t -> key.getAsString().equals(str(t, "key")))) {
                    texts.addProperty(key.getAsString(), str(t, "text"));
                }
            }
            return texts.toString();
        });

        // ---- coupons ----
        s.route("coupon/storeCoupons", call -> {
            String storeId = call.require("storeId");
            JsonObject user = userOrNull(call);
            JsonArray list = new JsonArray();
            for (JsonObject c : call.store.find("storeCoupons", c -> storeId.equals(str(c, "storeId")))) {
                list.add(coupon(call.store, c, user));
            }
            JsonObject out = new JsonObject();
            out.add("resultList", list);
            return out;
        });
        s.route("coupon/receive", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            JsonObject c = call.store.byId("storeCoupons", call.require("couponId"));
            if (c == null) {
                throw new Server.Reply(-1, "优惠券不存在");
            }
            int got = received(call.store, c, user);
            JsonObject out = new JsonObject();
            if (num(c, "stock") <= 0 || got >= Math.max(1, num(c, "limitPerUser"))) {
                out.addProperty("sucess", false);
                out.addProperty("againReceive", false);
                return out;
            }
            c.addProperty("stock", num(c, "stock") - 1);
            JsonObject mine = new JsonObject();
            mine.addProperty("userId", str(user, "id"));
            mine.addProperty("couponId", num(c, "id"));
            mine.addProperty("storeCouponId", num(c, "id"));
            mine.addProperty("name", str(c, "couponName"));
            mine.addProperty("storeName", str(c, "storeName"));
            mine.addProperty("newMoney", num(c, "money"));
            mine.addProperty("enableAmountMoney", num(c, "threshold"));
            mine.addProperty("status", 0);
            mine.addProperty("beginTime", str(c, "beginTime"));
            mine.addProperty("deadline", str(c, "deadline"));
            mine.addProperty("ruleDesc", str(c, "offDefine"));
            mine.addProperty("labelType", 1);
            mine.addProperty("applyCity", "全国");
            mine.addProperty("useTip", str(c, "useCouponTip"));
            call.store.add("coupons", mine);
            out.addProperty("sucess", true);
            out.addProperty("againReceive", num(c, "stock") > 0 && got + 1 < num(c, "limitPerUser"));
            return out;
        });

        // ---- comments of goods ----
        s.route("comment/list", call -> {
            // goods comments by bizId; the comment list screens also send carModelId (bizType 2)
            // and filter by rank (1 good, 3 bad) or textType 2 (with pictures)
            String bizId = call.param("bizId") != null ? call.param("bizId") : call.require("carModelId");
            List<JsonObject> all = comments(call.store, bizId);
            int rank = call.intParam("rank", 0);
            boolean withImages = call.intParam("textType", 0) == 2;
            JsonObject stat = new JsonObject();
            long good = 0, medium = 0, bad = 0, withImage = 0;
            double sum = 0;
            for (JsonObject c : all) {
                double score = UserEndpoints.num(c, "score");
                sum += score;
                if (score >= 4) {
                    good++;
                } else if (score >= 3) {
                    medium++;
                } else {
                    bad++;
                }
                if (c.has("commentImages") && c.getAsJsonArray("commentImages").size() > 0) {
                    withImage++;
                }
            }
            stat.addProperty("goodCommentCount", good);
            stat.addProperty("mediumCommentCount", medium);
            stat.addProperty("badCommentCount", bad);
            stat.addProperty("withImageCount", withImage);
            stat.addProperty("scoreCount", all.size());
            stat.addProperty("score", all.isEmpty() ? 5.0 : Math.round(sum / all.size() * 10) / 10.0);
            JsonObject out = new JsonObject();
            out.add("v2CommentStatisticRO", stat);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject c : all) {
                double score = UserEndpoints.num(c, "score");
                boolean images = c.has("commentImages") && c.getAsJsonArray("commentImages").size() > 0;
                if ((rank == 1 && score < 4) || (rank == 3 && score >= 3) || (withImages && !images)) {
                    continue;
                }
                shown.add(c);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : page(call, shown)) {
                list.add(commentView(call.store, c, userOrNull(call)));
            }
            out.add("v2CommentBaseROList", list);
            return out;
        });

        // ---- tires ----
        s.route("tire/specs", call -> {
            Map<String, JsonObject> specs = new LinkedHashMap<>();
            for (JsonObject g : call.store.find("goods", GoodsEndpoints::isTire)) {
                String spec = str(g, "spec");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)/(\\d+)\\D*(\\d+)").matcher(spec);
                if (m.find() && !specs.containsKey(spec)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("threadWidth", m.group(1));
                    o.addProperty("flatRato", m.group(2));
                    o.addProperty("diameter", m.group(3));
                    specs.put(spec, o);
                }
            }
            return new ArrayList<>(specs.values());
        });
        // the tyre sizes fitted to a car: the fitment of the category or of its nearest parent
        s.route("car/catalog/specs", call -> {
            String id = call.require("carCategoryId");
            JsonObject fit = null;
            for (int depth = 0; id != null && fit == null && depth < 10; depth++) {
                final String cat = id;
                fit = call.store.first("tireFitments", f -> cat.equals(str(f, "carCategoryId")));
                JsonObject node = call.store.first("car_categories", c -> cat.equals(str(c, "carCategoryId")));
                id = node == null ? null : str(node, "parentId");
            }
            JsonObject out = new JsonObject();
            out.add("frontSpec", fit == null ? new JsonArray() : fit.getAsJsonArray("frontSpec"));
            out.add("backSpec", fit == null ? new JsonArray() : fit.getAsJsonArray("backSpec"));
            out.addProperty("isDifferent", out.getAsJsonArray("backSpec").size() > 0);
            return out;
        });
        s.route("tire/filters", call -> {
            List<JsonObject> tires = tires(call, false);
            Set<String> brandIds = new LinkedHashSet<>();
            boolean runFlat = false;
            for (JsonObject t : tires) {
                brandIds.add(str(t, "brandId"));
                runFlat |= t.has("isRSC") && t.get("isRSC").getAsBoolean();
            }
            List<JsonObject> groups = new ArrayList<>();
            JsonObject brand = group(450, "品牌", true);
            brand.addProperty("total", tires.size()); // how many tyres the size has (the older list keeps its filter bar by it)
            for (JsonObject b : call.store.find("brands", b -> brandIds.contains(str(b, "brandId")))) {
                brand.getAsJsonArray("data").add(option(num(b, "brandId"), str(b, "brandName")));
            }
            groups.add(brand);
            JsonObject rsc = group(457, "防爆胎", false);
            if (runFlat) {
                rsc.getAsJsonArray("data").add(option(1, "防爆胎"));
            }
            groups.add(rsc);
            return groups;
        });
        s.route("tire/list", call -> {
            List<JsonObject> tires = tires(call, true);
            int sort = call.intParam("sortOrder", 1);
            sort(tires, sort == 2, sort == 4 || sort == 5, sort == 4 ? "asc" : "desc");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : page(call, tires)) {
                JsonObject item = new JsonObject();
                item.addProperty("itemId", num(g, "id"));
                item.addProperty("itemName", str(g, "itemName"));
                item.addProperty("caption", str(g, "caption"));
                item.addProperty("salePrice", String.valueOf(num(g, "salePrice")));
                item.addProperty("hasStorage", num(g, "itemStorage") > 0);
                item.addProperty("thumbnailImg", image(g));
                item.addProperty("mediumImg", image(g));
                item.addProperty("saleCount", num(g, "saleCount"));
                item.addProperty("carTypeSaleCount", carTypeSales(call.store, call.param("carCategoryId"), str(g, "id")));
                item.addProperty("commentCount", comments(call.store, str(g, "id")).size());
                item.addProperty("isRSC", g.has("isRSC") && g.get("isRSC").getAsBoolean());
                item.addProperty("isOriginal", g.has("isOriginal") && g.get("isOriginal").getAsBoolean());
                item.addProperty("distributionTag", g.has("distributionTag") ? num(g, "distributionTag") : -1);
                out.add(item);
            }
            return out;
        });

        // ---- cart ----
        s.route("cart/list", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            JsonArray lines = new JsonArray();
            for (JsonObject row : call.store.find("carts", r -> str(user, "id").equals(str(r, "userId")))) {
                lines.add(cartLine(call.store, row));
            }
            JsonObject out = new JsonObject();
            out.add("cartItemList", lines);
            return out;
        });
        s.route("cart/add", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            JsonObject g = goods(call.store, call.require("itemId"));
            int buyNum = Math.max(1, call.intParam("buyNum", call.intParam("num", 1))); // num: the older goods tabs page's
            JsonObject row = call.store.first("carts", r -> str(user, "id").equals(str(r, "userId")) && str(g, "id").equals(str(r, "itemId")));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", str(user, "id"));
                row.addProperty("itemId", num(g, "id"));
                row.addProperty("buyNum", 0);
                call.store.add("carts", row);
            }
            row.addProperty("buyNum", num(row, "buyNum") + buyNum);
            int count = 0;
            for (JsonObject r : call.store.find("carts", r -> str(user, "id").equals(str(r, "userId")))) {
                count += num(r, "buyNum");
            }
            return count;
        });
        s.route("cart/updateNum", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            JsonObject row = cartRow(call, user, call.require("cartItemId"));
            JsonObject g = call.store.byId("goods", str(row, "itemId"));
            long wanted = Math.max(1, call.intParam("buyNum", 1));
            long storage = g == null ? 0 : num(g, "itemStorage");
            long limit = g == null ? 0 : num(g, "limitNum");
            String desc = "";
            if (limit > 0 && wanted > limit) {
                wanted = limit;
                desc = "限购" + limit + "件";
            }
            if (wanted > storage && storage > 0) {
                wanted = storage;
                desc = "库存仅剩" + storage + "件";
            }
            row.addProperty("buyNum", wanted);
            JsonObject out = new JsonObject();
            out.addProperty("cartItemId", num(row, "id"));
            out.addProperty("buyNum", wanted);
            out.addProperty("purchaseDesc", desc);
            out.addProperty("salePrice", g == null ? 0 : num(g, "salePrice"));
            out.addProperty("actPrice", g == null ? 0 : num(g, "actPrice"));
            return out;
        });
        s.route("cart/delete", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            int removed = 0;
            for (String id : call.require("cartItemIds").split(",")) {
                JsonObject row = cartRow(call, user, id.trim());
                call.store.remove("carts", r -> r == row);
                removed++;
            }
            return removed;
        });

        // ---- reviews ----
        s.route("advertise/list", call -> {
            Set<String> wanted = ids(call.param("adEnumList"));
            return call.store.find("advertise", a -> wanted.isEmpty() || wanted.contains(str(a, "adEnum")));
        });
        s.route("evaluate/orderComments", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            // status 1: waiting for a review, 4: reviewed (the app's two tabs)
            int status = call.intParam("status", 1);
            String orderId = call.param("orderId");
            String storeId = call.param("storeId");
            List<JsonObject> rows = new ArrayList<>();
            int pending = 0, done = 0;
            for (JsonObject o : call.store.find("evaluateOrders", o -> mine(o, user))) {
                if (orderId != null && !orderId.equals(str(o, "orderId"))) {
                    continue;
                }
                if (storeId != null && !storeId.equals(str(o, "storeId"))) {
                    continue;
                }
                JsonObject review = call.store.first("evaluations", e -> str(user, "id").equals(str(e, "userId")) && str(o, "orderId").equals(str(e, "orderId")));
                int rowStatus = review == null ? 1 : 4;
                if (rowStatus == 1) {
                    pending++;
                } else {
                    done++;
                }
                if (rowStatus != status) {
                    continue;
                }
                JsonObject row = o.deepCopy();
                row.remove("userId");
                row.addProperty("status", rowStatus);
                row.addProperty("commentId", review == null ? 0 : num(review, "commentId"));
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("orderCommentList", Server.GSON.toJsonTree(page(call, rows)));
            JsonObject counts = new JsonObject();
            counts.addProperty("toCommentCount", pending);
            counts.addProperty("commentCompletedCount", done);
            out.add("v2OrderCommentCountRO", counts);
            return out;
        });
        s.route("evaluate/submit", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            String orderId = call.require("orderId");
            JsonObject order = call.store.first("evaluateOrders", o -> mine(o, user) && orderId.equals(str(o, "orderId")));
            if (order == null) {
                throw new Server.Reply(-1, "订单不存在");
            }
            if (call.store.first("evaluations", e -> str(user, "id").equals(str(e, "userId")) && orderId.equals(str(e, "orderId"))) != null) {
                throw new Server.Reply(-1, "该订单已评价");
            }
            JsonArray items = new JsonParser().parse(call.require("orderCommentList")).getAsJsonArray();
            long firstComment = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                String text = str(item, "comment");
                if (text.length() > 200) {
                    throw new Server.Reply(-1, "评价内容不能超过200字");
                }
                JsonObject c = new JsonObject();
                c.addProperty("userId", str(user, "id"));
                c.addProperty("orderId", num(order, "orderId"));
                c.addProperty("bizId", order.has("itemId") ? num(order, "itemId") : num(order, "orderId"));
                c.addProperty("bizType", num(order, "orderType"));
                c.addProperty("storeId", num(order, "storeId"));
                c.addProperty("storeName", str(order, "storeName"));
                c.addProperty("content", text);
                c.addProperty("score", item.has("score") ? item.get("score").getAsDouble() : 5);
                c.addProperty("nick", str(user, "nickname").isEmpty() ? str(user, "phone") : str(user, "nickname"));
                c.addProperty("face", str(user, "face"));
                c.addProperty("commentDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                c.addProperty("serviceName", str(order, "orderBizName"));
                JsonArray images = new JsonArray();
                for (String img : str(item, "imgs").split(",")) {
                    if (!img.trim().isEmpty()) {
                        images.add(img.trim());
                    }
                }
                c.add("commentImages", images);
                call.store.add("reviews", c);
                if (firstComment == 0) {
                    firstComment = num(c, "id");
                }
            }
            JsonObject review = new JsonObject();
            review.addProperty("userId", str(user, "id"));
            review.addProperty("orderId", num(order, "orderId"));
            review.addProperty("commentId", firstComment);
            call.store.add("evaluations", review);
            OrderEndpoints.commented(call.store, user, orderId);
            JsonObject out = new JsonObject();
            out.addProperty("commentId", firstComment);
            out.addProperty("pointCount", "10");
            out.addProperty("couponNote", "");
            out.add("couponNameList", new JsonArray());
            return out;
        });
        s.route("evaluate/detail", call -> {
            String commentId = call.param("commentId");
            JsonObject c = commentId != null ? call.store.byId("reviews", commentId)
                    : call.store.first("reviews", r -> call.param("bizId") != null && call.param("bizId").equals(str(r, "orderId")));
            if (c == null) {
                throw new Server.Reply(-1, "评价不存在");
            }
            return commentView(call.store, c, userOrNull(call));
        });
        s.route("evaluate/replies", call -> {
            Set<String> commentIds = ids(call.param("commentIdList"));
            long before = call.param("lastReplyTimeMillis") == null ? Long.MAX_VALUE : Long.parseLong(call.param("lastReplyTimeMillis"));
            List<JsonObject> all = call.store.find("replies", r -> commentIds.contains(str(r, "commentId")));
            all.sort(Comparator.comparingLong((JsonObject r) -> num(r, "replyTimeMillis")).reversed());
            List<JsonObject> older = new ArrayList<>();
            for (JsonObject r : all) {
                if (num(r, "replyTimeMillis") < before) {
                    older.add(r);
                }
            }
            int size = call.intParam("pageSize", 10);
            JsonObject out = new JsonObject();
            out.addProperty("total", all.size());
            out.add("v2CommentReplyROList", Server.GSON.toJsonTree(older.subList(0, Math.min(size, older.size()))));
            return out;
        });
        s.route("evaluate/reply", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            String commentId = call.require("commentId");
            JsonObject c = call.store.byId("reviews", commentId);
            if (c == null) {
                throw new Server.Reply(-1, "评价不存在");
            }
            String text = call.require("replyContent");
            JsonObject r = new JsonObject();
            r.addProperty("commentId", num(c, "id"));
            r.addProperty("replyContent", text);
            r.addProperty("replyTimeMillis", System.currentTimeMillis());
            r.addProperty("replyerId", num(user, "id"));
            r.addProperty("replyerName", str(user, "nickname").isEmpty() ? str(user, "phone") : str(user, "nickname"));
            r.addProperty("replyerFace", str(user, "face"));
            r.addProperty("replyerType", 1);
            String repliedId = call.param("repliedId");
            if (repliedId != null) {
                JsonObject replied = call.store.byId("replies", repliedId);
                r.addProperty("repliedId", num(replied, "id"));
                r.addProperty("repliedName", str(replied, "replyerName"));
            }
            call.store.add("replies", r);
            return call.store.find("replies", x -> commentId.equals(str(x, "commentId"))).size();
        });
        s.route("evaluate/vote", call -> {
            JsonObject user = UserEndpoints.signedIn(call);
            String commentId = call.require("instanceId");
            if (call.store.byId("reviews", commentId) == null) {
                throw new Server.Reply(-1, "评价不存在");
            }
            // a second like of the same review takes the like back
            if (!call.store.remove("votes", v -> commentId.equals(str(v, "commentId")) && str(user, "id").equals(str(v, "userId")))) {
                JsonObject v = new JsonObject();
                v.addProperty("commentId", commentId);
                v.addProperty("userId", str(user, "id"));
                call.store.add("votes", v);
            }
            return call.store.find("votes", v -> commentId.equals(str(v, "commentId"))).size();
        });
    }

    // ---- helpers ----

    /** The latest of the rows' times ("yyyy-MM-dd HH:mm" or a date), in milliseconds; 0 for none. */
    private static long newest(List<JsonObject> rows, String key) {
        long latest = 0;
        for (JsonObject r : rows) {
            String t = str(r, key);
            if (t == null || t.isEmpty()) {
                continue;
            }
            try {
                Date d = new SimpleDateFormat(t.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(t);
                latest = Math.max(latest, d.getTime());
            } catch (java.text.ParseException ignored) {
                // not a time
            }
        }
        return latest;
    }

    private static long millis(String dateTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai")); // the sales' clock, as the stores' hours
            return format.parse(dateTime).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static JsonObject distribution(int tag, String name, String desc) {
        JsonObject d = new JsonObject();
        d.addProperty("distributionTag", tag);
        d.addProperty("desc", name + "：" + desc);
        d.addProperty("price", 0);
        return d;
    }

    /** What the older goods bean reads as still to be bought ("ln"): the goods' limit, or its stock where it has none (limitNum 0). */
    static long oldBuyable(JsonObject g) {
        return num(g, "limitNum") > 0 ? num(g, "limitNum") : num(g, "itemStorage");
    }

    static String str(JsonObject o, String key) {
        return UserEndpoints.str(o, key);
    }

    static long num(JsonObject o, String key) {
        return (long) UserEndpoints.num(o, key);
    }

    private static JsonObject userOrNull(Server.Call call) {
        try {
            return UserEndpoints.signedIn(call);
        } catch (Server.Reply r) {
            return null;
        }
    }

    private static boolean mine(JsonObject row, JsonObject user) {
        return "*".equals(str(row, "userId")) || str(user, "id").equals(str(row, "userId"));
    }

    /** Ids sent as "[1, 2]", "[\"A\"]" or "1,2". */
    private static Set<String> ids(String raw) {
        Set<String> out = new LinkedHashSet<>();
        if (raw == null) {
            return out;
        }
        for (String p : raw.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!p.trim().isEmpty() && !"null".equals(p.trim())) {
                out.add(p.trim());
            }
        }
        return out;
    }

    private static List<JsonObject> page(Server.Call call, List<JsonObject> all) {
        int size = Math.max(1, call.intParam("pageSize", 10));
        int page = Math.max(1, call.intParam("pageNum", call.intParam("pageNo", 1)));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void sort(List<JsonObject> list, boolean bySales, boolean byPrice, String order) {
        Comparator<JsonObject> c = null;
        if (bySales) {
            c = Comparator.comparingLong(g -> num(g, "saleCount"));
        } else if (byPrice) {
            c = Comparator.comparingLong(g -> num(g, "salePrice"));
        }
        if (c != null) {
            list.sort("asc".equals(order) ? c : c.reversed());
        }
    }

    private static boolean isTire(JsonObject g) {
        return str(g, "categoryCode").startsWith("TIRE");
    }

    private static JsonObject goods(Store store, String id) throws Server.Reply {
        JsonObject g = store.byId("goods", id);
        JsonObject row = g != null ? null : store.first("storeGoods", r -> id.equals(str(r, "itemId")));
        if (row != null) {
            // a goods a store lists (store/market/list) under its itemId: answer from that row
            g = row.deepCopy();
            g.addProperty("id", id);
        }
        if (g == null) {
            throw new Server.Reply(-1, "商品不存在或已下架");
        }
        return g;
    }

    private static String image(JsonObject g) {
        JsonArray images = g.has("images") ? g.getAsJsonArray("images") : null;
        return images == null || images.size() == 0 ? "" : str(images.get(0).getAsJsonObject(), "imageMedium");
    }

    private static List<JsonObject> comments(Store store, String bizId) {
        List<JsonObject> list = store.find("reviews", c -> bizId.equals(str(c, "bizId")));
        list.sort(Comparator.comparingLong((JsonObject c) -> num(c, "id")).reversed());
        return list;
    }

    /** The goods detail: the row plus its SKU cluster (the goods sharing its groupId). */
    private static JsonObject detail(Server.Call call, JsonObject g) {
        JsonObject out = g.deepCopy();
        out.addProperty("itemId", num(g, "id"));
        JsonArray cluster = new JsonArray();
        if (g.has("groupId")) {
            for (JsonObject sib : call.store.find("goods", x -> str(g, "groupId").equals(str(x, "groupId")))) {
                JsonObject sku = new JsonObject();
                sku.addProperty("itemId", num(sib, "id"));
                sku.addProperty("firstAttributeId", num(sib, "firstAttributeId"));
                sku.addProperty("firstAttributeName", str(sib, "firstAttributeName"));
                sku.addProperty("secondAttributeId", num(sib, "secondAttributeId"));
                sku.addProperty("secondAttributeName", str(sib, "secondAttributeName"));
                sku.addProperty("itemStorage", num(sib, "itemStorage"));
                sku.addProperty("specName1st", str(sib, "specName1st"));
                sku.addProperty("specName2nd", str(sib, "specName2nd"));
                cluster.add(sku);
            }
        }
        out.add("itemClusterList", cluster);
        out.addProperty("alreadyBuyNum", 0);
        // sold in the app unless the row says otherwise (a store's storeGoods row doesn't say)
        boolean appSale = !g.has("isAppSale") || g.get("isAppSale").getAsBoolean();
        out.addProperty("isAppSale", appSale);
        // the newer page reads the goods' own limit (limitNum, 0 none) under purchase
        JsonObject purchase = new JsonObject();
        purchase.addProperty("isPurchase", num(g, "limitNum") > 0);
        purchase.addProperty("limitNum", num(g, "limitNum"));
        out.add("purchase", purchase);
        JsonArray buttons = new JsonArray();
        JsonObject buy = new JsonObject();
        boolean available = num(g, "itemStorage") > 0;
        buy.addProperty("buttonName", available ? "立即购买" : "已售罄");
        buy.addProperty("buttonTip", "");
        buy.addProperty("available", available);
        buy.addProperty("eventType", available ? 5 : 6);
        buttons.add(buy);
        out.add("buttons", buttons);
        // the older goods page's bean (framework Goods) reads the goods under its short keys
        out.addProperty("name", str(g, "itemName"));
        out.addProperty("spc", num(g, "salePrice"));
        out.addProperty("mpc", num(g, "marketPrice"));
        out.addProperty("ias", appSale);
        out.addProperty("ln", oldBuyable(g));
        out.addProperty("ss", num(g, "itemStorage"));
        out.addProperty("snm", num(g, "saleCount"));
        out.addProperty("intr", str(g, "itemDesc"));
        JsonArray imgs = new JsonArray();
        if (g.has("images")) {
            for (JsonElement e : g.getAsJsonArray("images")) {
                JsonObject img = new JsonObject();
                img.addProperty("large", str(e.getAsJsonObject(), e.getAsJsonObject().has("imageLarge") ? "imageLarge" : "imageMedium"));
                imgs.add(img);
            }
        }
        out.add("imgs", imgs);
        return out;
    }

    /** A coupon fits a goods when every limit it names fits: its goods, its category, its store. */
    static boolean couponFits(JsonObject coupon, JsonObject g) {
        if (coupon.has("itemIds")) {
            boolean listed = false;
            for (JsonElement e : coupon.getAsJsonArray("itemIds")) {
                listed |= e.getAsString().equals(str(g, "id"));
            }
            if (!listed) {
                return false;
            }
        }
        String category = str(coupon, "categoryCode");
        if (!category.isEmpty() && !str(g, "categoryCode").startsWith(category)) {
            return false;
        }
        return str(coupon, "storeId").isEmpty() || str(coupon, "storeId").equals(str(g, "storeId"));
    }

    private static int received(Store store, JsonObject coupon, JsonObject user) {
        if (user == null) {
            return 0;
        }
        return store.find("coupons", c -> str(user, "id").equals(str(c, "userId")) && str(coupon, "id").equals(str(c, "storeCouponId"))).size();
    }

    /** A store coupon as RedBag.AppSimpleCoupon, with whether this user got it / may get it. */
    private static JsonObject coupon(Store store, JsonObject c, JsonObject user) {
        int got = received(store, c, user);
        JsonObject o = new JsonObject();
        o.addProperty("id", num(c, "id"));
        o.addProperty("couponName", str(c, "couponName"));
        o.addProperty("couponTag", str(c, "couponTag"));
        o.addProperty("couponType", num(c, "couponType"));
        o.addProperty("offDefine", str(c, "offDefine"));
        o.addProperty("stock", num(c, "stock"));
        o.addProperty("useCouponTip", str(c, "useCouponTip"));
        o.addProperty("useDateTip", str(c, "beginTime") + " - " + str(c, "deadline"));
        o.addProperty("isGot", got > 0);
        o.addProperty("canGet", num(c, "stock") > 0 && got < Math.max(1, num(c, "limitPerUser")));
        return o;
    }

    private static JsonObject commentView(Store store, JsonObject c, JsonObject user) {
        JsonObject o = c.deepCopy();
        String id = str(c, "id");
        o.addProperty("commentId", num(c, "id"));
        List<JsonObject> replies = store.find("replies", r -> id.equals(str(r, "commentId")));
        o.addProperty("replyCount", replies.size());
        o.add("replies", Server.GSON.toJsonTree(replies.subList(0, Math.min(3, replies.size()))));
        o.addProperty("voteCount", store.find("votes", v -> id.equals(str(v, "commentId"))).size());
        o.addProperty("hasVote", user != null && store.first("votes", v -> id.equals(str(v, "commentId")) && str(user, "id").equals(str(v, "userId"))) != null);
        o.addProperty("userName", str(c, "nick"));
        return o;
    }

    private static List<JsonObject> tires(Server.Call call, boolean withFilterData) {
        Set<String> specs = ids(call.param("specNameList"));
        Set<String> brands = ids(call.param("brandIdList"));
        boolean runFlat = false;
        if (withFilterData && call.param("filterData") != null) {
            for (String part : call.param("filterData").split(";")) {
                String[] kv = part.split(":");
                if (kv.length == 2 && "450".equals(kv[0])) {
                    brands.addAll(ids(kv[1]));
                } else if (kv.length == 2 && "457".equals(kv[0]) && ids(kv[1]).contains("1")) {
                    runFlat = true;
                }
            }
        }
        String couponId = call.param("couponId");
        JsonObject coupon = couponId == null || "0".equals(couponId) ? null : call.store.byId("storeCoupons", couponId);
        final boolean rsc = runFlat;
        List<JsonObject> list = call.store.find("goods", GoodsEndpoints::isTire);
        list.removeIf(g -> !specs.isEmpty() && !specs.contains(str(g, "spec"))
                || !brands.isEmpty() && !brands.contains(str(g, "brandId"))
                || rsc && !(g.has("isRSC") && g.get("isRSC").getAsBoolean())
                || coupon != null && !couponFits(coupon, g));
        return list;
    }

    /** Units of a goods in the orders of users who have a car of the given car category (at any level of the car's). */
    private static long carTypeSales(Store store, String carCategoryId, String goodsId) {
        Set<String> owners = new LinkedHashSet<>();
        for (JsonObject car : store.find(CarEndpoints.CARS, c -> c.has("carCategoryId") && CarEndpoints.chain(store,
                c.get("carCategoryId").getAsLong()).stream().anyMatch(cat -> str(cat, "id").equals(carCategoryId)))) {
            owners.add(str(car, "userId"));
        }
        long units = 0;
        for (JsonObject order : store.find("orders", o -> owners.contains(str(o, "userId")))) {
            for (JsonObject line : OrderEndpoints.entities(order)) {
                if (goodsId.equals(str(line, "goodsId"))) {
                    units += num(line, "buyNum");
                }
            }
        }
        return units;
    }

    private static JsonObject group(long id, String name, boolean multi) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("tabUrl", "");
        o.addProperty("canMulitSelected", multi);
        o.add("data", new JsonArray());
        return o;
    }

    private static JsonObject option(long id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.addProperty("canSelected", true);
        return o;
    }

    private static JsonObject cartRow(Server.Call call, JsonObject user, String id) throws Server.Reply {
        JsonObject row = call.store.byId("carts", id);
        if (row == null || !str(user, "id").equals(str(row, "userId"))) {
            throw new Server.Reply(-1, "购物车中没有该商品");
        }
        return row;
    }

    /** A cart row as CartGoods: statue 1 buyable, 2 out of stock, 0 off the shelf. */
    private static JsonObject cartLine(Store store, JsonObject row) {
        JsonObject g = store.byId("goods", str(row, "itemId"));
        JsonObject o = new JsonObject();
        o.addProperty("cartItemId", num(row, "id"));
        o.addProperty("itemId", num(row, "itemId"));
        o.addProperty("buyNum", num(row, "buyNum"));
        if (g == null) {
            o.addProperty("itemName", "");
            o.addProperty("statue", 0);
            return o;
        }
        o.addProperty("itemName", str(g, "itemName"));
        o.addProperty("image", image(g));
        o.addProperty("salePrice", num(g, "salePrice"));
        o.addProperty("actPrice", num(g, "actPrice"));
        o.addProperty("promotionId", num(g, "promotionId"));
        o.addProperty("brandId", num(g, "brandId"));
        o.addProperty("categoryCode", str(g, "categoryCode"));
        o.addProperty("isAppSale", 1);
        o.addProperty("sendType", 1);
        String attr = (str(g, "firstAttributeName") + " " + str(g, "secondAttributeName")).trim();
        o.addProperty("goodsSpecAttr", attr);
        boolean off = g.has("onShelf") && !g.get("onShelf").getAsBoolean();
        o.addProperty("statue", off ? 0 : num(g, "itemStorage") <= 0 ? 2 : 1);
        o.addProperty("purchaseDesc", num(g, "itemStorage") > 0 && num(row, "buyNum") > num(g, "itemStorage")
                ? "库存仅剩" + num(g, "itemStorage") + "件" : "");
        return o;
    }

    /** A goods item's red bags: the store coupons that fit it and its promotion tags (also asked for under the maintenance red-bag path). */
    static Object redBags(Server.Call call) throws Server.Reply {
        JsonObject g = goods(call.store, call.require("itemId"));
        JsonObject user = userOrNull(call);
        JsonArray coupons = new JsonArray();
        for (JsonObject c : call.store.table("storeCoupons")) {
            if (couponFits(c, g)) {
                coupons.add(coupon(call.store, c, user));
            }
        }
        JsonObject out = new JsonObject();
        out.add("appSimpleCouponRos", coupons);
        JsonArray tags = new JsonArray();
        if (g.has("promotionTags")) {
            for (JsonElement t : g.getAsJsonArray("promotionTags")) {
                tags.add(t);
            }
        }
        out.add("promotionTagRoes", tags);
        return out;
    }
}
