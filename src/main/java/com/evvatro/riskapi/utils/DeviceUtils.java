package com.evvatro.riskapi.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device facts the risk report carries, each as a string. A fact the app may not read (missing
 * permission) or the device does not have is an empty string.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public final class DeviceUtils {

    /** Packages of common emulators. */
    private static final String[] EMULATOR_PACKAGES = {"com.bluestacks.home", "com.bluestacks.settings",
            "com.genymotion.superuser", "com.kaopu001.tiantianserver", "com.microvirt.launcher", "com.mumu.launcher"};

    private DeviceUtils() {
    }

    private static String s(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static TelephonyManager tm(Context c) {
        return (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static WifiManager wifi(Context c) {
        return (WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static String getImei(Context c) {
        try {
            TelephonyManager t = tm(c);
            return t == null ? "" : s(t.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context c) {
        try {
            TelephonyManager t = tm(c);
            return t == null ? "" : s(t.getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimSerialNumber(Context c) {
        try {
            TelephonyManager t = tm(c);
            return t == null ? "" : s(t.getSimSerialNumber());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCellLocation(Context c) {
        try {
            TelephonyManager t = tm(c);
            return t == null ? "" : s(t.getCellLocation());
        } catch (Exception e) {
            return "";
        }
    }

    private static String operator(Context c) {
        try {
            TelephonyManager t = tm(c);
            return t == null ? "" : s(t.getNetworkOperator());
        } catch (Exception e) {
            return "";
        }
    }

    /** Mobile country code: the first three digits of the network operator. */
    public static String getMcc(Context c) {
        String op = operator(c);
        return op.length() >= 3 ? op.substring(0, 3) : "";
    }

    /** Mobile network code: the digits after the country code. */
    public static String getMnc(Context c) {
        String op = operator(c);
        return op.length() > 3 ? op.substring(3) : "";
    }

    public static String getPhoneType(Context c) {
        TelephonyManager t = tm(c);
        return t == null ? "" : String.valueOf(t.getPhoneType());
    }

    public static String getSimOperator(Context c) {
        TelephonyManager t = tm(c);
        return t == null ? "" : s(t.getSimOperator());
    }

    public static String getOperatorName(Context c) {
        TelephonyManager t = tm(c);
        return t == null ? "" : s(t.getNetworkOperatorName());
    }

    public static String getBrand() {
        return s(Build.BRAND);
    }

    public static String getModel() {
        return s(Build.MODEL);
    }

    public static String getDevice() {
        return s(Build.DEVICE);
    }

    public static String getHardware() {
        return s(Build.HARDWARE);
    }

    public static String getProduct() {
        return s(Build.PRODUCT);
    }

    public static String getFingerprint() {
        return s(Build.FINGERPRINT);
    }

    public static String getDisplayVersion() {
        return s(Build.DISPLAY);
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getRadioVersion() {
        return s(Build.getRadioVersion());
    }

    public static String getBasebandVersion() {
        return getRadioVersion();
    }

    public static String getSerial() {
        try {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? s(Build.getSerial()) : s(Build.SERIAL);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOsArch() {
        return s(System.getProperty("os.arch"));
    }

    public static String getKernelVersion() {
        return s(System.getProperty("os.version"));
    }

    /** "Hardware" line of /proc/cpuinfo. */
    public static String getCpuName() {
        return cpuInfo("Hardware");
    }

    /** Highest CPU clock in kHz. */
    public static String getCpuFrequency() {
        return firstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    private static String cpuInfo(String key) {
        try (BufferedReader r = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.startsWith(key)) {
                    int i = line.indexOf(':');
                    return i < 0 ? "" : line.substring(i + 1).trim();
                }
            }
        } catch (Exception ignored) {
            // not readable here
        }
        return "";
    }

    private static String firstLine(String path) {
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String line = r.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }

    private static Intent battery(Context c) {
        return c.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Battery charge in percent. */
    public static String getBatteryLevel(Context c) {
        Intent b = battery(c);
        if (b == null) {
            return "";
        }
        int level = b.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = b.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? "" : String.valueOf(level * 100 / scale);
    }

    public static String getBatteryStatus(Context c) {
        Intent b = battery(c);
        return b == null ? "" : String.valueOf(b.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
    }

    /** Battery temperature in tenths of a degree Celsius. */
    public static String getBatteryTemperature(Context c) {
        Intent b = battery(c);
        return b == null ? "" : String.valueOf(b.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0));
    }

    private static ActivityManager.MemoryInfo memory(Context c) {
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(mi);
        }
        return mi;
    }

    public static String getAvailableMemory(Context c) {
        return String.valueOf(memory(c).availMem);
    }

    public static String getTotalMemory(Context c) {
        return String.valueOf(memory(c).totalMem);
    }

    public static String getAvailableStorage() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(fs.getAvailableBytes());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getTotalStorage() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(fs.getTotalBytes());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context c) {
        return s(c.getPackageName());
    }

    public static String getAndroidId(Context c) {
        return s(Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getScreenBrightness(Context c) {
        try {
            return String.valueOf(Settings.System.getInt(c.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLocaleString() {
        return s(Locale.getDefault());
    }

    public static String getCountryCode() {
        return s(Locale.getDefault().getCountry());
    }

    public static String getTimezone() {
        return s(TimeZone.getDefault().getID());
    }

    /** The id the app keeps for this install (see {@link DeviceIds}). */
    public static String getUniqueId(Context c) {
        return DeviceIds.getDeviceId(c);
    }

    /** "1" when an emulator's own packages are installed or the build says it is an emulator, else "0". */
    public static String isEmulatorInstalled(Context c) {
        PackageManager pm = c.getPackageManager();
        for (String p : EMULATOR_PACKAGES) {
            try {
                pm.getPackageInfo(p, 0);
                return "1";
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        String fp = s(Build.FINGERPRINT);
        return fp.startsWith("generic") || fp.contains("vbox") || s(Build.MODEL).contains("Emulator") ? "1" : "0";
    }

    /** "1" when a su binary is present (rooted), else "0". */
    public static String getStaticFlag() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String p : paths) {
            if (new File(p).exists()) {
                return "1";
            }
        }
        return "0";
    }

    /** "1" when the developer option for mock locations is on, else "0". */
    public static String isMockLocationEnabled(Context c) {
        try {
            return "0".equals(Settings.Secure.getString(c.getContentResolver(), "mock_location")) ? "0"
                    : Settings.Secure.getString(c.getContentResolver(), "mock_location") == null ? "0" : "1";
        } catch (Exception e) {
            return "0";
        }
    }

    public static String getScreenSize(Context c) {
        DisplayMetrics dm = c.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    private static WifiInfo wifiInfo(Context c) {
        try {
            WifiManager w = wifi(c);
            return w == null ? null : w.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getWifiSsid(Context c) {
        WifiInfo i = wifiInfo(c);
        return i == null ? "" : s(i.getSSID());
    }

    public static String getWifiBssid(Context c) {
        WifiInfo i = wifiInfo(c);
        return i == null ? "" : s(i.getBSSID());
    }

    public static String getWifiMacAddress(Context c) {
        WifiInfo i = wifiInfo(c);
        String mac = i == null ? null : i.getMacAddress();
        return mac == null || "02:00:00:00:00:00".equals(mac) ? "" : mac;
    }

    private static String ip(int v) {
        return (v & 0xff) + "." + (v >> 8 & 0xff) + "." + (v >> 16 & 0xff) + "." + (v >> 24 & 0xff);
    }

    public static String getIpAddress(Context c) {
        WifiInfo i = wifiInfo(c);
        return i == null || i.getIpAddress() == 0 ? "" : ip(i.getIpAddress());
    }

    private static DhcpInfo dhcp(Context c) {
        try {
            WifiManager w = wifi(c);
            return w == null ? null : w.getDhcpInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getGateway(Context c) {
        DhcpInfo d = dhcp(c);
        return d == null || d.gateway == 0 ? "" : ip(d.gateway);
    }

    public static String getDnsServer(Context c) {
        DhcpInfo d = dhcp(c);
        return d == null || d.dns1 == 0 ? "" : ip(d.dns1);
    }

    public static String getNetmask(Context c) {
        DhcpInfo d = dhcp(c);
        return d == null || d.netmask == 0 ? "" : ip(d.netmask);
    }

    public static String getBluetoothAddress() {
        try {
            BluetoothAdapter a = BluetoothAdapter.getDefaultAdapter();
            String mac = a == null ? null : a.getAddress();
            return mac == null || "02:00:00:00:00:00".equals(mac) ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** First non-loopback IPv4 address of any interface. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (!a.isLoopbackAddress() && a.getAddress().length == 4) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces
        }
        return "";
    }

    /** Milliseconds since boot, deep sleep not counted. */
    public static String getUptime() {
        return String.valueOf(SystemClock.uptimeMillis());
    }

    /** Milliseconds since boot, deep sleep counted. */
    public static String getElapsedRealtime() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** Network kind: WIFI, MOBILE or NONE. */
    public static String getNetworkType(Context c) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == android.net.ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** Android release the device runs, e.g. "9". */
    public static String getVersionName() {
        return s(Build.VERSION.RELEASE);
    }

    /** MD5 (hex) of the installed APK file. */
    public static String getApkMd5(Context c) {
        try (java.io.InputStream in = new java.io.FileInputStream(c.getApplicationInfo().sourceDir)) {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 (hex) of the app's signing certificate. */
    @SuppressWarnings("deprecation")
    public static String getSignatureMd5(Context c) {
        try {
            android.content.pm.Signature[] sigs = c.getPackageManager()
                    .getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (sigs == null || sigs.length == 0) {
                return "";
            }
            return hex(java.security.MessageDigest.getInstance("MD5").digest(sigs[0].toByteArray()));
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
