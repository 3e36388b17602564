// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient). There is no positioning
// service on the host: the device's position is a setting, "lat,lon[,address]", read from the system
// property "baidu.location" or else from the shared preferences file "baidu_location", key "fix".
// With no setting every request reports a failed fix (Double.MIN_VALUE), and the app falls back to
// the location it stored before. Results are posted to the main looper, like the SDK does.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PREFS = "baidu_location";
    public static final String KEY_FIX = "fix";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Sets the position the stand-in reports ("lat,lon" or "lat,lon,address"); null clears it. */
    public static void setDevicePosition(Context context, String fix) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (fix == null) {
            prefs.edit().remove(KEY_FIX).commit();
        } else {
            prefs.edit().putString(KEY_FIX, fix).commit();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        final BDLocation fix = currentFix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
        return 0;
    }

    private BDLocation currentFix() {
        String setting = System.getProperty("baidu.location");
        if (setting == null || setting.trim().isEmpty()) {
            setting = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_FIX, null);
        }
        BDLocation location = new BDLocation();
        if (setting == null) {
            return location;
        }
        String[] parts = setting.split(",", 3);
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            if (parts.length > 2) {
                location.setAddrStr(parts[2].trim());
                location.setLocationDescribe(parts[2].trim());
            }
        } catch (RuntimeException e) {
            return new BDLocation();
        }
        return location;
    }
}
