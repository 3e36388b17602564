package com.evvatro.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void devicePositionReachesTheCallerOnceAndIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        LocationClient.setDevicePosition(app, "30.25,120.17,西湖");
        final List<Location> got = new ArrayList<>();
        LocationHelper.getInstance(app).requestLocationNow(new LocationHelper.LocationCallback() {
            @Override
            public void queryLocationSuccess(Location location) {
                got.add(location);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
        assertEquals(30.25, got.get(0).getLatitude(), 1e-9);
        assertEquals(120.17, LocationHelper.getInstance(app).getLastKnownLocation().getLongitude(), 1e-9);
    }

    @Test
    public void aLocateWhileInTheBackgroundLeavesLaterLocatesWorking() {
        Application app = RuntimeEnvironment.getApplication();
        LocationClient.setDevicePosition(app, "30.25,120.17,西湖");
        final List<Location> got = new ArrayList<>();
        LocationHelper.LocationCallback callback = new LocationHelper.LocationCallback() {
            @Override
            public void queryLocationSuccess(Location location) {
                got.add(location);
            }
        };
        LocationHelper helper = LocationHelper.getInstance(app);
        helper.requestLocationNow(callback);
        setImportance(app, 400);
        helper.requestLocationNow(callback);
        setImportance(app, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        helper.requestLocationNow(callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, got.size());
    }

    private static void setImportance(Application app, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    @Test
    public void navigationWithoutTheMapAppOpensTheWebRoute() {
        Application app = RuntimeEnvironment.getApplication();
        NaviLauncher.launchNavigation(app, new LatLng(30.25, 120.17), new LatLng(30.28, 120.15), "我的位置", "门店");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertTrue(started.getDataString(), started.getDataString().contains("destination=latlng:30.28,120.15"));
    }
}
