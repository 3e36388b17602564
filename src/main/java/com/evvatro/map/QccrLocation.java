/*
 * Singleton around the Baidu LocationClient that answers one listener per request, either from a
 * recent cached fix or by starting a new fix. doRequestLocation stores the listener and maximum
 * age, and isCacheValid compares the last fix time (from memory, else LocationStorage) with that
 * age; then either a cached location is posted or startLocating runs the client.
 * BaiduLocationListener stops the client on each fix, saves it and posts it, and LocationHandler
 * calls deliverLocation, which hands it to the stored listener once. lastLocation and
 * lastLocationTime are static and shared by all callers.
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
import com.growingio.android.sdk.agent.VdsAgent;

import java.lang.ref.WeakReference;

public class QccrLocation {
    private static final String TAG = QccrLocation.class.getName();
    private static final Object LOCK = new Object();
    private static Context appContext;
    private LocationClient locationClient;
    private static QccrLocation instance = null;
    /**
     * Time of the last successful fix in this process; it stays 0 until then, which makes
     * isCacheValid fall back to the stored time.
     */
    private static long lastLocationTime;
    private static Location lastLocation;
    /**
     * Callback for the pending request; only one is held, so a second request before delivery
     * replaces the first.
     */
    private LocationGetListener listener;
    private long maxAge;
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * first calls getInstance, and deliverLocation runs there.
     */
    private final Handler handler = new LocationHandler(this);
    BaiduLocationListener locationListener;


    private QccrLocation(Context context) {

        //百度地图定位
        locationClient = new LocationClient(context);
        locationListener = new BaiduLocationListener();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(100);//如果大于等于1秒钟进行一次定位
        option.setTimeOut(5000);
        option.setIgnoreKillProcess(false);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

    }

    /**
     * 设置数据有效期
     */
    private void setMaxAge(long age) {
        //如果age等于0，代表不放心任何定位数据，一律重新定位
        //如果age 等于Long.MAX_VALUE，代表对定位数据无要求，有定位数据就可以
        if (age > 0 && age != 30000) {
            // Any positive age, 30000 included, is kept; zero or negative becomes 0. With 0, now -
            // lastTime < 0 is false for any past timestamp, so a fresh fix is always started.
            maxAge = age;
        } else if (age == 30000) {
            maxAge = 30000;
        } else {
            maxAge = 0;
        }
    }

    /**
     * 传递已经能获取到的最新的定位信息
     */
    private void deliverLocation(Location location) {
        // The listener is cleared after one call, so each request gets at most one answer and a
        // later fix with no pending request is dropped.
        if (listener != null) {
            listener.queryLocationSuccess(location);
            listener = null;
        }
    }

    /**
     * 静态工厂方法，单例
     */
    public static QccrLocation getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                // Only the first caller's context is used, reduced to its application context;
                // later context arguments are ignored.
                if (instance == null) {
                    //保存一个全局的ApplicationContext
                    appContext = context.getApplicationContext();
                    instance = new QccrLocation(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * @return 最近的定位记录
     */
    public Location getLastLocation() {
        if (lastLocation == null) {
            lastLocation = LocationStorage.getStoredLocation(appContext);
        }

        return lastLocation;


    }


    /**
     * 值取缓存中的经纬度信息
     */
    public Location getCachedLocation() {
        if (lastLocation == null) {
            lastLocation = LocationStorage.getSavedLocation(appContext);
        }

        return lastLocation;
    }

    /**
     * 定位
     */
    public void requestLocation(LocationGetListener listener) {
        // A max age of 0 never passes isCacheValid, so this always asks the client for a new fix.
        doRequestLocation(listener, 0);
    }

    /**
     * 获取目前最新的有效地位信息
     */
    public void requestLocationWithMaxAge(LocationGetListener listener) {
        // Reuses a fix under 30 seconds old: a fix taken 12000 ms ago gives 12000 < 30000, so the
        // cached location is posted without starting the client.
        doRequestLocation(listener, 30000);
    }

    /**
     * 通用的定位请求
     * <p>
     * maxAge 单位为毫秒
     */

    private void doRequestLocation(LocationGetListener listener, long maxAge) {
        synchronized (LOCK) {
            // While MapAppUtils reports the app in the foreground, the request only stops the
            // client and returns without storing the listener, so it receives no callback.
            if (MapAppUtils.isAppInForeground(appContext)) {
                stopLocating();
                return;
            }

            this.listener = listener;
            setMaxAge(maxAge);

            if (isCacheValid()) {
                if (lastLocation != null) {//不等于null
                    Log.d(TAG, "小于" + this.maxAge + "毫秒，并且有经纬度，取上一次的,来自内存");
                    notifyLocationResult();
                    //取上次所记录的经纬度，并在调用了定位监听器，
                } else {
                    lastLocation = LocationStorage.getStoredLocation(appContext);//获取数据
                    if (lastLocation != null) {
                        Log.d(TAG, "小于" + this.maxAge + "毫秒，并且有经纬度，取上一次的，来自文件");
                        notifyLocationResult();
                    } else {
                        Log.d(TAG, "小于" + this.maxAge + "毫秒，但没有经纬度");
                        startLocating();
                    }
                }
            } else {
                Log.d(TAG, "大于" + this.maxAge + "毫秒，需要重新定位");
                startLocating();
            }
        }

    }

    /**
     * 判断定位数据是否有效
     */
    private boolean isCacheValid() {
        long now = System.currentTimeMillis();
        long lastTime;

        // With lastLocationTime still 0 in a new process the persisted time is used, so a fix
        // saved 10 s before a restart still counts under a 30000 ms age.
        if (lastLocationTime != 0) {
            lastTime = lastLocationTime;
            Log.d(TAG, "来自内存");
        } else {
            lastTime = LocationStorage.getCurrentTime(appContext);
            Log.d(TAG, "来自文件");
        }
        return now - lastTime < maxAge;
    }

    /**
     * 请求定位
     */
    private void startLocating() {
        if (locationClient == null) return;
        // A stopped client has its listener unregistered and registered again before start, so it
        // is not left detached after stopLocating nor added twice; a running client is only asked
        // for another fix.
        if (!locationClient.isStarted()) {
            Log.d(TAG, "isstart");
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.registerLocationListener(locationListener);
            locationClient.start();
        } else {
            Log.d(TAG, "request");
            locationClient.requestLocation();
        }
    }

    /**
     * 定位完成后， 通知监听器
     */
    private void notifyLocationResult() {
        // Posting through the handler moves delivery onto the handler's thread, cached answers
        // included.
        Message msg = handler.obtainMessage();
        msg.obj = lastLocation;
        handler.sendMessage(msg);
    }

    /**
     * * @brief 该类为百度定位的位置监听类继承BDLocationListener
     */
    private class BaiduLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            VdsAgent.onReceiveLocation(this, location);
            Log.d(TAG, locationClient.isStarted() + "");
            Log.d(TAG, "isstop");
            locationClient.stop();
            // A longitude equal to Double.MIN_VALUE is treated like a null result: the saved
            // location is used instead, which may itself be null, and lastLocationTime keeps the
            // last good fix.
            if (location != null && location.getLongitude() != Double.MIN_VALUE) {
                LocationStorage.saveLocation(appContext, location.getLatitude(), location.getLongitude());
                lastLocationTime = System.currentTimeMillis();
                LocationStorage.saveCurrentTime(appContext, lastLocationTime);
                Log.d(TAG, "onReceiveLocation: " + location.getAddrStr());
                lastLocation = new Location(location.getLatitude(), location.getLongitude());
            } else {
                lastLocation = LocationStorage.getSavedLocation(appContext);
                Log.d(TAG, "onReceiveLocation: 定位失败,取上次定位地址返回("
                        + (location != null ? location.getLatitude() + "," + location.getLongitude() : "") + ")");
            }
            // Posted in both branches, so a pending listener receives a possibly null location
            // even when the fix fails.
            notifyLocationResult();
        }


    }

    /**
     * 停止定位
     */
    public void stopLocating() {
        synchronized (LOCK) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stop();
                // This also unregisters locationListener; startLocating registers it again before
                // the client is started.
                locationClient.unRegisterLocationListener(locationListener);
            }
        }
    }

    public interface LocationGetListener {
        void queryLocationSuccess(Location location);
    }

    private static class LocationHandler extends Handler {
        /**
         * Weak reference so a pending message does not keep the QccrLocation alive; once it is
         * collected, the message is dropped.
         */
        private final WeakReference<QccrLocation> ownerRef;

        private LocationHandler(QccrLocation client) {
            ownerRef = new WeakReference<>(client);
        }

        @Override
        public void handleMessage(Message msg) {
            if (ownerRef.get() != null) {
                Location location = (Location) msg.obj;
                ownerRef.get().deliverLocation(location);
            }
        }
    }

}
