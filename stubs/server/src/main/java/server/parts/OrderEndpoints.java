/*
 * Endpoints of the order-pay part: order confirm and placing (calculate, place), the order list and
 * detail, cancel / delete / confirm receipt / share, the cashier desk and payments (the server only
 * records what the app asks; a payment is "paid" only when a pay channel reports it, which the
 * stand-in platforms never do), bank-card binding with an SMS code (written to the log), the pay
 * success page, order comments, invoices, logistics and after-sales. The seed (orders.json, afterSales.json)
 * gives the seeded user orders past unpaid, as a paying and shipping back office would leave them.
 */
package server.parts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import server.Server;
import server.Store;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.parts.UserEndpoints.num;
import static server.parts.UserEndpoints.signedIn;
import static server.parts.UserEndpoints.str;

public class OrderEndpoints implements Server.Part {
    /** Order states (the app's OrderStatus codes; 0 lists all). */
    static final int WAIT_PAY = 1, WAIT_RECEIVE = 2, FINISHED = 3, WAIT_VERIFICATION = 4, CANCELLED = 5, AFTER_SALE = 7;
    /** Button codes of the app's ButtonFactory. */
    static final int BTN_CANCEL = 1, BTN_PAY = 2, BTN_CONFIRM_RECEIPT = 6, BTN_SHARE = 10, BTN_EVALUATE = 16, BTN_DELETE = 19, BTN_INVOICE = 23;
    /** Item button codes of the app's ItemButtonFactory: an item's after-sale, applying for one (refund or return). */
    static final int BTN_AFTER_SALE_DETAIL = 100, BTN_APPLY_AFTER_SALE = 101;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Server s) {
        // the seeded orders (seed orders.json) carry the buttons the server gives their state
        s.store().table("orders").forEach(o -> setStatus(o, (int) num(o, "status")));
        // ---- confirm and place ----
        s.route("order/calculate", call -> {
            JsonObject body = body(call);
            long goods = 0;
            for (JsonObject item : items(call.store, body)) {
                goods += (long) num(item, "salePrice") * (long) num(item, "buyNum");
            }
            long tranFee = "2".equals(str(body, "sendType")) && goods < 9900 ? 1000 : 0; // sendType 2: delivered home
            JsonObject out = new JsonObject();
            out.addProperty("duePrice", goods + tranFee);
            out.addProperty("tranFeePrice", tranFee);
            out.addProperty("realPrice", Math.max(0, goods + tranFee - coupon(call.store, body, goods + tranFee)));
            return out;
        });
        s.route("order/place", call -> placeOrder(call, body(call)));
        // the confirm page's check of an order before it is placed: a warning to show, or "" when all is well
        s.route("order/createOrderNo", call -> {
            signedIn(call);
            JsonObject body = body(call);
            for (JsonObject item : items(call.store, body)) {
                String id = str(item, "goodsId");
                JsonObject goods = id.isEmpty() ? null : call.store.first("goods", g -> id.equals(str(g, "goodsId")) || id.equals(str(g, "id")));
                if (goods != null && goods.has("stock") && num(goods, "stock") < num(item, "buyNum")) {
                    return str(item, "entityName") + " 库存不足";
                }
            }
            return "";
        });
        // the coupons a signed-in user may use on the order being confirmed (those whose threshold the goods reach
        // and that fit one of its goods or services)
        s.route("order/submit", call -> {
            JsonObject user = signedIn(call);
            long total = 0;
            List<JsonObject> lines = items(call.store, body(call));
            for (JsonObject item : lines) {
                total += (long) num(item, "salePrice") * (long) num(item, "buyNum");
            }
            JsonArray usable = new JsonArray();
            for (JsonObject c : call.store.find("coupons", c -> (str(user, "id").equals(str(c, "userId")) || "*".equals(str(c, "userId"))) && (int) num(c, "status") == 1)) {
                if (threshold(c) <= total && lines.stream().anyMatch(i -> couponFits(call.store, c, str(i, "goodsId"), num(i, "entityType") == 2))) {
                    JsonObject row = c.deepCopy();
                    row.addProperty("beginTime", dateTime(str(c, "beginTime")));
                    row.addProperty("deadline", dateTime(str(c, "deadline")));
                    row.addProperty("id", firstNonEmpty(str(c, "id"), str(c, "couponId")));
                    row.addProperty("userId", str(user, "id")); // a coupon for everyone ("*") is the user's here
                    row.addProperty("newEnableAmount", threshold(c));
                    if (str(c, "marketCouponType").isEmpty()) {
                        row.addProperty("marketCouponType", "1");
                    }
                    usable.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.add("coupons", usable);
            return out;
        });
        // the older service confirm page: a store service's running promotion (the one the page names, on a service
        // the store sells), and the hint before it is paid to the store (the store and the amount; open when there
        // is something to pay)
        s.route("order/service/payInfo", call -> {
            JsonObject sku = serviceSku(call.store, call.require("serverStoreId"));
            String promotionId = call.param("promotionId");
            JsonObject out = new JsonObject();
            if (sku != null && promotionId != null && !promotionId.isEmpty() && !"0".equals(promotionId)) {
                JsonObject promotion = new JsonObject();
                promotion.addProperty("promotionId", Long.parseLong(promotionId));
                promotion.addProperty("name", str(sku, "serviceSkuName"));
                promotion.addProperty("isUseCoupon", 1);
                out.add("promotion", promotion);
            }
            return out;
        });
        s.route("order/service/paymentTip", call -> {
            JsonObject st = call.store.byId("stores", call.require("storeId"));
            long price = (long) Double.parseDouble(firstNonEmpty(call.param("payPrice"), "0"));
            JsonObject tip = new JsonObject();
            tip.addProperty("open", st != null && price > 0);
            tip.addProperty("serverType", 3);
            tip.addProperty("title", "支付提示");
            tip.addProperty("content", "您将向" + (st != null ? str(st, "storeName") : "门店") + "支付 ￥" + price / 100.0);
            tip.addProperty("confirm", "确认支付");
            tip.addProperty("cancel", "取消");
            return tip;
        });
        s.route("order/cardExchange", call -> {
            JsonObject user = signedIn(call);
            String cardId = call.require("cardId");
            JsonObject card = call.store.first("superCards", c -> (cardId.equals(str(c, "userCardId")) || cardId.equals(str(c, "id")))
                    && (str(user, "id").equals(str(c, "userId")) || "*".equals(str(c, "userId"))));
            if (card == null) {
                throw new Server.Reply(-1, "卡券不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("cardExchangeId", call.intParam("cardExchangeId", 0));
            out.addProperty("cardId", (long) num(card, "userCardId"));
            out.addProperty("cardName", firstNonEmpty(str(card, "cardName"), str(card, "name")));
            out.addProperty("userId", Long.parseLong(str(user, "phone")));
            out.addProperty("itemId", call.intParam("itemId", 0));
            JsonArray goods = new JsonArray();
            JsonObject g = new JsonObject();
            g.addProperty("goodsId", call.intParam("itemId", 0));
            g.addProperty("goodsName", out.get("cardName").getAsString());
            g.addProperty("goodsSaleNum", 1);
            g.addProperty("salePrice", 0);
            goods.add(g);
            out.add("goodsInfoROs", goods);
            return out;
        });
        s.route("order/servicePrice", call -> {
            // the store's price for each install service asked for (its service categories and their skus)
            String storeId = call.require("storeId");
            String codes = call.param("categoryCodes");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject category : call.store.find("storeServices", r -> storeId.equals(str(r, "storeId")))) {
                if (codes != null && !codes.isEmpty() && !codes.contains(str(category, "firstCategoryCode"))) {
                    continue;
                }
                for (JsonElement e : category.getAsJsonArray("skus")) {
                    JsonObject sku = e.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("id", (long) num(sku, "serviceSkuId"));
                    row.addProperty("serverId", (long) num(sku, "serviceId"));
                    row.addProperty("name", str(sku, "serviceSkuName"));
                    row.addProperty("desc", str(sku, "desc"));
                    row.addProperty("image", str(category, "categoryImg"));
                    row.addProperty("offPrice", (long) num(sku, "servicePromotionAmt"));
                    row.addProperty("sprice", (long) firstPositive(num(sku, "serviceMarketAmt"), num(sku, "servicePromotionAmt")));
                    row.addProperty("categoryCode", str(category, "firstCategoryCode"));
                    out.add(row);
                }
            }
            return out;
        });
        // the store's free check (its seed "freeDetection" flag, which the app's store beans read, and the offer
        // "freeDetectionService"); no info (null) for a store without one, which the confirm page shows as no free check
        s.route("order/freeDetection", call -> {
            String storeId = call.require("storeId");
            JsonObject st = call.store.byId("stores", storeId);
            if (st == null || !st.has("freeDetectionService") || !st.has("freeDetection") || !st.get("freeDetection").getAsBoolean()) {
                return null;
            }
            JsonObject out = st.getAsJsonObject("freeDetectionService").deepCopy();
            out.addProperty("storeId", storeId);
            return out;
        });
        // the store's wheel alignment offer (seed "wheelService"); no info (null) for a store without one: the page hides the row
        s.route("order/wheelService", call -> {
            JsonObject st = call.store.byId("stores", call.require("storeId"));
            return st == null || !st.has("wheelService") ? null : st.getAsJsonObject("wheelService").deepCopy();
        });

        // ---- orders ----
        s.route("order/list", call -> {
            // the older refund list signs in by its "l1" header (else the usual sign-in) and asks for status 20 (refund: after-sale) by pageNum
            JsonObject oldLineUser = OldLineEndpoints.sessionUser(call);
            JsonObject user = oldLineUser != null ? oldLineUser : signedIn(call);
            // the newer list asks by "orderStatus"; the older order tabs by "status", their page's state (1 待付款, 2 待服务,
            // 3 待收货, 4 待评价, 6 售后)
            int[] oldTabs = {0, WAIT_PAY, WAIT_VERIFICATION, WAIT_RECEIVE, FINISHED, 0, AFTER_SALE};
            int tab = call.intParam("status", 0);
            int status = tab == 20 ? AFTER_SALE : call.param("orderStatus") == null && tab > 0 && tab < oldTabs.length ? oldTabs[tab] : call.intParam("orderStatus", 0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders(call.store, user)) {
                if (status == 0 || (int) num(o, "status") == status) {
                    mine.add(0, o);
                }
            }
            int size = call.intParam("pageSize", 10);
            int from = Math.min(mine.size(), Math.max(0, call.intParam("pageStart", call.intParam("pageNum", 1)) - 1) * size);
            return mine.subList(from, Math.min(mine.size(), from + size));
        });
        s.route("order/query", call -> order(call, signedIn(call)));
        s.route("order/detail", call -> order(call, signedIn(call)));
        s.route("order/cancel", call -> {
            JsonObject order = order(call, signedIn(call));
            if ((int) num(order, "status") != WAIT_PAY) {
                throw new Server.Reply(-1, "订单已支付，不能取消");
            }
            setStatus(order, CANCELLED);
            return null;
        });
        s.route("order/delete", call -> {
            JsonObject order = order(call, signedIn(call));
            int status = (int) num(order, "status");
            if (status != CANCELLED && status != FINISHED) {
                throw new Server.Reply(-1, "当前订单不能删除");
            }
            order.addProperty("deleted", true);
            return null;
        });
        s.route("order/remove", call -> {
            JsonObject order = order(call, signedIn(call));
            order.addProperty("deleted", true);
            return null;
        });
        s.route("order/confirmReceipt", call -> {
            JsonObject order = order(call, signedIn(call));
            if ((int) num(order, "status") != WAIT_RECEIVE) {
                throw new Server.Reply(-1, "订单当前不能确认收货");
            }
            setStatus(order, FINISHED);
            // the received goods now wait for a review: the review pages read the table evaluateOrders
            JsonObject review = new JsonObject();
            JsonArray groups = new JsonArray();
            for (JsonElement g : order.getAsJsonArray("orderGroupList")) {
                JsonArray lines = new JsonArray();
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("entityList")) {
                    JsonObject entity = e.getAsJsonObject(), line = new JsonObject();
                    line.addProperty("orderAssociateId", (long) num(entity, "groupEntityId"));
                    line.addProperty("associateType", num(entity, "entityType") == 2 ? 1 : 0);
                    line.addProperty("associateName", str(entity, "entityName"));
                    line.addProperty("saleNum", (long) num(entity, "buyNum"));
                    line.addProperty("salePrice", num(entity, "salePrice") / 100);
                    line.add("images", new JsonArray());
                    lines.add(line);
                    if (!review.has("orderBizName")) {
                        review.addProperty("orderBizName", str(entity, "entityName"));
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("categoryName", str(order, "storeName"));
                group.add("v2OrderAssociateROList", lines);
                groups.add(group);
            }
            review.addProperty("userId", str(order, "userId"));
            review.addProperty("orderId", (long) num(order, "orderId"));
            review.addProperty("orderNo", str(order, "orderNo"));
            review.addProperty("orderType", (long) num(order, "orderType"));
            review.addProperty("storeId", (long) num(order, "storeId"));
            review.addProperty("storeName", str(order, "storeName"));
            review.addProperty("buyTime", str(order, "createTime"));
            review.add("orderAssociateROList", new JsonArray());
            review.add("v3OrderServiceAndItemROList", groups);
            call.store.add("evaluateOrders", review);
            return null;
        });
        s.route("order/share", call -> {
            JsonObject order = order(call, signedIn(call));
            JsonObject out = new JsonObject();
            out.addProperty("content", "我在" + str(order, "storeName") + "下了一单，一起来看看");
            out.addProperty("imageUrl", "");
            out.addProperty("url", "http://" + call.headers.getOrDefault("Host", call.headers.getOrDefault("host", "localhost")) + "/share/order/" + str(order, "orderNo"));
            return out;
        });
        s.route("order/comment/submit", call -> {
            JsonObject user = signedIn(call);
            JsonObject order = orderById(call, user);
            JsonArray list;
            try {
                list = Server.GSON.fromJson(call.require("orderCommentList"), JsonArray.class);
            } catch (RuntimeException e) {
                throw new Server.Reply(-1, "参数格式错误");
            }
            if (list == null || list.size() == 0) {
                throw new Server.Reply(-1, "没有可评价的商品");
            }
            for (JsonElement e : list) {
                int score = (int) num(e.getAsJsonObject(), "score");
                if (score < 1 || score > 5) {
                    throw new Server.Reply(-1, "请为每件商品评分");
                }
            }
            for (JsonElement e : list) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("orderNo", str(order, "orderNo"));
                row.addProperty("userId", str(user, "id"));
                row.addProperty("time", now());
                call.store.add("orderComments", row);
            }
            order.addProperty("commented", true);
            setStatus(order, FINISHED);
            return list.size();
        });

        // ---- cashier desk and payment ----
        s.route("cashier/desk", call -> {
            JsonObject user = signedIn(call);
            String orderNo = call.param("orderNo");
            JsonObject order = orderNo == null ? null : find(call.store, user, orderNo);
            if (order == null && call.param("productId") != null) {
                // a service to be ordered and paid here: its price before the order is placed
                JsonObject sku = serviceSku(call.store, call.param("productId"));
                if (sku == null) {
                    throw new Server.Reply(-1, "服务不存在");
                }
                order = new JsonObject();
                order.addProperty("status", WAIT_PAY);
                order.addProperty("realCost", (long) num(sku, "servicePromotionAmt"));
                order.addProperty("storeName", str(sku, "serviceSkuName"));
                JsonObject group = new JsonObject();
                JsonArray entities = new JsonArray();
                JsonObject item = new JsonObject();
                item.addProperty("entityName", str(sku, "serviceSkuName"));
                item.addProperty("salePrice", (long) num(sku, "servicePromotionAmt"));
                item.addProperty("buyNum", 1);
                entities.add(item);
                group.add("entityList", entities);
                JsonArray groups = new JsonArray();
                groups.add(group);
                order.add("orderGroupList", groups);
            }
            return cashierDesk(call.store, order);
        });
        s.route("cashier/deskByOrderNo", call -> cashierDesk(call.store, order(call, signedIn(call))));
        s.route("cashier/submitPayment", call -> {
            JsonObject order = order(call, signedIn(call));
            if ((int) num(order, "status") != WAIT_PAY) {
                throw new Server.Reply(-1, "订单无需支付");
            }
            int type = call.intParam("type", 0);
            JsonObject pay = new JsonObject();
            pay.addProperty("orderNo", str(order, "orderNo"));
            pay.addProperty("type", type);
            pay.addProperty("channelToken", call.param("channelToken"));
            pay.addProperty("amount", (long) num(order, "realCost"));
            pay.addProperty("status", "unpaid");
            call.store.add("payments", pay);
            if (type == 15 && num(order, "realCost") == 0) {
                // nothing to pay: a zero-cost order is paid by submitting it
                setStatus(order, WAIT_VERIFICATION);
                pay.addProperty("status", "paid");
            }
            if (type == 13 && call.param("dynamicCode") != null
                    && !call.param("dynamicCode").equals(call.store.get("bankCode:" + call.param("channelToken")))) {
                throw new Server.Reply(-1, "验证码错误");
            }
            // what the pay channel's SDK is started with (the SDK's answer decides whether it was paid)
            String payNo = "P" + (long) num(pay, "id");
            JsonObject out = new JsonObject();
            out.addProperty("payType", type);
            out.addProperty("orderNo", str(order, "orderNo"));
            if (type == 1) {
                out.addProperty("alipayResult", "out_trade_no=" + payNo + "&total_amount=" + num(order, "realCost") / 100.0);
            } else if (type == 6) {
                JsonObject wx = new JsonObject();
                wx.addProperty("prepayid", payNo);
                wx.addProperty("nonceStr", Long.toHexString(RANDOM.nextLong()));
                wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                out.add("weChatPayResult", wx);
            } else if (type == 8 || type >= 100) {
                out.addProperty("unionPayTn", payNo);
            }
            return out;
        });
        s.route("pay/order", call -> {
            JsonObject order = order(call, signedIn(call));
            if (num(order, "realCost") != 0) {
                throw new Server.Reply(-1, "订单需要支付");
            }
            setStatus(order, WAIT_VERIFICATION);
            return null;
        });
        s.route("pay/request", call -> {
            JsonObject user = signedIn(call);
            String token = call.param("channelToken");
            JsonObject card = token == null ? null : call.store.first("bankCards",
                    c -> token.equals(str(c, "channelToken")) && str(user, "id").equals(str(c, "userId")) && c.has("verified"));
            if (call.intParam("payChannel", 0) == 13 && card == null) {
                throw new Server.Reply(-2040503, "请先绑定银行卡");
            }
            JsonObject out = new JsonObject();
            out.addProperty("channelToken", token);
            out.addProperty("businessNo", call.param("businessNo"));
            out.addProperty("status", 0);
            if (card != null) {
                sendBankCode(call.store, token, str(card, "cardNo"));
            }
            return out;
        });
        s.route("pay/bindCard", call -> {
            JsonObject user = signedIn(call);
            String cardNo = call.require("cardNo").replace(" ", "");
            if (cardNo.length() < 12 || !cardNo.chars().allMatch(Character::isDigit)) {
                throw new Server.Reply(-1, "银行卡号不正确");
            }
            call.require("cardName");
            String token = call.param("channelToken");
            if (token == null || token.isEmpty()) {
                token = "BOCOM" + call.store.nextId();
            }
            JsonObject card = new JsonObject();
            card.addProperty("userId", str(user, "id"));
            card.addProperty("cardNo", cardNo);
            card.addProperty("cardName", call.param("cardName"));
            card.addProperty("expiryDate", call.param("expiryDate"));
            card.addProperty("channelToken", token);
            call.store.add("bankCards", card);
            sendBankCode(call.store, token, cardNo);
            JsonObject out = new JsonObject();
            out.addProperty("channelToken", token);
            return out;
        });
        s.route("pay/verifyCard", call -> {
            JsonObject user = signedIn(call);
            String token = call.require("channelToken");
            String code = call.require("verifyCode");
            JsonObject card = call.store.first("bankCards", c -> token.equals(str(c, "channelToken")) && str(user, "id").equals(str(c, "userId")));
            if (card == null) {
                throw new Server.Reply(-1, "银行卡不存在");
            }
            if (!code.equals(call.store.get("bankCode:" + token))) {
                throw new Server.Reply(-1, "验证码错误");
            }
            card.addProperty("verified", true);
            JsonObject out = new JsonObject();
            out.addProperty("channelToken", token);
            return out;
        });
        s.route("pay/success", call -> {
            JsonObject user = signedIn(call);
            String id = call.require("orderId");
            JsonObject order = call.store.first("orders", o -> id.equals(str(o, "orderId")) && str(user, "id").equals(str(o, "userId")));
            if (order == null) {
                throw new Server.Reply(-1, "订单不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("businessCategory", str(order, "businessCategory"));
            out.addProperty("type", 0);
            out.addProperty("vCode", str(order, "vcode"));
            out.addProperty("validSmsTime", str(order, "validSmsTime"));
            out.addProperty("mainTitle", "支付成功");
            out.addProperty("subTitle", "实付 ¥" + String.format("%.2f", num(order, "realCost") / 100.0));
            return out;
        });
        s.route("pay/groupSuccessInfo", call -> {
            JsonObject order = order(call, signedIn(call));
            JsonObject out = new JsonObject();
            out.addProperty("orderNo", str(order, "orderNo"));
            out.addProperty("groupId", call.param("groupId"));
            out.addProperty("goodsName", firstItemName(order));
            out.addProperty("salePrice", (long) num(order, "realCost"));
            out.addProperty("groupNumber", 2);
            out.addProperty("remainder", 1);
            out.addProperty("remainingSecond", 24 * 3600);
            out.addProperty("paymentStatus", (int) num(order, "status") == WAIT_PAY ? 0 : 1);
            out.addProperty("groupStatus", (int) num(order, "status") == WAIT_PAY ? 0 : 1); // 0: not formed yet (the page asks again)
            out.add("images", new JsonArray());
            out.add("portraitImgs", new JsonArray());
            return out;
        });
        s.route("pay/groupSuccessGoods", call -> {
            JsonObject out = new JsonObject();
            out.add("resultList", new JsonArray());
            return out;
        });

        // ---- invoices ----
        s.route("invoice/amount", call -> {
            JsonObject order = order(call, signedIn(call));
            JsonObject out = new JsonObject();
            out.addProperty("finRealCost", (long) num(order, "realCost"));
            JsonArray document = new JsonArray();
            document.add("发票金额以实付金额为准");
            document.add("电子发票将发送至您填写的邮箱");
            out.add("document", document);
            return out;
        });
        s.route("invoice/save", call -> {
            JsonObject user = signedIn(call);
            String title = call.require("title");
            JsonObject row = new JsonObject();
            row.addProperty("userId", str(user, "id"));
            row.addProperty("title", title);
            row.addProperty("taxpayerType", call.intParam("taxpayerType", 1));
            row.addProperty("taxpayerId", call.param("taxpayerId"));
            row.addProperty("receiptEmail", call.param("receiptEmail"));
            row.addProperty("receiptType", call.intParam("receiptType", 4));
            JsonElement address = call.param("userProdAddressRo") == null ? null
                    : Server.GSON.fromJson(call.param("userProdAddressRo"), JsonElement.class);
            row.add("address", address);
            return (long) num(call.store.add("invoices", row), "id");
        });
        s.route("invoice/history", call -> {
            JsonObject user = signedIn(call);
            JsonObject out = new JsonObject();
            out.add("userProdAddressRo", new JsonObject()); // no invoice yet: an empty address, id 0
            JsonObject personal = null, company = null;
            for (JsonObject inv : call.store.find("invoices", r -> str(user, "id").equals(str(r, "userId")))) {
                JsonObject copy = inv.deepCopy();
                if ((int) num(inv, "taxpayerType") == 2) {
                    company = copy;
                } else {
                    personal = copy;
                }
                out.addProperty("latelyTaxpayerType", (int) num(inv, "taxpayerType"));
                if (inv.get("address") != null && inv.get("address").isJsonObject()) {
                    out.add("userProdAddressRo", inv.get("address"));
                }
            }
            out.add("personalReceiptRo", personal);
            out.add("corporationReceiptRo", company);
            return out;
        });
        s.route("invoice/apply", call -> {
            JsonObject user = signedIn(call);
            String list = call.require("orderNoList");
            call.require("buyerName");
            for (JsonElement no : Server.GSON.fromJson(list, JsonArray.class)) {
                JsonObject order = find(call.store, user, no.getAsString());
                if (order == null) {
                    throw new Server.Reply(-1, "订单不存在");
                }
                if (order.has("invoiceApplied")) {
                    throw new Server.Reply(-1, "该订单已申请过发票");
                }
                order.addProperty("invoiceApplied", true);
                setStatus(order, (int) num(order, "status"));
                JsonObject e = new JsonObject();
                e.addProperty("orderNo", no.getAsString());
                e.addProperty("createTime", now());
                // on the host the app reached this server by
                e.addProperty("pdfLocation", "http://" + call.headers.getOrDefault("Host", call.headers.getOrDefault("host", "localhost")) + "/invoice/" + no.getAsString() + ".pdf");
                e.addProperty("isValid", 1);
                call.store.add("electronicInvoices", e);
                // the order's invoice ("receipt"), which the order detail shows, from what the request names
                int type = call.intParam("invoiceType", 1);
                JsonObject invoice = new JsonObject();
                invoice.addProperty("receiptType", type);
                invoice.addProperty("titleType", String.valueOf(call.intParam("invoiceChannel", 1)));
                invoice.addProperty("title", call.param("buyerName"));
                invoice.addProperty("taxpayerId", call.param("buyerCode"));
                if (type == 3) {
                    invoice.addProperty("pdfLocation", str(e, "pdfLocation"));
                }
                order.add("receipt", invoice);
            }
            return true;
        });
        s.route("invoice/electronicList", call -> {
            JsonObject order = order(call, signedIn(call));
            return call.store.find("electronicInvoices", r -> str(order, "orderNo").equals(str(r, "orderNo")));
        });

        // ---- logistics ----
        s.route("logistics/query", call -> {
            JsonObject order = orderById(call, signedIn(call));
            JsonObject out = new JsonObject();
            JsonArray tracks = order.has("tracks") ? order.getAsJsonArray("tracks") : new JsonArray();
            JsonArray packages = order.has("packages") ? order.getAsJsonArray("packages") : new JsonArray();
            for (JsonElement p : packages) { // a shipped package's track, by its waybill
                if (str(p.getAsJsonObject().getAsJsonObject("latestTrack"), "no").equals(call.param("logisticsNo"))) {
                    tracks = p.getAsJsonObject().getAsJsonArray("trackList");
                }
            }
            out.addProperty("company", call.param("logisticsCompany") != null ? call.param("logisticsCompany") : "顺丰速运");
            out.addProperty("no", call.param("logisticsNo") != null ? call.param("logisticsNo") : str(order, "orderNo"));
            out.addProperty("status", tracks.size() == 0 ? 0 : 1);
            out.addProperty("isDeliver", tracks.size() == 0 ? 0 : 1);
            out.addProperty("img", "");
            out.add("trackList", tracks);
            return out;
        });
        s.route("logistics/packages", call -> {
            JsonObject order = orderById(call, signedIn(call));
            JsonObject out = new JsonObject();
            JsonArray skus = new JsonArray();
            for (JsonObject item : entities(order)) {
                JsonObject sku = new JsonObject();
                sku.addProperty("name", str(item, "entityName"));
                sku.addProperty("img", str(item, "imageUrl"));
                sku.addProperty("num", (int) num(item, "buyNum"));
                skus.add(sku);
            }
            JsonObject undelivered = new JsonObject();
            undelivered.addProperty("orderId", (long) num(order, "orderId"));
            undelivered.addProperty("statusName", "待发货");
            undelivered.add("packageSkuList", skus);
            JsonObject track = new JsonObject();
            track.addProperty("context", "商家正在备货");
            track.addProperty("time", str(order, "createTime"));
            undelivered.add("latestTrack", track);
            // the packages shipped (seed orders.json: each with its latest track and goods), else all still to ship
            boolean shipped = order.has("packages");
            out.add("packageList", shipped ? order.get("packages") : new JsonArray());
            out.add("unDeliveredPackage", shipped ? null : undelivered);
            return out;
        });

        // ---- after-sales ----
        s.route("aftersale/list", call -> {
            JsonObject user = signedIn(call);
            List<JsonObject> mine = call.store.find("afterSales", r -> str(user, "id").equals(str(r, "userId")));
            java.util.Collections.reverse(mine); // the latest first, as the order list
            int size = call.intParam("pageSize", 10);
            int from = Math.min(mine.size(), Math.max(0, call.intParam("pageStart", 1) - 1) * size);
            return mine.subList(from, Math.min(mine.size(), from + size));
        });
        s.route("aftersale/detail", call -> {
            // with what the detail pages name it by: a refund of goods sent back (type 2) or a refund, of the whole
            // order (refundStatus 0) or of the goods it lists (1)
            JsonObject sale = afterSale(call, signedIn(call), call.param("afterSaleId")).deepCopy();
            sale.addProperty("refundStatusName", num(sale, "type") == 2 ? "退货" : "退款");
            sale.addProperty("refundStatus", sale.has("goodsList") && sale.getAsJsonArray("goodsList").size() > 0 ? 1 : 0);
            return sale;
        });
        s.route("aftersale/cancel", call -> {
            JsonObject sale = afterSale(call, signedIn(call), call.param("id"));
            if ((int) num(sale, "status") != 1) {
                throw new Server.Reply(-1, "当前售后不能撤销");
            }
            sale.addProperty("status", 4);
            sale.addProperty("statusName", "已撤销");
            sale.add("buttonRoList", new JsonArray());
            // the order it put into after-sale gets back the status it had before
            JsonObject order = call.store.first("orders", o -> str(sale, "orderId").equals(str(o, "orderId")));
            if (order != null && (int) num(order, "status") == AFTER_SALE && order.has("statusBeforeAfterSale")) {
                setStatus(order, (int) num(order, "statusBeforeAfterSale"));
            }
            return null;
        });
        s.route("aftersale/logistics", call -> {
            JsonObject sale = afterSale(call, signedIn(call), call.param("afterSaleId") != null ? call.param("afterSaleId") : call.param("id"));
            if (call.param("logisticsNo") != null) {
                call.require("logisticsCompany");
                sale.addProperty("logisticsCode", call.param("logisticsNo"));
                sale.addProperty("status", 2);
                sale.addProperty("statusName", "商家收货中");
                sale.add("buttonRoList", new JsonArray());
            }
            return null;
        });
        s.route("aftersale/logisticsCompanies", call -> call.store.table("logisticsCompanies"));
        s.route("aftersale/refundReasons", call -> call.store.table("refundReasons"));
        s.route("aftersale/submit", call -> {
            JsonObject user = oldLineOrSignedIn(call);
            String itemId = call.require("id");
            int num = call.intParam("num", 1);
            call.require("reason");
            JsonObject order = null, item = null;
            for (JsonObject o : orders(call.store, user)) {
                for (JsonObject e : entities(o)) {
                    if (itemId.equals(str(e, "groupEntityId"))) {
                        order = o;
                        item = e;
                    }
                }
            }
            if (item == null) {
                throw new Server.Reply(-1, "商品不存在");
            }
            if (num < 1 || num > (int) num(item, "buyNum")) {
                throw new Server.Reply(-1, "申请数量不正确");
            }
            return newAfterSale(call.store, user, order, item, call.intParam("type", 1), num, reasonName(call.store, call.param("reason")), call.param("opNote"));
        });
        s.route("aftersale/applyCancel", call -> {
            JsonObject user = oldLineOrSignedIn(call);
            String id = call.require("orderId");
            JsonObject order = call.store.first("orders", o -> id.equals(str(o, "orderId")) && str(user, "id").equals(str(o, "userId")));
            if (order == null) {
                throw new Server.Reply(-1, "订单不存在");
            }
            toAfterSale(order);
            return newAfterSale(call.store, user, order, entities(order).isEmpty() ? null : entities(order).get(0), 0, 1,
                    reasonName(call.store, call.param("reason")), call.param("remark"));
        });
        s.route("aftersale/createRefund", call -> {
            JsonObject user = signedIn(call);
            JsonObject order = order(call, user);
            if ((int) num(order, "status") == WAIT_PAY || (int) num(order, "status") == CANCELLED) {
                throw new Server.Reply(-1, "订单未支付，无需退款");
            }
            toAfterSale(order);
            return newAfterSale(call.store, user, order, null, 0, 1, reasonName(call.store, call.param("reason")), call.param("askNote"));
        });
    }

    // ---- helpers ----

    /** The older screens' request layer signs in by its "l1" header (the older refund page posts these too); else the usual sign-in. */
    private static JsonObject oldLineOrSignedIn(Server.Call call) throws Server.Reply {
        JsonObject oldLineUser = OldLineEndpoints.sessionUser(call);
        return oldLineUser != null ? oldLineUser : signedIn(call);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The OrderParams the app sends as one JSON string under "body" (or as the JSON body itself). */
    private static JsonObject body(Server.Call call) throws Server.Reply {
        String raw = call.param("body");
        if (raw == null) {
            raw = new String(call.body, java.nio.charset.StandardCharsets.UTF_8);
        }
        try {
            JsonObject o = Server.GSON.fromJson(raw, JsonObject.class);
            if (o == null) {
                throw new Server.Reply(-1, "缺少参数 body");
            }
            return o;
        } catch (RuntimeException e) {
            throw new Server.Reply(-1, "参数格式错误");
        }
    }

    /** The goods and services of an OrderParams body, priced from the goods table. */
    private static List<JsonObject> items(Store store, JsonObject body) throws Server.Reply {
        List<JsonObject> out = new ArrayList<>();
        // OrderParams as the app's Gson writes it (tradeBizReq: tradeGoodsReqList/tradeServerReqList/cardBaseReq),
        // in field names (detailParams: goodsList/serviceList/card), or the confirm page's OrderSubmitNewRequest
        String wrapper = body.has("tradeBizReq") ? "tradeBizReq" : "detailParams";
        JsonObject detail = body.has(wrapper) && body.get(wrapper).isJsonObject() ? body.getAsJsonObject(wrapper) : body;
        for (String list : new String[]{"goodsList", "serviceList", "tradeGoodsReqList", "tradeServerReqList", "goodsOrderReqList", "serverOrderReqList"}) {
            if (!detail.has(list) || !detail.get(list).isJsonArray()) {
                continue;
            }
            for (JsonElement e : detail.getAsJsonArray(list)) {
                JsonObject p = e.getAsJsonObject();
                // a service line names its product, or only its service (product 0, as the older service page prices it)
                String product = "0".equals(str(p, "serverProductId")) ? "" : str(p, "serverProductId");
                String goodsId = p.has("goodsId") ? p.get("goodsId").getAsString() : firstNonEmpty(product, str(p, "serverId"));
                if ("0".equals(goodsId)) {
                    continue; // no goods: a card order names its goods 0
                }
                JsonObject goods = store.first("goods", g -> goodsId.equals(str(g, "goodsId")) || goodsId.equals(str(g, "id")));
                JsonObject part = goods == null ? store.first("maintenance_goods", g -> goodsId.equals(str(g, "itemId"))) : null;
                if (part != null && !list.startsWith("serv") && !list.startsWith("tradeServ")) {
                    // a maintenance part (the maintenance pages' goods), at its price
                    goods = new JsonObject();
                    goods.addProperty("goodsName", str(part, "itemName"));
                    goods.addProperty("image", str(part, "image"));
                    goods.addProperty("salePrice", (long) num(part, "money"));
                }
                JsonObject sku = list.startsWith("serv") || list.startsWith("tradeServ") ? serviceSku(store, goodsId) : null;
                if (goods == null && sku != null) {
                    goods = new JsonObject();
                    goods.addProperty("goodsName", str(sku, "serviceSkuName"));
                    goods.addProperty("salePrice", (long) num(sku, "servicePromotionAmt"));
                }
                JsonObject item = new JsonObject();
                item.addProperty("entityId", CarEndpoints.num(goodsId));
                item.addProperty("goodsId", goodsId);
                item.addProperty("entityName", goods != null ? firstNonEmpty(str(goods, "goodsName"), firstNonEmpty(str(goods, "name"), str(goods, "itemName"))) : str(p, "goodsName"));
                item.addProperty("imageUrl", goods != null ? firstNonEmpty(str(goods, "imageUrl"), str(goods, "image")) : "");
                long price = goods != null ? (long) firstPositive(num(goods, "salePrice"), num(goods, "price")) : (long) firstPositive(num(p, "goodsPrice"), num(p, "salePrice"));
                if (list.contains("oods") && (long) num(p, "promotionId") == CarEndpoints.PROMOTION_ID) {
                    price = Math.round(price * CarEndpoints.PROMOTION_DISCOUNT); // a goods of the maintenance promotion, at its price
                }
                item.addProperty("salePrice", price);
                item.addProperty("originalPrice", goods != null ? (long) firstPositive(num(goods, "originalPrice"), price) : price);
                int n = Math.max(1, (int) firstPositive(num(p, "goodsNum"), num(p, "saleNum")));
                item.addProperty("buyNum", n);
                item.addProperty("entityType", list.startsWith("serv") || list.startsWith("tradeServ") ? 2 : 1);
                item.addProperty("afterSaleFlag", 0);
                out.add(item);
            }
        }
        String cardKey = detail.has("cardBaseReq") ? "cardBaseReq" : "card";
        JsonObject card = detail.has(cardKey) && detail.get(cardKey).isJsonObject() ? detail.getAsJsonObject(cardKey) : null;
        if (out.isEmpty() && card != null) {
            // a card bought (orderSubmitType 1) is a store's card on sale at its price; else a card exchanged
            JsonObject sale = "1".equals(str(body, "orderSubmitType")) ? store.byId("storeCards", str(card, "cardId")) : null;
            JsonObject item = new JsonObject();
            item.addProperty("entityId", store.nextId());
            item.addProperty("entityName", sale != null ? str(sale, "cardName") : "卡券兑换 " + str(card, "cardId"));
            item.addProperty("salePrice", sale != null ? (long) num(sale, "saleAmt") : 0);
            item.addProperty("originalPrice", sale != null ? (long) num(sale, "originalPrice") : 0);
            item.addProperty("buyNum", 1);
            item.addProperty("entityType", 3);
            out.add(item);
        }
        if (out.isEmpty()) {
            throw new Server.Reply(-1, "请选择商品");
        }
        return out;
    }

    /** The coupon's amount off an order of this total (cents): nothing below its threshold. */
    private static long coupon(Store store, JsonObject body, long total) {
        JsonObject c = usedCoupon(store, body);
        return c == null || threshold(c) > total ? 0 : (long) firstPositive(num(c, "amount"), firstPositive(num(c, "couponAmount"), num(c, "newMoney")));
    }

    /** The coupon an order asks for (couponId), or null. */
    private static JsonObject usedCoupon(Store store, JsonObject body) {
        String id = str(body, "couponId");
        return id.isEmpty() ? null : store.first("coupons", r -> id.equals(str(r, "id")) || id.equals(str(r, "userCouponId")) || id.equals(str(r, "couponId")));
    }

    /**
     * Whether a coupon fits an order's goods or service (its sku or service id) as GoodsEndpoints.couponFits reads
     * its limits: a service by its store's service category (a wash coupon, categoryCode WASH, for a car wash).
     */
    static boolean couponFits(Store store, JsonObject coupon, String id, boolean service) {
        JsonObject line = service ? null : store.first("goods", g -> id.equals(str(g, "goodsId")) || id.equals(str(g, "id")));
        for (JsonObject category : store.table("storeServices")) {
            for (JsonElement e : category.getAsJsonArray("skus")) {
                if (service && (id.equals(str(e.getAsJsonObject(), "serviceSkuId")) || id.equals(str(e.getAsJsonObject(), "serviceId")))) {
                    line = new JsonObject();
                    line.addProperty("id", id);
                    line.addProperty("categoryCode", str(category, "firstCategoryCode"));
                    line.addProperty("storeId", str(category, "storeId"));
                }
            }
        }
        return GoodsEndpoints.couponFits(coupon, line != null ? line : new JsonObject());
    }

    /** The order total (cents) a coupon asks for (满300减30: 30000). */
    static long threshold(JsonObject c) {
        return (long) firstPositive(num(c, "enableAmount"), num(c, "enableAmountMoney"));
    }

    /** A coupon's day as the confirm pages' coupon rows parse it ("yyyy-MM-dd HH:mm:ss"; the seed keeps the day). */
    static String dateTime(String day) {
        return day.length() == 10 ? day + " 00:00:00" : day;
    }

    static JsonObject placeOrder(Server.Call call, JsonObject body) throws Server.Reply {
        JsonObject user = signedIn(call);
        List<JsonObject> items = items(call.store, body);
        String sendType = str(body, "sendType");
        // sendType 1: fitted at a store, 2: delivered home, 3: fitted at home
        if ("2".equals(sendType) && ("0".equals(str(body, "addressId")) || str(body, "addressId").isEmpty())) {
            throw new Server.Reply(-1, "请选择收货地址");
        }
        long goods = 0;
        for (JsonObject item : items) {
            goods += (long) num(item, "salePrice") * (long) num(item, "buyNum");
        }
        long tranFee = "2".equals(sendType) && goods < 9900 ? 1000 : 0;
        long couponCost = Math.min(goods + tranFee, coupon(call.store, body, goods + tranFee));
        long id = call.store.nextId();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderNo", "QC" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
        order.addProperty("userId", str(user, "id"));
        String storeId = str(body, "storeId");
        JsonObject store = storeId.isEmpty() ? null : call.store.first("stores", r -> storeId.equals(str(r, "storeId")) || storeId.equals(str(r, "id")));
        order.addProperty("storeId", storeId);
        order.addProperty("storeName", store != null ? firstNonEmpty(str(store, "storeName"), str(store, "name")) : "汽车服务自营");
        order.addProperty("storeMobile", store != null ? str(store, "mobile") : "");
        order.addProperty("sendType", sendType.isEmpty() ? 0 : Integer.parseInt(sendType));
        order.addProperty("tranFeePrice", tranFee);
        order.addProperty("realCost", goods + tranFee - couponCost);
        order.addProperty("couponRealCost", couponCost);
        JsonObject used = couponCost == 0 ? null : usedCoupon(call.store, body);
        if (used != null) { // the order detail's coupon row: its name, and its mark (marketCouponType 1: a voucher)
            order.addProperty("couponName", firstNonEmpty(str(used, "name"), str(used, "couponName")));
            order.addProperty("marketCouponType", firstNonEmpty(str(used, "marketCouponType"), "1"));
        }
        order.addProperty("createTime", now());
        order.addProperty("businessCategory", str(body, "businessCategoryCode"));
        order.addProperty("buyerName", str(body, "buyerName"));
        order.addProperty("buyerPhone", str(body, "buyerPhone"));
        // the order pages' 共N件商品、M项服务: the goods bought and the services (entityType 2) apart
        order.addProperty("itemNum", items.stream().filter(i -> num(i, "entityType") != 2).mapToInt(i -> (int) num(i, "buyNum")).sum());
        order.addProperty("serviceNum", items.stream().filter(i -> num(i, "entityType") == 2).mapToInt(i -> (int) num(i, "buyNum")).sum());
        String addressId = str(body, "addressId");
        JsonObject address = addressId.isEmpty() ? null : call.store.first("addresses", a -> addressId.equals(str(a, "id")) || addressId.equals(str(a, "addressId")));
        if (address != null) {
            JsonObject ro = new JsonObject();
            ro.addProperty("name", firstNonEmpty(str(address, "contacts"), str(address, "name")));
            ro.addProperty("mobile", firstNonEmpty(str(address, "phone"), str(address, "mobile")));
            ro.addProperty("address", str(address, "province") + str(address, "city") + str(address, "county") + str(address, "detail"));
            order.add("addressRo", ro);
        } else if (store != null) {
            // fitted or served at a store: the detail page shows the store's name and address there
            JsonObject ro = new JsonObject();
            ro.addProperty("name", str(order, "storeName"));
            ro.addProperty("address", str(store, "address"));
            order.add("addressRo", ro);
        }
        // a plain group: only a promotion group carries a name and price (the order pages read it as one)
        JsonObject group = new JsonObject();
        JsonArray entityList = new JsonArray();
        // each line's groupEntityId (its own id) is the one the old pages send back for an after-sale or a review
        items.forEach(i -> { i.addProperty("groupEntityId", call.store.nextId()); entityList.add(i); });
        group.add("entityList", entityList);
        JsonArray groups = new JsonArray();
        groups.add(group);
        order.add("orderGroupList", groups);
        // the order type (not its status): 3 a service order, 1 goods
        order.addProperty("orderType", items.stream().allMatch(i -> num(i, "entityType") == 2) ? 3 : 1);
        setStatus(order, WAIT_PAY);
        call.store.add("orders", order);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", id);
        out.addProperty("orderNo", str(order, "orderNo"));
        out.addProperty("orderType", String.valueOf((int) num(order, "orderType")));
        out.addProperty("onlyServerSms", 0);
        return out;
    }

    /** The user's order reviewed on the evaluate pages (evaluate/submit), as order/comment/submit marks it: no 评价 button. */
    static void commented(Store store, JsonObject user, String orderId) {
        JsonObject order = store.first("orders", o -> orderId.equals(str(o, "orderId")) && str(user, "id").equals(str(o, "userId")) && !o.has("deleted"));
        if (order != null) {
            order.addProperty("commented", true);
            setStatus(order, (int) num(order, "status"));
        }
    }

    /** The order goes into after-sale, keeping the status it had (its after-sale's cancel gives it back). */
    private static void toAfterSale(JsonObject order) {
        if ((int) num(order, "status") != AFTER_SALE) {
            order.addProperty("statusBeforeAfterSale", (int) num(order, "status"));
        }
        setStatus(order, AFTER_SALE);
    }

    private static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        if (status == WAIT_VERIFICATION && !order.has("vcode")) {
            // a paid order gets the code it is used with at the store
            order.addProperty("vcode", String.format("%08d", RANDOM.nextInt(100000000)));
        }
        String[] names = {"", "待付款", "待收货", "已完成", "待使用", "已取消", "", "售后中"};
        order.addProperty("statusName", names[status]);
        JsonArray buttons = new JsonArray();
        switch (status) {
            case WAIT_PAY:
                buttons.add(button(BTN_CANCEL, "取消订单"));
                buttons.add(button(BTN_PAY, "去支付"));
                break;
            case WAIT_VERIFICATION:
                buttons.add(button(BTN_SHARE, "分享"));
                break;
            case WAIT_RECEIVE:
                buttons.add(button(BTN_CONFIRM_RECEIPT, "确认收货"));
                break;
            case FINISHED:
                if (!order.has("commented")) {
                    buttons.add(button(BTN_EVALUATE, "评价"));
                }
                buttons.add(button(BTN_DELETE, "删除订单"));
                break;
            case CANCELLED:
                buttons.add(button(BTN_DELETE, "删除订单"));
                break;
            default:
                break;
        }
        boolean paid = status == WAIT_RECEIVE || status == FINISHED || status == WAIT_VERIFICATION;
        if (paid && !order.has("invoiceApplied")) {
            buttons.add(button(BTN_INVOICE, "申请发票"));
        }
        order.add("buttonRoList", buttons);
        for (JsonObject item : entities(order)) {
            JsonArray itemButtons = new JsonArray();
            if (item.has("afterSaleId")) {
                itemButtons.add(button(BTN_AFTER_SALE_DETAIL, "售后详情"));
            } else if (paid) {
                itemButtons.add(button(BTN_APPLY_AFTER_SALE, "申请售后"));
            }
            item.add("buttonRos", itemButtons);
        }
    }

    private static JsonObject button(int code, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("buttonCode", code);
        b.addProperty("buttonName", name);
        b.addProperty("buttonAvailable", 1);
        return b;
    }

    private static List<JsonObject> orders(Store store, JsonObject user) {
        return store.find("orders", o -> str(user, "id").equals(str(o, "userId")) && !o.has("deleted"));
    }

    private static JsonObject find(Store store, JsonObject user, String orderNo) {
        return store.first("orders", o -> orderNo.equals(str(o, "orderNo")) && str(user, "id").equals(str(o, "userId")) && !o.has("deleted"));
    }

    /** The user's order named by "orderNo" (or "orderId"). */
    private static JsonObject order(Server.Call call, JsonObject user) throws Server.Reply {
        if (call.param("orderNo") == null && call.param("orderId") != null) {
            return orderById(call, user);
        }
        JsonObject order = find(call.store, user, call.require("orderNo"));
        if (order == null) {
            throw new Server.Reply(-1, "订单不存在");
        }
        return order;
    }

    private static JsonObject orderById(Server.Call call, JsonObject user) throws Server.Reply {
        String id = call.require("orderId");
        JsonObject order = call.store.first("orders", o -> id.equals(str(o, "orderId")) && str(user, "id").equals(str(o, "userId")) && !o.has("deleted"));
        if (order == null) {
            throw new Server.Reply(-1, "订单不存在");
        }
        return order;
    }

    static List<JsonObject> entities(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        if (order.has("orderGroupList")) {
            for (JsonElement g : order.getAsJsonArray("orderGroupList")) {
                for (JsonElement e : g.getAsJsonObject().getAsJsonArray("entityList")) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static String firstItemName(JsonObject order) {
        List<JsonObject> items = entities(order);
        return items.isEmpty() ? "" : str(items.get(0), "entityName");
    }

    /** The cashier desk: the order's totals and the pay channels (info is sent as a JSON string). */
    private static String cashierDesk(Store store, JsonObject order) throws Server.Reply {
        if (order == null) {
            throw new Server.Reply(-1, "订单不存在");
        }
        if ((int) num(order, "status") != WAIT_PAY) {
            throw new Server.Reply(-1, "订单已支付或已取消");
        }
        JsonObject info = new JsonObject();
        long goods = 0;
        int count = 0;
        for (JsonObject item : entities(order)) {
            goods += (long) num(item, "salePrice") * (long) num(item, "buyNum");
            count += (int) num(item, "buyNum");
        }
        info.addProperty("goodsNum", count);
        info.addProperty("goodsSum", goods);
        info.addProperty("serverSum", 0);
        info.addProperty("tranFee", (long) num(order, "tranFeePrice"));
        info.addProperty("discount", (long) num(order, "couponRealCost"));
        info.addProperty("realCost", (long) num(order, "realCost"));
        info.addProperty("promotionName", str(order, "storeName"));
        info.addProperty("promotionDesc", firstItemName(order));
        info.addProperty("isUseCoupon", 0);
        JsonObject desk = new JsonObject();
        desk.add("orderInfo", info);
        JsonArray types = new JsonArray();
        for (JsonObject t : store.table("payTypes")) {
            types.add(t.deepCopy());
        }
        desk.add("cashierPayChannelROList", types);
        return Server.GSON.toJson(desk);
    }

    private static void sendBankCode(Store store, String token, String cardNo) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        store.put("bankCode:" + token, code);
        System.err.println("[sms] bank card " + cardNo.substring(Math.max(0, cardNo.length() - 4)) + " code: " + code);
    }

    private static JsonObject afterSale(Server.Call call, JsonObject user, String id) throws Server.Reply {
        if (id == null || id.isEmpty()) {
            throw new Server.Reply(-1, "缺少参数 afterSaleId");
        }
        JsonObject sale = call.store.first("afterSales", r -> (id.equals(str(r, "afterSaleId")) || id.equals(str(r, "id"))) && str(user, "id").equals(str(r, "userId")));
        if (sale == null) {
            throw new Server.Reply(-1, "售后单不存在");
        }
        return sale;
    }

    private static String reasonName(Store store, String reason) {
        JsonObject r = reason == null ? null : store.first("refundReasons", x -> reason.equals(str(x, "id")));
        return r == null ? "" : str(r, "name");
    }

    /** type 1 refund, 2 return, 0 cancel of an unshipped order. */
    private static JsonObject newAfterSale(Store store, JsonObject user, JsonObject order, JsonObject item, int type, int num, String reason, String note) {
        long id = store.nextId();
        JsonObject sale = new JsonObject();
        sale.addProperty("id", String.valueOf(id));
        sale.addProperty("afterSaleId", id);
        sale.addProperty("userId", str(user, "id"));
        sale.addProperty("orderId", (long) num(order, "orderId"));
        sale.addProperty("orderNo", str(order, "orderNo"));
        sale.addProperty("type", type);
        sale.addProperty("status", 1);
        sale.addProperty("statusName", "审核中");
        sale.addProperty("refundNum", num);
        sale.addProperty("refundReason", reason);
        sale.addProperty("refundNote", note);
        sale.addProperty("refundStartTime", now());
        long sum = item == null ? (long) num(order, "realCost") : (long) num(item, "salePrice") * num;
        sale.addProperty("refundSum", sum);
        sale.addProperty("realCost", (long) num(order, "realCost"));
        sale.addProperty("goodsName", item == null ? firstItemName(order) : str(item, "entityName"));
        sale.addProperty("goodsNum", num);
        JsonArray goods = new JsonArray();
        if (item != null) {
            JsonObject g = new JsonObject();
            g.addProperty("name", str(item, "entityName"));
            g.addProperty("image", str(item, "imageUrl"));
            g.addProperty("buyNum", (int) num(item, "buyNum"));
            g.addProperty("refundNum", num);
            g.addProperty("saleCost", (long) num(item, "salePrice"));
            g.addProperty("afterSaleId", id);
            goods.add(g);
            item.addProperty("afterSaleFlag", 1);
            item.addProperty("afterSaleId", id);
        }
        sale.add("goodsList", goods);
        JsonArray buttons = new JsonArray();
        buttons.add(button(1, "撤销申请"));
        if (type == 2 && item != null) {
            // no merchant reviews on the stand-in: a return is agreed at once and waits for the goods to be sent back
            sale.addProperty("statusName", "待寄回商品");
            buttons.add(button(3, "填写物流"));
        }
        sale.add("buttonRoList", buttons);
        store.add("afterSales", sale);
        setStatus(order, (int) num(order, "status")); // the item's button now leads to its after-sale
        return sale;
    }

    /** A store service sku by its id (serviceSkuId) or its service's id (serviceId), from the store services table. */
    private static JsonObject serviceSku(Store store, String skuId) {
        for (JsonObject category : store.table("storeServices")) {
            for (JsonElement e : category.getAsJsonArray("skus")) {
                if (skuId.equals(str(e.getAsJsonObject(), "serviceSkuId")) || skuId.equals(str(e.getAsJsonObject(), "serviceId"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String firstNonEmpty(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    private static double firstPositive(double a, double b) {
        return a > 0 ? a : b;
    }
}
