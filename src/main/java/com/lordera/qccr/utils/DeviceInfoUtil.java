/*
 * Gathers device and environment details into a DeviceInfo. getDeviceInfo calls one reader per
 * field in a fixed order and stores each result. Most readers catch exceptions and return an empty
 * string, so one failing probe does not stop the others. The TelephonyManager readers and
 * getSerial have no catch, so their exceptions reach the caller. isImulator separately reports
 * whether any package from a fixed name list is installed.
 */
package com.lordera.qccr.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AlbumColumns;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lordera.qccr.model.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lint's missing-permission check is silenced for the whole class; the telephony, Wi-Fi and media
 * reads still depend on the permissions the app holds at run time.
 */
@SuppressLint("MissingPermission")
@Deprecated
public class DeviceInfoUtil {
    /**
     * getImulatorPackName checks these package names and treats each installed match as an
     * emulator sign. Some entries appear twice, so an installed duplicate shows up twice in the
     * result.
     */
    private static final String[] SIMULATOR_PACK_NAME = {"com.ami.duosupdater.ui","com.ami.launchmetro",
            "com.ami.syncduosservices","com.bluestacks.home","com.bluestacks.windowsfilemanager",
            "com.bluestacks.settings","com.bluestacks.bluestackslocationprovider","com.bluestacks.appsettings",
            "com.bluestacks.BstCommandProcessor","com.bluestacks.s2p","com.kaopu001.tiantianserver",
            "com.kpzs.helpercenter","com.kaopu001.tiantianime","com.genymotion.superuser","com.genymotion.superuser",
            "com.uc.xxzs.keyboard","com.bluestacks.setup","com.bluestacks.bstfolder","com.uc.xxzs","com.uc.xxzs.keyboard",
            "com.blue.huang17.agent","com.blue.huang17.launcher","com.blue.huang17.ime"};

