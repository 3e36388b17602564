package com.lordera.qichechaoren.store.map;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.lordera.qichechaoren.framework.entity.Store;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.store.StoreModule;
import com.lordera.qichechaoren.framework.widget.QccrMapView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.map.view.LocationStoreListActivity;
import com.lordera.qichechaoren.store.store.map.widget.StoreMapItemView;
import com.lordera.qichechaoren.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stores on a map (IStoreModule.openStoreListOnMap): the stores around the user as markers, the nearest one's card, a tapped marker highlighted. */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

    @Test
    public void mapShowsStoresAroundTheUserAndHighlightsATappedOne() throws Exception {
        LocationStoreListActivity page = openMapAtTheUser();
        QccrMapView map = page.findViewById(R.id.mapView);

        List<Marker> stores = storeMarkers(map);
        for (int t = 0; t < 100 && stores.size() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            stores = storeMarkers(map);
        }
        // the three Hangzhou stores are within reach, the one in Shanghai is not
        assertEquals(3, stores.size());
        // the nearest store in view gets its card and the highlight
        assertEquals(View.VISIBLE, page.findViewById(R.id.nearStoreList).getVisibility());
        assertEquals("西湖汽车服务中心", ((TextView) page.findViewById(R.id.storeName)).getText().toString());
        // with its score, sold count, hours and distance
        assertEquals("4.8分", ((TextView) page.findViewById(R.id.storeScore)).getText().toString());
        assertEquals("1280", ((TextView) page.findViewById(R.id.buyNum)).getText().toString());
        assertEquals("营业时间:08:30-18:30", ((TextView) page.findViewById(R.id.openTime)).getText().toString());
        assertEquals("0m", ((TextView) page.findViewById(R.id.distance)).getText().toString());
        assertEquals(new LatLng(30.28, 120.13), highlighted(map).getPosition());

        Marker other = null;
        for (Marker m : stores) {
            if (m.getPosition().latitude == 30.32) {
                other = m;
            }
        }
        map.getMapBaidu().performMarkerClick(other);
        assertEquals(other.getPosition(), highlighted(map).getPosition());

        // locating again moves back to the user: the stores keep their markers
        page.findViewById(R.id.navigate_arrow).performClick();
        for (int t = 0; t < 20; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(3, storeMarkers(map).size());
    }

    @Test
    public void panningAlongOneAxisLoadsTheStoresThere() throws Exception {
        LocationStoreListActivity page = openMapAtTheUser();
        QccrMapView map = page.findViewById(R.id.mapView);
        for (int t = 0; t < 100 && storeMarkers(map).size() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // near Shanghai, but more than 30 km short of its store; then east only, onto the store
        map.getMapBaidu().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.23, 121.15)));
        map.getMapBaidu().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(31.23, 121.52)));
        boolean shanghai = false;
        for (int t = 0; t < 100 && !shanghai; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (Marker m : storeMarkers(map)) {
                shanghai |= m.getPosition().latitude == 31.23;
            }
        }
        assertTrue(shanghai);
    }

    @Test
    public void selfOperatedStoreCardShowsItsBadge() {
        Store store = new Store();
        store.setStoreCooperationTag("直营店");
        StoreMapItemView card = new StoreMapItemView(RuntimeEnvironment.getApplication());
        card.setData(store);
        assertEquals(R.drawable.store_myself_support,
                shadowOf(card.findViewById(R.id.iv_title_image).getBackground()).getCreatedFromResId());
    }

    /** The store module's map page, opened from a host with the phone at 30.28, 120.13. */
    private static LocationStoreListActivity openMapAtTheUser() {
        TestServer.ensure();
        Application app = RuntimeEnvironment.getApplication();
        LocationClient.setDevicePosition(app, "30.2800,120.1300");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((StoreModule) ModuleRegistry.find("IStoreModule")).openStoreListOnMap(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(LocationStoreListActivity.class, next).setup().visible().get();
    }

    private static List<Marker> storeMarkers(QccrMapView map) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map.getMapBaidu().getOverlays()) {
            if (o instanceof Marker && o.getExtraInfo() != null) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    private static Marker highlighted(QccrMapView map) {
        for (Overlay o : map.getMapBaidu().getOverlays()) {
            if (o instanceof Marker && o.getZIndex() == 2) {
                return (Marker) o;
            }
        }
        return null;
    }
}
