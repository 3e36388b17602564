/*
 * Keeps process-wide app identity and session data in one static SuperHeader plus the Application,
 * and serves them through static getters and setters that supply request metadata such as the user
 * agent, sign, appkey and session ids. init sets up logging, the command processor and the HTTP
 * client, stores the caller's header, then asynchronously fetches the server timestamp and
 * persists the local-to-server offset in SharedPreferences, which getCurrentTime adds to the
 * clock. init (or setApplication) must run before any method that touches sApp, such as the time,
 * IMEI, display and version lookups, or those calls dereference null.
 */
package com.evvatro.superapi.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.evvatro.superapi.cmd.CMDProcessor;
import com.evvatro.superapi.http.HttpRequest;
import com.evvatro.superapi.http.OKHttpUtils;
import com.evvatro.superapi.http.StringCallback;
import com.evvatro.superapi.log.ALog;
import com.evvatro.superapi.log.AndroidLogAdapter;
import com.evvatro.superapi.log.FileLogAdapter;
import com.evvatro.superapi.log.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用法：在调用相关业务之前，务必先调用init和setHost方法，进行必须信息的填充。否则会出现不可知的问题。
 *
 * <p>Example:<br/>
 * <pre>
 * SuperHeader header = new SuperHeader();
 * header.appVersion = "8.0.0";
 * header.devId = "aaa";
 * header.type = SuperUtils.TYPE_CLIENT;
 * SuperUtils.init(app, header, false);
 * </pre>
 *
 */
public class SuperUtils {
    /**
     * The TYPE_ values are stored in SuperHeader.type; they pick the user agent prefix and are
     * passed to SecurityUtils when choosing the appkey and sign.
     */
    public static final int TYPE_CLIENT = 1;//车主超人

    public static final int TYPE_BUSINESS = 2;//汽配超人

    public static final int TYPE_TMS = 3;//tms

    public static final int TYPE_XSZS = 4;//新商助手
    /**
     * Product prefixes placed at the start of the user agent, matched to the TYPE_ constants in
     * getUserAgent.
     */
    private static final String QI_CHE_CHAO_REN = "QiCheChaoRen";
    private static final String QI_PEI_CHAO_REN = "QiPeiChaoRen";
    private static final String XSZS = "ChaoRenPaoPao";
    private static final String TMS = "TMS";
    private static final String TAG = "SuperUtils";
    /**
     * Key of the persisted server time offset inside the SharedPreferences file named by TAG.
     */
    private static final String SP_TIME_OFF = "time_off";
    private static Application sApp;
    /**
     * Starts as a default header so setters and getters work before init; init replaces it with
     * the caller's own object, and the null checks in the getters only matter if init was given
     * null.
     */
    private static SuperHeader sSuperHeader = new SuperHeader();


    public static int getAppType() {
        return sSuperHeader.type;
    }

    /**
     * Lazily fills the version from the package's versionName and caches it in the header, so
     * later calls skip PackageManager; on lookup failure it returns "" and leaves the field empty,
     * so the next call tries again.
     */
    public static String getAppVersion() {
        if (TextUtils.isEmpty(sSuperHeader.appVersion)) {
            try {
                PackageInfo packInfo = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
                sSuperHeader.appVersion = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Logger.t(TAG).w(e.toString());
                return "";
            }
            return sSuperHeader.appVersion;
        }
        return sSuperHeader.appVersion;
    }

    /**
     * Falls through to SecurityUtils with the app type, so the key changes if the type in the
     * header is changed.
     */
    public static String getAppkey() {
        if (sSuperHeader == null) {
            return "";
        }
        return SecurityUtils.getAppkey(sSuperHeader.type);
    }

    public static Application getApplication() {
        return sApp;
    }

