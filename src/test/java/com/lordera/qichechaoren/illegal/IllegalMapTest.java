package com.lordera.qichechaoren.illegal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.car.CarModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.widget.QccrMapView;
import com.lordera.qichechaoren.illegal.ui.IllegalLocationActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** The violation map (IIllegalModule.gotoIllegalLocation): hot spots and the car's own records around the user; a tapped record lists its violations. */
@RunWith(RobolectricTestRunner.class)
public class IllegalMapTest {

    @Test
    public void mapShowsHotSpotsAndTheCarsRecordsAroundTheUser() throws Exception {
        TestServer.ensure();
        Application app = RuntimeEnvironment.getApplication();
        LocationClient.setDevicePosition(app, "30.2780,120.1320");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        UserCar car = new UserCar();
        car.setCarNo("浙A12345");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ((CarModule) ModuleRegistry.find("IIllegalModule")).gotoIllegalLocation(host, car);
        Intent next = shadowOf(host).getNextStartedActivity();
        IllegalLocationActivity page = Robolectric.buildActivity(IllegalLocationActivity.class, next).setup().visible().get();
        QccrMapView map = page.findViewById(R.id.illegal_mapView);

        List<Marker> markers = payloadMarkers(map);
        for (int t = 0; t < 100 && markers.size() == 0; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            markers = payloadMarkers(map);
        }
        // two Hangzhou hot spots and the car's two Hangzhou places; Shanghai is out of reach
        assertEquals(4, markers.size());
        // the first one in view is shown at once
        assertEquals(View.VISIBLE, page.findViewById(R.id.illegal_data).getVisibility());
        assertEquals("杭州市西湖区天目山路与学院路口", ((TextView) page.findViewById(R.id.tv_illegal_address)).getText().toString());

        Marker record = null;
        for (Marker m : markers) {
            if (m.getPosition().latitude == 30.2775) {
                record = m;
            }
        }
        map.getMapBaidu().performMarkerClick(record);
        assertEquals("杭州市西湖区文三路与学院路交叉口", ((TextView) page.findViewById(R.id.tv_illegal_address)).getText().toString());
        RecyclerView list = page.findViewById(R.id.illegal_list);
        assertEquals(1, list.getAdapter().getItemCount());

        // a pan asks again around the new centre: the places already shown keep their one marker
        map.getMapBaidu().animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.2800, 120.1350)));
        for (int t = 0; t < 40 && payloadMarkers(map).size() == 4; t++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertEquals(4, payloadMarkers(map).size());
    }

    private static List<Marker> payloadMarkers(QccrMapView map) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map.getMapBaidu().getOverlays()) {
            if (o instanceof Marker && o.getExtraInfo() != null) {
                out.add((Marker) o);
            }
        }
        return out;
    }
}
