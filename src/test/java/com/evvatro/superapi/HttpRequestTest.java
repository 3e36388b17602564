package com.evvatro.superapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvatro.superapi.http.HttpRequest;
import com.evvatro.superapi.http.JsonCallback;
import com.google.gson.JsonObject;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    @Test
    public void postAnswerArrivesParsedOnTheMainThread() throws Exception {
        TestServer.ensure();
        Map<String, String> params = new HashMap<>();
        params.put("phone", "13800138000");
        params.put("password", "E10ADC3949BA59ABBE56E057F20F883E");
        final List<Object> got = new ArrayList<>();
        new HttpRequest("login").request(HttpRequest.POST, ApiUrls.baseUrl + "user/login", params, new JsonCallback<JsonObject>() {
            @Override
            public void onFailure(Exception e) {
                got.add(e);
            }

            @Override
            public void onResponse(JsonObject response) {
                got.add(Looper.myLooper());
                got.add(response);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertSame(Looper.getMainLooper(), got.get(0));
        JsonObject answer = (JsonObject) got.get(1);
        assertEquals(0, answer.get("code").getAsInt());
        assertEquals("13800138000", answer.getAsJsonObject("info").get("phone").getAsString());
    }
}
