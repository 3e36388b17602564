/*
 * Sets up the NetEase IM SDK and its UI kit. init passes NIMClient the login info together with
 * the SDKOptions built by options, then starts the UI kit only when running in the main process.
 * Both the SDK storage root and the UI kit cache directory derive from getAppCacheDir, giving for
 * example "<cache>/nim" and "<cache>/<package name>".
 */
package com.netease.nim.uikit.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.bean.IMInitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

public class IMInitializer {
    /**
     * Prefers the canonical path of the external cache directory. If that directory is null, or
     * resolving its path throws, the exception is printed and the result falls back to the
     * external storage root plus "/qccr".
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展缓存目录
            if (context.getExternalCacheDir() != null)
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(storageRootPath)) {
            // 外根目录
            storageRootPath = Environment.getExternalStorageDirectory().toString() + "/qccr";
        }
        return storageRootPath;
    }

    /**
     * 初始化云信
     */
    public static void init(Context context, LoginInfo loginInfo, IMInitOptions initOptions) {
        NIMClient.init(context, loginInfo, options(context, initOptions));
        if (NIMUtil.isMainProcess(context)) {
            initUIKit(context);
        }
    }

    public static void initUIKit(Context context) {
        UIKitOptions uiKitOptions = new UIKitOptions();
        uiKitOptions.appCacheDir = getAppCacheDir(context) + "/" + context.getPackageName();
        NimUIKit.init(context, uiKitOptions);
    }

    public static SDKOptions options(Context context, IMInitOptions initOptions) {
        SDKOptions options = new SDKOptions();
        // 状态栏新消息通知配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // initOptions is dereferenced here, so it must not be null; its entry class and small icon
        // resource feed the status bar notification.
        config.notificationEntrance = initOptions.getEnterClass();
        config.notificationSmallIconId = initOptions.getNoticeImgRes();
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知音乐的URI
        config.notificationSound = "android.resource://" + context.getPackageName() + "/raw/msg";
        options.statusBarNotificationConfig = config;

        options.sdkStorageRootPath = getAppCacheDir(context) + "/nim"; // 配置数据库，图片，日志，音频等默认存储根目录
        options.preloadAttach = true; // 配置是否自动下载缩略图
        options.thumbnailSize = 100; // 配置缩略图大小
        return options;
    }

}
