package com.lordera.qichechaoren.store;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.evvatro.superapi.utils.SuperUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.store.module.StoreModuleImpl;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The signed-in user's collected stores (StoreModuleImpl.getCollectFragment, the "my collections" page). */
@RunWith(RobolectricTestRunner.class)
public class StoreCollectionTest {

    @Before
    public void setUp() throws Exception {
        TestServer.ensure();
        // sign the seeded user in, as the login page does for the HTTP layer
        HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.baseUrl + "user/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("phone=13800138000&password=E10ADC3949BA59ABBE56E057F20F883E".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject answer = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            SuperUtils.setApplication(RuntimeEnvironment.getApplication());
            SuperUtils.setUSessionId(answer.getAsJsonObject("info").get("sessionId").getAsString());
        }
    }

    @Test
    public void listsTheUsersCollectedStores() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment collected = new StoreModuleImpl().getCollectFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, collected).commitNow();
        RecyclerView list = collected.getView().findViewById(R.id.mRecyclerViews);
        for (int t = 0; t < 100 && list.getAdapter().getItemCount() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // the seeded user collected stores 101 and 103
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
