package com.lordera.qichechaoren.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.testing.TestServer;
import com.lordera.qichechaoren.utils.CacheUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Shared steps of the old-line tests: sign in on the stand-in server, wait for Volley's answers. */
final class OldLineTesting {
    private OldLineTesting() {
    }

    /** Signs the seeded user (13800138000 / 123456) in and hands the session to the old application. */
    static void signIn() throws Exception {
        TestServer.ensure();
        Request request = new Request.Builder().url(ApiUrls.baseUrl + "user/login")
                .post(new FormBody.Builder().add("phone", "13800138000")
                        .add("password", "E10ADC3949BA59ABBE56E057F20F883E").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject info = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("info");
            int userId = (int) (info.get("userId").getAsLong() % 1000000000L); // the phone number, as the old screens hold it
            CacheUtils.putInt("userId", userId);
            QicheChaorenApplication app = QicheChaorenApplication.attach(RuntimeEnvironment.getApplication());
            app.setUserId(userId);
            app.setUserName(info.get("phone").getAsString());
            app.setSessionId(info.get("sessionId").getAsString());
            app.setLoggedIn(true);
        }
    }

    /** Posts a form to the stand-in server as the signed-in user; answers the "info" of the reply. */
    static JsonObject post(String path, String form) throws Exception {
        Request request = new Request.Builder().url(ApiUrls.baseUrl + path)
                .header("Cookie", "uSessionId=" + QicheChaorenApplication.getInstance().getSessionId())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/x-www-form-urlencoded"), form)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
            if (answer.get("code").getAsInt() != 0) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer.has("info") && answer.get("info").isJsonObject() ? answer.getAsJsonObject("info") : answer;
        }
    }

    /** Signs the seeded user in as the program's login page does (its session cache); the old screens take it from there. */
    static void signInOnTheLoginPage() throws Exception {
        TestServer.ensure();
        Request request = new Request.Builder().url(ApiUrls.baseUrl + "user/login")
                .post(new FormBody.Builder().add("phone", "13800138000")
                        .add("password", "E10ADC3949BA59ABBE56E057F20F883E").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject info = new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("info");
            com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setSessionId(info.get("sessionId").getAsString());
            com.lordera.qichechaoren.user.data.login.UserSessionCache.getInstance().setUserId(info.get("userId").getAsString());
            QicheChaorenApplication.attach(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Signs the seeded user in on the program's login API (after the splash screen's first-start setup),
     * so the program's own request layer carries the session too; the old screens take it from there.
     */
    static void signInThroughTheProgram() throws Exception {
        com.lordera.qichechaoren.user.UserModules.signIn("13800138000");
        QicheChaorenApplication.attach(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (Volley answers on the main thread). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