    public static String getAreaId() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.areaId;
    }

    public static String getAwakeChannel() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.awakeChannel;
    }

    public static String getChannel() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.channel;
    }

    public static String getCity() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.city;
    }

    /**
     * Adds the stored server offset to the local clock; with local 1,000,000 ms and an offset of
     * -2,500 the result is 997,500. Before the first successful sync the offset is 0 or whatever
     * an earlier run persisted.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis() + SuperUtils.getTimeOff();
    }

    public static String getDevId() {
        if (sSuperHeader == null || sSuperHeader.devId == null) {
            return "";
        }
        return sSuperHeader.devId;
    }

    /**
     * Formats the screen resolution as width*height, for example a Point of (1080, 1920) gives
     * "1080*1920".
     */
    public static String getDisplay() {
        Point displays = ScreenUtils.getScreenResolution(sApp);
        return displays.x + "*" + displays.y;
    }

    public static SuperHeader getHeads() {
        return sSuperHeader;
    }

    public static String getHost() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.host;
    }

    /**
     * Returns the value stored under the ANDROID_ID settings key rather than a telephony IMEI; any
     * exception (including a missing Application) or a null value yields "".
     */
    public static String getIMEI() {
        String androidId;
        try {
            androidId = Settings.System.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            Logger.t(TAG).e(e.toString());
            return "";
        }
        if (androidId == null) {
            return "";
        }
        return androidId;
    }

    public static String getNetType() {
        return String.valueOf(NetworkUtils.getNetworkType());
    }

    public static String getPosition() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.position;
    }

    public static String getPurchase() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.purchase;
    }

    public static String getSessionId() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.sessionId;
    }

    public static String getSign(String url) {
        if (sSuperHeader == null) {
            return "";
        }
        return SecurityUtils.getSignKey(url, sSuperHeader.type);
    }

    public static String getStoreId() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.storeId;
    }

    private static final String SYSTEM_TIMESTAMP = "/superapi/ps/getSystemTimestamp";

    /**
     * Requests the server timestamp from host plus SYSTEM_TIMESTAMP; trailing slashes are stripped
     * from the host first so the path never gets a doubled slash.
     */
    private static void syncServerTime() {
        new HttpRequest(TAG).request(1, sSuperHeader.host.replaceAll("/+$", "") + SYSTEM_TIMESTAMP, null, new StringCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger.t(TAG).w("getSystemTime failed:" + e);
            }

            @Override
            public void onResponse(int i, String s) throws IOException {
                // An empty body is ignored and the previous offset is kept. The body must be JSON
                // whose "info" field is the server time in ms: info 1,000,500 against a local
                // 1,000,000 stores an offset of 500.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject object = new JSONObject(s);
                        long timestamp = object.getLong("info");
                        long timeOff = timestamp - System.currentTimeMillis();
                        SuperUtils.setTimeOffset(timeOff);
                    } catch (JSONException e) {
                        // Malformed JSON is reported to the analytics SDK and logged; the stored
                        // offset stays unchanged.
                        MobclickAgent.reportError(sApp, e);
                        Logger.t(TAG).w("getSystemTime failed:" + e);
                    }
                }
            }
        });
    }

    /**
     * 获取服务器时间偏移量
     */
    private static long getTimeOff() {
        // Reads the persisted offset, defaulting to 0 when none has been saved; requires sApp to
        // be set.
        return sApp.getSharedPreferences(TAG, Context.MODE_PRIVATE).getLong(SP_TIME_OFF, 0);
    }

    /**
     * 获取服务器时间偏移量，本地与服务器比对时间
     */
    public static long getTimeOffset() {
        return getTimeOff();
    }

    public static String getUSessionId() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.uSessionId;
    }

    /**
     * Builds Prefix/version(Android/release;manufacturer;resolution), for example type 1 with
     * version 8.0.0 on Android 9 gives QiCheChaoRen/8.0.0(Android/9;Brand;1080*1920). An
     * unrecognized type returns "", though the version and display lookups still run first.
     */
    public static String getUserAgent() {
        String version = getAppVersion();
        String release = Build.VERSION.RELEASE;
        String brand = Build.MANUFACTURER;
        String display = getDisplay();
        int appType = getAppType();
        if (appType == TYPE_CLIENT) {
            return String.format("%s/%s(Android/%s;%s;%s)", QI_CHE_CHAO_REN, version, release, brand, display);
        } else if (appType == TYPE_BUSINESS) {
            return String.format("%s/%s(Android/%s;%s;%s)", QI_PEI_CHAO_REN, version, release, brand, display);
        } else if (appType == TYPE_TMS) {
            return String.format("%s/%s(Android/%s;%s;%s)", TMS, version, release, brand, display);
        } else if (appType == TYPE_XSZS) {
            return String.format("%s/%s(Android/%s;%s;%s)", XSZS, version, release, brand, display);
        } else {
            return "";
        }
    }

    public static String getUserId() {
        if (sSuperHeader == null) {
            return "";
        }
        return sSuperHeader.userId;
    }

    /**
     * Superapi初始化  debug模式日志直接打印出来，日志级别为1
     */
    public static void init(Application application, SuperHeader header, boolean debug) {
        // Delegates with log level 1, which only takes effect when debug is true.
        init(application, header, debug, 1);
    }

    /**
     * Sets only the Application, without the logging, HTTP or time sync steps of init;
     * setApplication does the same.
     */
    public static void initApplication(Application application) {
        sApp = application;
    }

    public static void quit() {
        Logger.close();
    }

    /**
     * Clears both the in-memory id and the cookie held by the HTTP client, unlike setUSessionId
     * with an empty value, which clears only the field.
     */
    public static void removeUSessionIdCookie() {
        sSuperHeader.uSessionId = "";
        OKHttpUtils.removeUSessionIdCookie();
    }

    /**
     * apply() writes to disk in the background, but the new value is readable from the same
     * SharedPreferences at once, so getCurrentTime sees it immediately.
     */
    private static void saveTimeOff(long timeOff) {
        sApp.getSharedPreferences(TAG, Context.MODE_PRIVATE).edit().putLong(SP_TIME_OFF, timeOff).apply();
    }

    public static void setAppVersion(String appVersion) {
        sSuperHeader.appVersion = appVersion;
    }

    public static void setApplication(Application application) {
        sApp = application;
    }

    /**
     * Each setter below recreates a default header when it is null, so a setter never throws on a
     * null header and later getters see default "" values for the other fields.
     */
    public static void setAreaId(String areaId) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.areaId = areaId;
    }

    public static void setAwakeChannel(String awakeChannel) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.awakeChannel = awakeChannel;
    }

    public static void setChannel(String channel) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.channel = channel;
    }

    public static void setCity(String city) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.city = city;
    }

    public static void setDevId(String devId) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.devId = devId;
    }

    public static void setHost(String url) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.host = url;
    }

    /**
     * Forwards only to OKHttpUtils; the header's host, used by getHost and syncServerTime, is not
     * changed.
     */
    @Deprecated
    public static void setHostDomain(String host) {
        OKHttpUtils.setHostDomain(host);
    }

    public static void setPosition(String position) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.position = position;
    }

    public static void setPurchase(String purchase) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.purchase = purchase;
    }

    public static void setSessionId(String sessionId) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.sessionId = sessionId;
    }

    public static void setStoreId(String storeId) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.storeId = storeId;
    }

    /**
     * 设置服务器与本地的时间差
     */
    public static void setTimeOffset(long timeOff) {
        // Skips the write when the offset is unchanged, avoiding a preferences commit on every
        // sync.
        if (getTimeOff() == timeOff) return;
        saveTimeOff(timeOff);
    }

    public static void setUSessionId(String uSessionId) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        // An empty value or the literal text null in any case (for example "NULL") clears the
        // field; only a real id is also pushed to the HTTP client as a cookie.
        if (TextUtils.isEmpty(uSessionId) || TextUtils.equals("null", uSessionId.toLowerCase())) {
            sSuperHeader.uSessionId = "";
        } else {
            sSuperHeader.uSessionId = uSessionId;
            OKHttpUtils.addUSessionId(uSessionId);
        }
    }

    public static void setUserId(String userId) {
        if (sSuperHeader == null) {
            sSuperHeader = new SuperHeader();
        }
        sSuperHeader.userId = userId;
    }

    /**
     * Superapi初始化
     */
    public static void init(Application application, SuperHeader header, boolean isDebug, int logLevel) {
        // Log switch and sApp are set before the other steps because the later steps and
        // syncServerTime's callbacks use the logger and the Application.
        ALog.init(application);
        ALog.getConfig().setLogSwitch(isDebug);
        sApp = application;
        // The caller's header object is kept as-is, so later changes to it show up in every
        // getter. It must not be null, because syncServerTime below reads its host directly.
        sSuperHeader = header;
        // The HTTP client is initialized here because syncServerTime at the end of init issues a
        // request through it.
        CMDProcessor.init();
        OKHttpUtils.init();
        // Debug builds log to the Android log at the given level; otherwise logs go to log.txt
        // through the file adapter and logLevel is not applied.
        if(isDebug) {
            Logger.init()
                    .logLevel(logLevel)
                    .logAdapter(new AndroidLogAdapter());
        } else {
            Logger.init()
                    .fileName("log.txt")
                    .logAdapter(new FileLogAdapter());
        }
        FileUtils.deleteLogFile();
        // Runs last and returns before the response arrives, so getCurrentTime uses the previously
        // stored offset until the callback saves a new one.
        syncServerTime();
    }

    @Keep
    public static class SuperHeader {
        /**
         * 1 车主，2 商家
         */
        public int type;
        /**
         * 站点id
         */
        public String areaId;
        /**
         * 唤起渠道
         */
        public String awakeChannel;
        /**
         * 渠道标识
         */
        public String channel;
        /**
         * 设备识别号
         */
        public String devId;
        /**
         * app host域名
         */
        public String host;
        /**
         * 服务号
         */
        public String position;
        /**
         * 会话
         */
        public String sessionId;
        /**
         * 用户/商家id
         */
        public String userId;
        /**
         * 版本号
         */
        public String appVersion;
        /**
         * 门店号，仅汽配
         */
        public String storeId;
        /**
         * 仅车主使用，是否购买了超级车主即墙险；1=买了；2=未买
         */
        public String purchase;
        /**
         * 城市
         */
        public String city;
        /**
         * 会话管理id （正在切换中的 sessionId）
         */
        public String uSessionId = "";

        public SuperHeader() {
            areaId = "";
            awakeChannel = "";
            channel = "";
            devId = "";
            host = "";
            position = "";
            sessionId = "";
            userId = "";
            appVersion = "";
            storeId = "";
            purchase = "";
            city = "";
            type = TYPE_CLIENT;
        }

    }
}