    /**
     * 获取设备音乐信息
     */
    public static String getAudioInfo(Context context) {
        // Each album name is appended with a trailing colon, so albums A and B give A:B:, and no
        // albums give an empty string.
        String mp3bak = "";
        Cursor cursor = null;
        try {
            //要检索的列
            String columns[] = new String[]{BaseColumns._ID, AlbumColumns.ARTIST, AlbumColumns.ALBUM, AlbumColumns.NUMBER_OF_SONGS};
            //升序排列
            String sBic = AlbumColumns.ARTIST + ", " + AlbumColumns.ALBUM;
            Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
            // Sorting by artist and then album keeps the string order the same for an unchanged
            // library.
            cursor = context.getContentResolver().query(uri, columns, null, null,
                    sBic);
            if (cursor != null) {
                // 遍历所有专辑
                if (cursor.moveToFirst()) {
                    do {
                        String album = cursor.getString(cursor.getColumnIndex(AlbumColumns.ALBUM)); //专辑名字
                        int songCount = cursor.getInt(cursor.getColumnIndex(AlbumColumns.NUMBER_OF_SONGS));  //歌曲总数
                        mp3bak +=album+":";
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            LogUtil2.e("ReadInfoUtils", "音乐HASH数据获取出现异常！");
            // Any exception discards the text built so far and returns an empty string.
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mp3bak;
    }

    /**
     * 获取设备基带信息
     */
    public static String getBaseband() {
        String basebandString;//基带版本
        try {
            // SystemProperties is not public API, so it is reached by reflection; its get(key,
            // default) is static, hence the null receiver.
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Object invoker = null;
            Method m = cl.getMethod("get", new Class[]{String.class, String.class});

            // The second argument is returned when the property is unset, so an absent baseband
            // reads as that fallback text rather than empty.
            Object result = m.invoke(invoker, new Object[]{"gsm.version.baseband", "no message"});
            basebandString = String.valueOf(result);
        } catch (Exception e) {
            LogUtil2.e("ReadInfoUtils", "基带版本获取异常！");
            return "";
        }
        return basebandString;
    }

    /**
     * 获取CPU硬件信息
     */
    public static String getCpuName() {
        try {
            // Only the first line of /proc/cpuinfo is used, and its text after the first colon
            // plus whitespace is returned. For example, "Processor\t: ARMv7 rev 1" gives "ARMv7
            // rev 1". A missing line or separator throws, and the method returns an empty string.
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String text = br.readLine();
            br.close();
            String[] array = text.split(":\\s+", 2);
            for (int i = 0; i < array.length; i++) {
            }
            return array[1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取手机存储内部信息
     */
    public static String getDataDirectory() {
        String dataDir;
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Sizes are block count times block size in bytes, computed as long, so 1000000 blocks
            // of 4096 bytes give 4096000000 without int overflow.
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            long availableBlocks = stat.getAvailableBlocks();
            dataDir = "总共：" + (totalBlocks * blockSize) + "," + "可用：" + (availableBlocks * blockSize);
        } catch (Exception e) {
            LogUtil2.e("ReadInfoUtils", "内部存储获取异常！");
            return "";
        }
        return dataDir;
    }

    public static DeviceInfo getDeviceInfo(Context mContext) {
        // The TelephonyManager readers run first, so an exception there leaves the rest of the
        // object unfilled.
        DeviceInfo mDeviceInfo = new DeviceInfo();
        mDeviceInfo.setIMEI(getIMEI(mContext));
        mDeviceInfo.setIMSI(getIMSI(mContext));
        mDeviceInfo.setTelNumber(getTelNumber(mContext));
        mDeviceInfo.setOperatorName(getOperatorName(mContext));
        mDeviceInfo.setMac(getMacInfo(mContext));
        mDeviceInfo.setSerial(getSerial(mContext));
        mDeviceInfo.setDataSize(getDataDirectory());
        mDeviceInfo.setBaseband(getBaseband());
        mDeviceInfo.setNetProxy(getNetProxy(mContext));
        mDeviceInfo.setAudioInfo(getAudioInfo(mContext));
        mDeviceInfo.setSdkVer(getSdkVer(mContext));
        mDeviceInfo.setRelease(getRelease(mContext));
        mDeviceInfo.setCpuName(getCpuName());
        mDeviceInfo.setSysInfo(getSysInfo());
        mDeviceInfo.setPixels(getPixels(mContext));
        return mDeviceInfo;
    }

    /**
     * 获取 IMEI 读取手机的IMEI
     */
    public static String getIMEI(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // A null device id becomes an empty string; the id is fetched a second time to return it.
        return (telephonyManager.getDeviceId() == null) ? "" : telephonyManager.getDeviceId();
    }

    /**
     * 获取 IMSI
     */
    public static String getIMSI(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager.getSubscriberId() == null) ? "" : telephonyManager.getSubscriberId();
    }

    /**
     * 获取设备模拟器信息
     */
    public static String getImulatorPackName(Context mContext){
        List<String> packList = new ArrayList<String>();
        try {
            PackageManager pm = mContext.getPackageManager();

            for (int i = 0; i < SIMULATOR_PACK_NAME.length; i++) {
                try {
                    // 未安装的包会抛出 IllegalArgumentException
                    pm.getInstallerPackageName(SIMULATOR_PACK_NAME[i]);
                    // Reaching this line means the lookup did not throw, so the package counts as
                    // installed.
                    packList.add(SIMULATOR_PACK_NAME[i]);
                } catch (IllegalArgumentException e) {

                }
            }

            // List.toString gives [a, b], and stripping the brackets leaves "a, b", or an empty
            // string when nothing matched; isImulator relies on that empty result.
            return packList.toString().replaceAll("\\[","").replaceAll("\\]","");
        } catch (Exception e) {
            LogUtil2.e("ReadInfoUtils", "get install apkinfo error");
            return "";
        }

    }

    /**
     * 获取设备WiFi的IP地址信息
     */
    public static String getMacInfo(Context mContext) {
        try {
            // 获取wifi服务
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // 返回IP地址
            int ipAddress = wifiInfo.getIpAddress();
            String mac = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
                    + (ipAddress >>> 24);
            return mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取网络代理信息
     */
    public static String getNetProxy(Context mContext) {
        String proxyInfo;
        int port = -1;
        try {
            // From API 14 the proxy comes from the http.proxyHost and http.proxyPort system
            // properties. A missing port becomes -1, and a non-numeric port throws, which returns
            // an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyInfo = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                port = Integer.parseInt((portStr != null ? portStr : "-1"));
            } else {
                proxyInfo = android.net.Proxy.getHost(mContext);
                port = android.net.Proxy.getPort(mContext);
            }
            // A host with no port setting still yields host:-1, and no host yields an empty
            // string.
            if (proxyInfo != null) {
                proxyInfo = proxyInfo + ":" + port; // host:port
            } else {
                proxyInfo = "";
            }
        } catch (Exception e) {
            LogUtil2.e("ReadInfoUtils", "proxy info error");
            return "";
        }
        return proxyInfo;
    }

    /**
     * 获取运营商名
     */
    public static String getOperatorName(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager.getNetworkOperatorName() == null) ? "" : telephonyManager.getNetworkOperatorName();
    }

    /**
     * 获取手机像素信息
     */
    public static String getPixels(Context mContext) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            return dm.widthPixels+"x"+dm.heightPixels;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取手机系统版本号
     */
    public static String getRelease(Context mContext) {
        try {
            return Build.VERSION.RELEASE;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取SDK版本号
     */
    public static String getSdkVer(Context mContext) {
        try {
            return Build.VERSION.SDK;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取设备序列号
     */
    public static String getSerial(Context mContext) {
        return Build.SERIAL;
    }

    /**
     * 获取系统版本信息
     */
    public static String getSysInfo() {
        // The release, model and display slots are set before the file read, so a read failure
        // still returns an empty string, not a partial list.
        String[] sysInfo = {"null", "null", "null", "null"};// 内核版本, 软件版本,机器型号,固件版本
        sysInfo[1] = Build.VERSION.RELEASE;
        sysInfo[2] = Build.MODEL;
        sysInfo[3] = Build.DISPLAY;
        try {
            FileReader fr = new FileReader("/proc/version");
            BufferedReader br = new BufferedReader(fr, 8192);
            // The kernel version is the third whitespace-separated token, so "Linux version 4.4.0
            // ..." gives 4.4.0; the result then looks like [4.4.0, 9, ModelX, BUILD].
            sysInfo[0] = br.readLine().split("\\s+")[2];
            br.close();
        } catch (Exception e) {
            return "";
        }
        return Arrays.toString(sysInfo);
    }

    /**
     * 获取手机号 Tel
     */
    public static String getTelNumber(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager.getLine1Number() == null) ? "" : telephonyManager.getLine1Number();
    }


    // 是否是模拟器
    public static boolean isImulator(Context ctx) {
        // Any non-empty result from the package scan, even a single match, counts as an emulator.
        String imulatorInfo = getImulatorPackName(ctx);
        if(imulatorInfo.length()>0){
            LogUtil2.e("isImulator","有模拟器包名："+imulatorInfo);
            return true;
        }
        return false;
    }

}
