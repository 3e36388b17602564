package com.lordera.qichechaoren.order;

import com.evvatro.superapi.utils.SuperUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Signs the seeded user in on the stand-in server and places orders the way the app's confirm page does. */
final class OrderTestSupport {
    private OrderTestSupport() {
    }

    /** Signs in with the seeded account and gives the session to the app's HTTP layer. */
    static String signIn() throws Exception {
        TestServer.ensure();
        JsonObject info = post("user/login", "phone=13800138000&password=E10ADC3949BA59ABBE56E057F20F883E", null);
        String session = info.get("sessionId").getAsString();
        // what the app's start-up (AppInitializer) and its login do for the HTTP layer
        SuperUtils.setApplication(org.robolectric.RuntimeEnvironment.getApplication());
        SuperUtils.setUSessionId(session);
        // what the login page keeps for the user module (UserSessionCache)
        com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setSessionId(session);
        com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setUserId(info.get("userId").getAsString());
        return session;
    }

    static JsonObject placeOrder(String session, String goodsName, long price, int num) throws Exception {
        return placeOrder(session, goodsName, price, num, "");
    }

    /** The same, with a coupon (its couponId; empty: none). */
    static JsonObject placeOrder(String session, String goodsName, long price, int num, String couponId) throws Exception {
        String body = "{\"sendType\":\"3\",\"couponId\":\"" + couponId + "\",\"detailParams\":{\"goodsList\":[{\"goodsId\":\"900" + num
                + "\",\"goodsNum\":" + num + ",\"goodsName\":\"" + goodsName + "\",\"goodsPrice\":" + price + "}]}}";
        return post("order/place", "body=" + URLEncoder.encode(body, "UTF-8"), session);
    }

    /** The first goods line of a placed order, as an after-sale request names it. */
    static String firstLineId(JsonObject placed, String session) throws Exception {
        JsonObject order = post("order/query", "orderNo=" + placed.get("orderNo").getAsString(), session);
        return order.getAsJsonArray("orderGroupList").get(0).getAsJsonObject()
                .getAsJsonArray("entityList").get(0).getAsJsonObject().get("groupEntityId").getAsString();
    }

    static JsonObject post(String path, String form, String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.baseUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            c.setRequestProperty("Cookie", "uSessionId=" + session);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        JsonObject answer = new JsonParser().parse(bytes.toString("UTF-8")).getAsJsonObject();
        if (answer.get("code").getAsInt() != 0) {
            throw new AssertionError(path + ": " + answer);
        }
        return answer.has("info") && answer.get("info").isJsonObject() ? answer.getAsJsonObject("info") : answer;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // the app's clock runs as the wait does
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
