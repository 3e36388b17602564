package com.evvatro.riskapi.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvatro.riskapi.control.RiskControl;
import com.evvatro.superapi.http.HttpRequest;
import com.evvatro.superapi.http.StringCallback;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.NotificationUtils;
import com.evvatro.superapi.utils.SuperUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 上报、监听设备信息
 */

public final class RiskReporter {

    private static boolean testMode;

    public static void init(Application app, String appId, boolean debugMode) {
        testMode = debugMode;
        registerRiskCallbacks(app);
        SuperUtils.setDevId(DeviceIds.getHeadId(app));
        SharedPreferences preferences = app.getSharedPreferences("RiskUtils", Context.MODE_PRIVATE);
        String storedAppId = preferences.getString("session-Id","");
        if(!TextUtils.equals(storedAppId, appId)) {//and upload device info.
            reportDeviceInfo(app);
            app.getSharedPreferences("RiskUtils",Context.MODE_PRIVATE).edit().putString("session-Id",appId).apply();
        }
    }

    private static void reportDeviceInfo(Application app) {
        long initTime = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("imei", DeviceUtils.getImei(app));
        params.put("brand", DeviceUtils.getBrand());
        params.put("model", DeviceUtils.getModel());
        params.put("cpuHardware", DeviceUtils.getCpuName());
        params.put("cpuFrequency", DeviceUtils.getCpuFrequency());
        params.put("batteryLevel", DeviceUtils.getBatteryLevel(app));
        params.put("availableMemory", DeviceUtils.getAvailableMemory(app));
        params.put("availableStorage", DeviceUtils.getAvailableStorage());
        params.put("packageName", DeviceUtils.getPackageName(app));
        params.put("radioType", DeviceUtils.getRadioVersion());
        params.put("batteryStatus", DeviceUtils.getBatteryStatus(app));
        params.put("deviceName", DeviceUtils.getDevice());
        params.put("hardware", DeviceUtils.getHardware());
        params.put("kernelVersion", DeviceUtils.getKernelVersion());
        params.put("cpuType", DeviceUtils.getOsArch());
        params.put("totalMemory", DeviceUtils.getTotalMemory(app));
        params.put("fmVersion", DeviceUtils.getFingerprint());
        params.put("androidId", DeviceUtils.getAndroidId(app));
        params.put("batteryTemp", DeviceUtils.getBatteryTemperature(app));
        params.put("totalStorage", DeviceUtils.getTotalStorage());
        params.put("brightness", DeviceUtils.getScreenBrightness(app));
        params.put("tags", DeviceUtils.getDisplayVersion());
        params.put("language", DeviceUtils.getLocaleString());
        params.put("sdkVersion", DeviceUtils.getSdkVersion());
        params.put("product", DeviceUtils.getProduct());
        params.put("deviceId", DeviceUtils.getUniqueId(app));
        params.put("isSimulator", DeviceUtils.isEmulatorInstalled(app));
        params.put("isRoot", DeviceUtils.getStaticFlag());
        params.put("simSerial", DeviceUtils.getSimSerialNumber(app));
        params.put("basebandVersion", DeviceUtils.getBasebandVersion());
        params.put("cellLocation", DeviceUtils.getCellLocation(app));
        params.put("mcc", DeviceUtils.getMcc(app));
        params.put("mnc", DeviceUtils.getMnc(app));
        params.put("phoneType", DeviceUtils.getPhoneType(app));
        params.put("screenRes", DeviceUtils.getScreenSize(app));
        params.put("countryIso", DeviceUtils.getCountryCode());
        params.put("simOperator", DeviceUtils.getSimOperator(app));
        params.put("carrier", DeviceUtils.getOperatorName(app));
        params.put("allowMockLocation", DeviceUtils.isMockLocationEnabled(app));
        params.put("os", "Android");
        params.put("imsi", DeviceUtils.getImsi(app));
        params.put("serialNo", DeviceUtils.getSerial());
        params.put("ssid", DeviceUtils.getWifiSsid(app));
        params.put("bssid", DeviceUtils.getWifiBssid(app));
        params.put("blueMac", DeviceUtils.getBluetoothAddress());
        params.put("cellIp", DeviceUtils.getLocalIpAddress());
        params.put("gateway", DeviceUtils.getGateway(app));
        params.put("dnsAddress", DeviceUtils.getDnsServer(app));
        params.put("wifiNetmask", DeviceUtils.getNetmask(app));
        params.put("wifiIp", DeviceUtils.getIpAddress(app));
        params.put("wifiMac", DeviceUtils.getWifiMacAddress(app));
        params.put("networkType", DeviceUtils.getNetworkType(app));
        params.put("apkMD5", DeviceUtils.getApkMd5(app));
        params.put("sdkMD5", DeviceUtils.getVersionName());
        params.put("signMD5", DeviceUtils.getSignatureMd5(app));
        params.put("timeZone", DeviceUtils.getTimezone());
        params.put("upTime", DeviceUtils.getUptime());
        params.put("bootTime", DeviceUtils.getElapsedRealtime());
        params.put("currentTime", DeviceUtils.getCurrentTime());
        params.put("initTime", String.valueOf(System.currentTimeMillis() - initTime));
        params.put("display", DeviceIds.getRandomId(app));

        String baseUrl = testMode ? "http://gray-api.example/superapi/riskcenter/report"
                : "http://api.example/superapi/riskcenter/report";
        new HttpRequest("RiskUtils").request(2, baseUrl, params, new StringCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger.t("RiskUtils").w(e.toString());
            }

            @Override
            public void onResponse(int statusCode, String rawResponse) throws IOException {
                Logger.t("RiskUtils").d(rawResponse);
            }
        });
    }

    private static void registerRiskCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            WeakReference<Activity> activityRef;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // remember the current activity.
                activityRef = new WeakReference<Activity>(activity);
                // register risk control listener.
                NotificationUtils.registerRiskControl(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        RiskControl.check(activityRef.get(),s);
                    }
                });
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                RiskControl.stop();
                // unregister risk control listener.
                NotificationUtils.writeOffRiskControl();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }
}
