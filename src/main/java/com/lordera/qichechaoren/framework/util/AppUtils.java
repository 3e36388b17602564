package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;

import java.util.List;
import java.util.UUID;

/**
 * Facts about the app, the device and the process.
 */
public final class AppUtils {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";

    private AppUtils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        Context context = AppPrefs.context();
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isDebugBuild() {
        Context context = AppPrefs.context();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isTestBuild() {
        return isDebugBuild();
    }

    public static boolean isLogOpen() {
        return isDebugBuild();
    }

    /** The device id: ANDROID_ID, else a random id kept in the settings. */
    public static String getDeviceId(Context context) {
        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
            // no id from the system
        }
        if (id == null || id.length() == 0) {
            id = AppPrefs.getString(KEY_DEVICE_ID);
            if (id.length() == 0) {
                id = UUID.randomUUID().toString().replace("-", "");
                AppPrefs.setString(KEY_DEVICE_ID, id);
            }
        }
        return id;
    }

    /** Fills the SDK header's device id. */
    public static void requestDeviceId(Application app, SuperUtils.SuperHeader header) {
        header.devId = getDeviceId(app);
    }

    /** "brand;model;Android release;screen" for the request headers. */
    public static String getDeviceInfo(Context context) {
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE + ";"
                + metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** "wifi", "mobile", "none" (or the network's type name). */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName();
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /** The user's default car, or the car kept for guests. */
    public static UserCar getCurrentCar() {
        UserModule userModule = ModuleRegistry.find("IUserModule");
        UserCar car = userModule == null ? null : userModule.getDefaultCar();
        return car != null ? car : AppPrefs.getTempCar();
    }

    public static UserCar getUserCar() {
        return getCurrentCar();
    }

    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
