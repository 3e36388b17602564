/*
 * Serves one-shot location requests from a single shared helper backed by the Baidu
 * LocationClient, with a time-limited cache. locate() stores the callback and a maximum age, then
 * either posts the cached location or starts or re-requests a fix. LocationReceiver stops the
 * client, saves a good fix or falls back to the stored location, and posts it through the handler.
 * The handler then calls notifyCallback on its own thread. Static state (lastLocation,
 * lastLocationTime, appContext) is shared, and getInstance must run first because it is the only
 * place appContext is set.
 */
package com.evvatro.map;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.lang.ref.WeakReference;

public class LocationHelper {
    private static final String TAG = "com.evvatro.map.d";
    private static volatile LocationHelper instance;
    /**
     * Shared cache read by locate and the getters, and written by the receiver and getters; cached
     * values can come from a live fix or from storage.
     */
    private static Location lastLocation;
    /**
     * Zero means no fix in this process yet, so isCacheValid falls back to the persisted time.
     */
    private static long lastLocationTime;
    private static Context appContext;
    //百度地图
    private LocationClient locationClient;
    /**
     * Built with Handler's no-argument constructor, so it is bound to the Looper of the thread
     * that first calls getInstance.
     */
    private final Handler handler = new LocationHandler(this);
    private long maxAge;

    private LocationCallback callback;

    private LocationHelper(Context context) {
        locationClient = new LocationClient(context);
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标
        option.setScanSpan(100);//设置发起定位请求的间隔，单位ms
        option.setTimeOut(5000);//设置定位超时时间，单位ms
        option.setIgnoreKillProcess(false);
        //设置定位同时是否需要返回地址描述
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /** 百度地图监听 Start */

    LocationReceiver locationListener;
    private static final Object lock = new Object();

    /**
     * Example: with maxAge 30000 and a fix 10000 ms old, 10000 < 30000 is valid. With maxAge 0 the
     * check fails unless the stored time is in the future. If there is no stored time (0), the age
     * is the whole epoch time and the cache is invalid.
     */
    private boolean isCacheValid() {

        long curTime = System.currentTimeMillis();

        long pastTime;
        if (lastLocationTime != 0) {
            pastTime = lastLocationTime;
            Log.d(TAG, "来自内存");
        } else {
            pastTime = LocationStorage.getCurrentTime(appContext);
            Log.d(TAG, "来自文件");
        }
        return curTime - pastTime < maxAge;
    }

    /**
     * 百度定位监听
     */
    private class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation loc) {

            // Stopping after each callback makes every request yield one result, and makes the
            // next requestNewLocation take the start path.
            locationClient.stop();

            // The check treats a longitude of Double.MIN_VALUE as a failed fix. The fallback never
            // returns null, and lastLocationTime is left as the last success time.
            if (loc == null || loc.getLongitude() == Double.MIN_VALUE) {

                lastLocation = LocationStorage.getSavedLocation(appContext);
                Log.d(TAG, "onReceiveLocation: " + "定位失败,取上次定位地址返回("
                        + (loc == null ? "null" : loc.getLatitude() + "," + loc.getLongitude()) + ")");

            } else {


                //保存最新定位信息
                LocationStorage.saveLocation(appContext, loc.getLatitude(), loc.getLongitude());
                lastLocationTime = System.currentTimeMillis(); //缓存
                LocationStorage.saveCurrentTime(appContext, lastLocationTime);
                Log.d(TAG, "onReceiveLocation: " + loc.getAddrStr());
                lastLocation = new Location(loc.getLatitude(), loc.getLongitude());

            }

