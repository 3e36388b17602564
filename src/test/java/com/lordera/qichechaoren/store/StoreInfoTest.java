package com.lordera.qichechaoren.store;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.StoreDetailBean;
import com.lordera.qichechaoren.store.store.ui.activity.BMapActivity;
import com.lordera.qichechaoren.store.store.ui.activity.StoreDetailInfoActivity;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store information (extra "StoreDetail"): name, address, one web tab without a free check page; the map button hands the store to the map page. */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    @Before
    public void setUp() {
        TestServer.ensure();
    }

    @Test
    public void showsTheStoreAndNavigates() throws Exception {
        StoreDetailBean store = new StoreDetailBean();
        store.setStoreId("103");
        store.setStoreName("滨江洗车美容店");
        store.setAddress("杭州市滨江区江南大道 300 号");
        store.setTitlePhotoPath(Arrays.asList("http://127.0.0.1:8808/img/store103.png"));
        store.setStoreLat("30.2100");
        store.setStoreLng("120.2100");
        store.setLables(new ArrayList<>(Arrays.asList("免费WiFi", "休息区")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailInfoActivity.class).putExtra("StoreDetail", store);
        StoreDetailInfoActivity page = Robolectric.buildActivity(StoreDetailInfoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("滨江洗车美容店", ((TextView) page.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("杭州市滨江区江南大道 300 号", ((TextView) page.findViewById(R.id.tv_store_location)).getText().toString());
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.indicator)).getChildCount());
        page.findViewById(R.id.ll_go_to_map_layout).performClick();
        Intent next = null;
        for (int t = 0; t < 150 && next == null; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(BMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("滨江洗车美容店", next.getStringExtra("storeName"));
        assertEquals(30.21, next.getDoubleExtra("latitude", 0), 1e-6);
        // the map shows the store's window; its navigate icon hands the route on (no map app: the web route)
        BMapActivity map = Robolectric.buildActivity(BMapActivity.class, next).setup().get();
        map.findViewById(R.id.marker_dh).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().contains("destination=latlng:30.21,120.21"));
    }

    /** A store without photos shows its information too. */
    @Test
    public void showsAStoreWithoutPhotos() {
        StoreDetailBean store = new StoreDetailBean();
        store.setStoreId("103");
        store.setStoreName("滨江洗车美容店");
        store.setAddress("杭州市滨江区江南大道 300 号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailInfoActivity.class).putExtra("StoreDetail", store);
        StoreDetailInfoActivity page = Robolectric.buildActivity(StoreDetailInfoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("滨江洗车美容店", ((TextView) page.findViewById(R.id.tv_store_name)).getText().toString());
    }
}
