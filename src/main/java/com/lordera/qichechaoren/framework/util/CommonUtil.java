/*
 * Holds small static helpers for the current user and their car, view listener wiring, string byte
 * swapping, URL encoding, the Wi-Fi MAC address and resource lookup. The user-related helpers all
 * get the "IUserModule" entry from ModuleRegistry and cast it to UserModule. The context and
 * activity parameters of those helpers are not used.
 */
package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.user.UserModule;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommonUtil {
    /**
     * 获取当前车辆信息
     */
    public static UserCar getCurrentCar(Context context) {
        // The context argument is ignored. The car comes from the user module's default car.
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        return userModule.getDefaultCar();
    }

    public static void setClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * A yearId of 0 counts as no model year set.
     */
    public static boolean hasCarYear(UserCar car) {
        return car != null && car.getYearId() != 0;
    }

    @Deprecated
    public static boolean isLoggedIn(Activity context) {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        return userModule.isLogin();
    }

    public static boolean isUserLoggedIn() {
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        return userModule.isLogin();
    }

    public static String getUserToken(Activity context) {
        // Despite the method's name, this returns the user module's user id.
        UserModule userModule = (UserModule) ModuleRegistry.getInstance().get("IUserModule");
        return userModule.getUserId();
    }

    public static String swapCharBytes(String string) {
        return swapCharBytes(string, false);
    }

    public static String swapCharBytes(String string, boolean bypass) {
        if (bypass)
            return string;
        char chars[] = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Swaps the high and low byte of each UTF-16 char. For example, 'A' (0x0041) becomes
            // 0x4100, and applying the swap twice restores the original string. The bypass flag
            // returns the input unchanged.
            chars[i] = (char) (chars[i] << 8 & 0xff00 | chars[i] >> 8);
        }
        return new String(chars);
    }

    public static String urlEncode(String str) {
        String result = "";
        try {
            // Uses application/x-www-form-urlencoded rules, so "a b&c" becomes "a+b%26c". Returns
            // an empty string if the UTF-8 charset is reported as unsupported.
            result = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both flag helpers ignore their string argument. One returns the flag unchanged and the other
     * returns its negation.
     */
    public static boolean passFlag(String literalKey, boolean flag) {
        return flag;
    }

    public static boolean invertFlag(String s, boolean f) {
        return !f;
    }

    public static String getMacAddress2(Context context) {
        String macAddress2 = null;
        try {
            WifiManager wifiMgr2 = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo2 = (null == wifiMgr2 ? null : wifiMgr2.getConnectionInfo());
            if (null != wifiInfo2) {
                macAddress2 = wifiInfo2.getMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns an empty string instead of null when there is no Wi-Fi service, no connection
        // info, no address, or an exception occurs.
        return (TextUtils.isEmpty(macAddress2) ? "" : macAddress2);
    }

    /**
     * A car counts as complete only when it is non-null, has a non-zero yearId, and has non-empty
     * mileage and use time.
     */
    public static boolean isCarInfoComplete(UserCar car) {
        if (car == null) return false;
        if (car.getYearId() == 0) return false;
        if (TextUtils.isEmpty(car.getMileage())) return false;
        if (TextUtils.isEmpty(car.getUseTime())) return false;
        return true;
    }

    public static String getStringRes(Context context, int id) {
        return context.getResources().getString(id);
    }

}