            deliverLocation();
        }

    }

    /** 百度地图监听 End */

    private static class LocationHandler extends Handler {
        /**
         * Weak, so a pending message does not keep the helper alive; the message is dropped if the
         * helper has been collected.
         */
        private final WeakReference<LocationHelper> owner;

        @Override
        public void handleMessage(Message message) {
            if (owner.get() == null) {
                return;
            }
            Location location = (Location) message.obj;
            owner.get().notifyCallback(location);
        }

        private LocationHandler(LocationHelper owner) {
            this.owner = new WeakReference<LocationHelper>(owner);
        }
    }

    /**
     * Posting instead of calling directly means the callback runs later on the handler's thread,
     * not inside locate's synchronized block or the SDK callback.
     */
    private void deliverLocation() {
        Message msg = handler.obtainMessage();
        msg.obj = lastLocation;
        handler.sendMessage(msg);
    }

    private void requestNewLocation() {

        if (locationClient == null) {
            return;
        }

        if (!locationClient.isStarted()) {
            Log.d(TAG, "isstart");
            // stopLocating unregisters the listener, so it is re-added before start. Unregistering
            // first avoids a double registration.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        } else {
            Log.d(TAG, "request");
            locationClient.requestLocation();
        }

    }

    /**
     * 停止定位
     */
    public void stopLocating() {
        // locate calls this while already holding lock; Java monitors are reentrant, so this
        // nested acquisition does not block.
        synchronized (lock) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);    //注销掉监听
            }
        }
    }

    /**
     * @param maxAge Milliseconds
     */
    private void setMaxAge(long maxAge) {

        // Clamps negatives to 0 and keeps every other value, including 30000. Example: -5 becomes
        // 0, and 60000 stays 60000.
        if (maxAge <= 0L || maxAge == 30000L) {

            if (maxAge == 30000L) {
                this.maxAge = 30000L;
            } else {
                this.maxAge = 0L;
            }

        } else {
            this.maxAge = maxAge;
        }
    }

    /**
     * Double-checked locking on a volatile field. A later call's context is ignored once the
     * instance exists.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    appContext = context.getApplicationContext();
                    instance = new LocationHelper(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Clearing the callback makes each one fire at most once. If two locate calls post before
     * delivery, the second callback gets the first message and the second message finds null.
     */
    private void notifyCallback(Location location) {
        if (callback != null) {
            callback.queryLocationSuccess(location);
            callback = null;
        }
    }

    /**
     * Get last known location. If not found, returns default.
     */

    public Location getLocationOrDefault() {
        // The fallback default is also cached here, so a later cache hit in locate delivers it.
        if (lastLocation == null) {
            lastLocation = LocationStorage.getSavedLocation(appContext);
        }
        return lastLocation;
    }

    public void requestLocationNow(LocationCallback cb) { //maxAge  0L
        // A maxAge of 0 makes isCacheValid fail, so a fresh fix is always requested.
        locate(cb, 0L);
    }

    /**
     * 取上次的定位
     */
    public Location getLastKnownLocation() {
        if (lastLocation == null) {
            // Unlike getLocationOrDefault, this can return null when nothing usable is stored.
            lastLocation = LocationStorage.getStoredLocation(appContext);
        }
        return lastLocation;
    }

    public void requestLocation(LocationCallback callback) { //maxAge  30000L
        locate(callback, 30000L);
    }

    private void locate(LocationCallback cb, long maxAge) {
        synchronized (lock) {

            // 进程 importance 为 400 时停止定位
            if (MapAppUtils.isAppInForeground(appContext)) {
                stopLocating();
                return;
            }

            callback = cb;

            setMaxAge(maxAge);
            //缓存是否有效
            if (isCacheValid()) {

                if (lastLocation != null) {
                    Log.d(TAG, "小于" + this.maxAge + "毫秒，并且有经纬度，取上一次的,来自内存");
                    deliverLocation();
                } else {
                    // If the memory copy is null, the persisted JSON is tried before requesting a
                    // new fix.
                    lastLocation = LocationStorage.getStoredLocation(appContext);
                    if (lastLocation != null) {
                        Log.d(TAG, "小于" + this.maxAge + "毫秒，并且有经纬度，取上一次的，来自文件");
                        deliverLocation();
                    } else {
                        Log.d(TAG, "小于" + this.maxAge + "毫秒，但没有经纬度");
                        requestNewLocation();
                    }
                }

            } else {
                Log.d(TAG, "大于" + this.maxAge + "毫秒，需要重新定位");
                requestNewLocation();
            }

        }
    }

    /**
     * Called on the handler's thread, at most once per callback passed to locate.
     */
    public interface LocationCallback {
        void queryLocationSuccess(Location location);
    }
}
