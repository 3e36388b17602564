package com.lordera.qichechaoren.goodsmodule;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.TextView;

import com.evvatro.superapi.utils.SuperUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.testing.TestServer;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the goods and review tests share: the server, a signed-in session, waiting for answers. */
public final class PartTestSupport {
    public static final String BASE = "http://127.0.0.1:8808/";

    private PartTestSupport() {
    }

    /** Runs the main looper, its clock going along (timers, animations), until the condition holds (the app's answers arrive on it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A screen to open the jobs from: the module methods start activities from the caller's screen. */
    public static Activity host() {
        return org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Lays the screen out once, as its first frame after the start does (pager pages are made then). */
    public static <A extends Activity> A framed(A activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return activity;
    }

    /**
     * Starts a screen as a device shows it: its first frame, where a pager makes its pages, comes before the answers to
     * what the start asked for, which a device's network brings later (the local stand-in server can answer within the
     * start, and the looper would hand those answers on before the frame). The frame's own messages pass the held ones.
     */
    public static <A extends Activity> A started(ActivityController<A> screen) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        int held = queue.postSyncBarrier();
        try {
            screen.setup();
        } finally {
            queue.removeSyncBarrier(held);
        }
        return screen.get();
    }

    public static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
    }

    /** Posts a form to the stand-in server with the app's session cookie and returns its answer. */
    public static JsonObject post(String path, String session, String... keyValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request.Builder req = new Request.Builder().url(BASE + path).post(form.build());
        if (session != null) {
            req.header("Cookie", "uSessionId=" + session);
        }
        try (Response r = new OkHttpClient().newCall(req.build()).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** Signs the seeded user in and hands the session to the app's HTTP layer. */
    public static String signIn() throws Exception {
        TestServer.ensure();
        JsonObject answer = post("user/login", null, "phone", "13800138000", "password", "E10ADC3949BA59ABBE56E057F20F883E");
        String session = answer.getAsJsonObject("info").get("sessionId").getAsString();
        // what the app's start-up and its login do for the HTTP layer
        SuperUtils.setApplication(org.robolectric.RuntimeEnvironment.getApplication());
        SuperUtils.setUSessionId(session);
        return session;
    }
}
