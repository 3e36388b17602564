/*
 * Endpoints of the older line's goods, order and payment pages (the second old-line helper's part):
 * an order's payment before it is paid, the store payment of an order, a fuel card's recharge price,
 * the older goods page's goods, recommendations and cart.
 * The old requests carry the session in the "l1" header (OldLineEndpoints.signedIn).
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.Server;

import java.nio.charset.StandardCharsets;

import static server.parts.UserEndpoints.num;
import static server.parts.UserEndpoints.str;

public class OldLineGoodsEndpoints implements Server.Part {

    @Override
    public void register(Server s) {
        s.route("pay/old/paymentInfo", call -> {
            // what the old pay-type page shows of an unpaid order (yuan), read without the envelope
            JsonObject user = OldLineEndpoints.signedIn(call);
            String id = call.require("orderId");
            JsonObject order = unpaid(call, user, o -> id.equals(str(o, "orderId")));
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", str(order, "orderNo"));
            out.addProperty("orderName", orderName(order));
            out.addProperty("orderCost", num(order, "realCost") / 100.0);
            out.addProperty("serviceCost", serviceCost(order) / 100.0);
            out.addProperty("walletAmount", num(user, "balance") / 100.0);
            out.addProperty("payable", num(order, "realCost") / 100.0);
            out.addProperty("giftPoint", (int) num(order, "giftPoint"));
            out.addProperty("offlinePay", payableAtStore(order));
            out.addProperty("offlineDiscount", "");
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });
        s.route("pay/old/offline", call -> {
            // the order is to be paid at its store: it stays unpaid until the store takes the money
            JsonObject user = OldLineEndpoints.signedIn(call);
            String no = call.require("orderNo");
            JsonObject order = unpaid(call, user, o -> no.equals(str(o, "orderNo")));
            if (!payableAtStore(order)) {
                throw new Server.Reply(-1, "该订单不支持到店支付");
            }
            order.addProperty("payAtStore", true);
            return str(order, "orderNo");
        });
        s.route("spike/old/orderSubmit", call -> {
            // a flash-sale purchase: one of the goods delivered to the chosen address, placed as an
            // order of the goods (unpaid) and listed among the sale's buy records
            JsonObject user = OldLineEndpoints.signedIn(call);
            String goodsId = call.require("goodsId");
            if (call.store.first("goods", g -> goodsId.equals(str(g, "id")) || goodsId.equals(str(g, "goodsId"))) == null) {
                throw new Server.Reply(-1, "商品不存在");
            }
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", goodsId);
            item.addProperty("goodsNum", 1);
            JsonArray goodsList = new JsonArray();
            goodsList.add(item);
            JsonObject detail = new JsonObject();
            detail.add("goodsList", goodsList);
            JsonObject body = new JsonObject();
            body.addProperty("sendType", "2");
            body.addProperty("addressId", call.require("addrId"));
            body.add("detailParams", detail);
            JsonObject placed = OrderEndpoints.placeOrder(call, body);
            JsonObject record = new JsonObject();
            record.addProperty("goodsId", goodsId);
            record.addProperty("phone", str(user, "phone"));
            record.addProperty("buyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            record.addProperty("buyNum", 1);
            call.store.add("spikeOrders", record);
            return placed;
        });
        s.route("delivery/old/info", call -> {
            // the older delivery page's store fitting (shown for tyres, kind -4): how many stores sell
            // a service of that kind's category and the day goods sent now reach one (three days on),
            // read without the envelope
            JsonObject out = new JsonObject();
            JsonObject tyres = call.store.first("storeGoodTypes", t -> t.has("oldKind") && t.get("oldKind").getAsString().equals("-4"));
            out.addProperty("storeCount", call.store.find("stores", st -> !call.store.find("storeServices", r -> r.get("storeId").getAsString().equals(st.get("id").getAsString())
                    && r.get("firstCategoryCode").getAsString().equals(tyres.get("categoryCode").getAsString())).isEmpty()).size());
            out.addProperty("arriveDate", java.time.LocalDate.now().plusDays(3).toString());
            return new Server.RawAnswer("application/json;charset=utf-8", Server.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        });
        s.route("goods/old/detail", call -> {
            // the older goods page's goods
            JsonObject g = call.store.byId("goods", call.require("itemId"));
            if (g == null) {
                throw new Server.Reply(-1, "商品不存在或已下架");
            }
            return oldGoods(g);
        });
        s.route("goods/old/recommend", call -> {
            // the goods on sale in the app, the best sold first (four of them)
            java.util.List<JsonObject> all = call.store.find("goods", g -> !g.has("isAppSale") || g.get("isAppSale").getAsBoolean());
            all.sort(java.util.Comparator.comparingDouble((JsonObject g) -> num(g, "saleCount")).reversed());
            JsonArray out = new JsonArray();
            for (JsonObject g : all.subList(0, Math.min(4, all.size()))) {
                out.add(oldGoods(g));
            }
            return out;
        });
        s.route("cart/old/add", call -> {
            // the older goods page's cart: the number asked for is added to the user's row of the goods
            // (the cart the program's cart page lists); the answer counts all the cart holds
            JsonObject user = OldLineEndpoints.signedIn(call);
            JsonObject g = call.store.byId("goods", call.require("itemId"));
            if (g == null) {
                throw new Server.Reply(-1, "商品不存在或已下架");
            }
            JsonObject row = call.store.first("carts", r -> str(user, "id").equals(str(r, "userId")) && num(g, "id") == num(r, "itemId"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("userId", str(user, "id"));
                row.addProperty("itemId", (long) num(g, "id"));
                row.addProperty("buyNum", 0);
                call.store.add("carts", row);
            }
            row.addProperty("buyNum", (long) num(row, "buyNum") + Math.max(1, call.intParam("num", 1)));
            long count = 0;
            for (JsonObject r : call.store.find("carts", r -> str(user, "id").equals(str(r, "userId")))) {
                count += (long) num(r, "buyNum");
            }
            JsonObject out = new JsonObject();
            out.addProperty("shoppingCarNum", count);
            return out;
        });
        s.route("refuel/old/payInfo", call -> {
            // the old recharge page's price of an amount for one of the user's cards (by its number)
            JsonObject user = OldLineEndpoints.signedIn(call);
            String no = call.require("card");
            JsonObject card = call.store.first("fuelCards", c -> no.equals(str(c, "card")) && str(user, "id").equals(str(c, "userId")));
            if (card == null) {
                throw new Server.Reply(-1, "油卡不存在");
            }
            int money = call.intParam("money", 0);
            if (money != 100 && money != 200) {
                throw new Server.Reply(-1, "充值金额不正确");
            }
            JsonObject out = new JsonObject();
            out.addProperty("card", no);
            out.addProperty("sellerName", str(card, "sellerName"));
            out.addProperty("money", money);
            out.addProperty("realCost", money);
            return out;
        });
    }

    /** A goods row of the seed as the older goods bean (framework Goods) reads it: prices in yuan, pictures, labels. */
    private static JsonObject oldGoods(JsonObject g) {
        JsonObject out = new JsonObject();
        out.addProperty("id", num(g, "id"));
        out.addProperty("name", str(g, "itemName"));
        out.addProperty("spc", num(g, "salePrice"));
        out.addProperty("mpc", num(g, "marketPrice"));
        out.addProperty("promotionPrice", num(g, "salePrice") / 100.0);
        out.addProperty("price", num(g, "marketPrice") / 100.0);
        out.addProperty("monthSellCount", (long) num(g, "saleCount"));
        out.addProperty("ias", !g.has("isAppSale") || g.get("isAppSale").getAsBoolean());
        out.addProperty("ln", GoodsEndpoints.oldBuyable(g));
        out.addProperty("ss", (long) num(g, "itemStorage"));
        out.addProperty("intr", str(g, "itemDesc"));
        JsonArray images = new JsonArray();
        if (g.has("images")) {
            for (JsonElement e : g.getAsJsonArray("images")) {
                images.add(str(e.getAsJsonObject(), "imageLarge"));
            }
        }
        out.add("masterImg", images);
        JsonArray labels = new JsonArray();
        if (g.has("promotionTags")) {
            for (JsonElement e : g.getAsJsonArray("promotionTags")) {
                JsonObject label = new JsonObject();
                label.addProperty("name", str(e.getAsJsonObject(), "tagName"));
                label.addProperty("type", (long) num(e.getAsJsonObject(), "tagType"));
                labels.add(label);
            }
        }
        out.add("labels", labels);
        return out;
    }

    private static JsonObject unpaid(Server.Call call, JsonObject user, java.util.function.Predicate<JsonObject> which) throws Server.Reply {
        JsonObject order = call.store.first("orders", o -> which.test(o) && str(user, "id").equals(str(o, "userId")) && !o.has("deleted"));
        if (order == null) {
            throw new Server.Reply(-1, "订单不存在");
        }
        if ((int) num(order, "status") != OrderEndpoints.WAIT_PAY) {
            throw new Server.Reply(-1, "订单无需支付");
        }
        return order;
    }

    /** The first item's name, and how many items there are besides it. */
    private static String orderName(JsonObject order) {
        int count = 0;
        String first = "";
        for (JsonObject item : items(order)) {
            if (count++ == 0) {
                first = str(item, "entityName");
            }
        }
        return count > 1 ? first + " 等" + count + "件" : first;
    }

    /** The service items' (entityType 2) part of the order, in fen. */
    private static long serviceCost(JsonObject order) {
        long cost = 0;
        for (JsonObject item : items(order)) {
            if ((int) num(item, "entityType") == 2) {
                cost += (long) num(item, "salePrice") * (long) Math.max(1, num(item, "buyNum"));
            }
        }
        return cost;
    }

    /** An order of a store's services only (orderType 3) is paid at that store too. */
    private static boolean payableAtStore(JsonObject order) {
        return (int) num(order, "orderType") == 3 && !str(order, "storeId").isEmpty();
    }

    private static java.util.List<JsonObject> items(JsonObject order) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonElement groups = order.get("orderGroupList");
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement g : groups.getAsJsonArray()) {
                JsonElement list = g.getAsJsonObject().get("entityList");
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : (JsonArray) list) {
                        out.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }
}
