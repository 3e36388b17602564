/*
 * Starts app-wide setup and handles downloading a code patch into the cache directory. init first
 * queues the ActiveAndroid and database tasks through AppInit, then initializes the Baidu map SDK
 * and starts InitThread. The patch helpers share two CacheUtils keys, patch_code and version_code.
 * fetchPatchInfo reports the stored patch code to the server, downloadPatch writes patch.jar and
 * updates both keys only after its MD5 matches, and clearOldPatch discards patch.jar and resets
 * the keys when the stored version predates 210.
 */
package com.lordera.qichechaoren.manager;

import okio.BufferedSink;
import okio.Okio;

import android.app.Application;

import cn.zhaiyifan.appinit.AppInit;
import cn.zhaiyifan.appinit.Flow;

import com.baidu.mapapi.SDKInitializer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.google.gson.Gson;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 初始化管理
 */
public class InitManager {
    static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static void init(Application mApplication) {
        // 初始化任务
        initAsyncTasks(mApplication);

        // 初始化三方SDK
        initSdks(mApplication);

    }

    private static void initSdks(Application mApplication) {
        SDKInitializer.initialize(mApplication);

        new InitThread(mApplication).start();
    }

    // Drop the cached patch when upgrading from an older app version
    static void clearOldPatch(Application mApplication) {
        // A stored 0 means no version was ever saved, so a fresh install keeps its state; a stored
        // 200 deletes patch.jar, records 210 and resets patch_code to 0, while 210 or higher does
        // nothing.
        int lastVersion = CacheUtils.getInt("version_code", 0);
        if (210 > lastVersion && lastVersion != 0) {
            File oldPatch = new File(mApplication.getApplicationContext().getCacheDir(), "patch.jar");
            if (oldPatch.exists()) {
                oldPatch.delete();
            }

            CacheUtils.putInt("version_code", 210);
            CacheUtils.putInt("patch_code", 0);
        }
    }

    /**
     * The call runs synchronously, so it must stay off the main thread; an IOException is logged
     * and null is returned, and the caller must close any non-null Response.
     */
    static Response fetchPatchInfo() {
        ApkPatch request = new ApkPatch();
        request.clientType = "client";
        request.code = CacheUtils.getInt("patch_code", 0);
        request.versionName = "2.1.0";

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, new Gson().toJson(request));

        Response resp = null;
        try {
            resp = client.newCall(new Request.Builder().url(ApiUrls.APK_PATCH).post(body).build()).execute();
        } catch (IOException e) {
            LogUtils.error("InitManager", "askPatch failed:" + e);
        }

        return resp;
    }

    static void downloadPatch(ApkPatch patch, Application mApplication) {
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            Response resp = okHttpClient.newCall(new Request.Builder().url(patch.patchUrl).build()).execute();
            File patchFile = new File(mApplication.getApplicationContext().getCacheDir(), "patch.jar");
            try {
                BufferedSink sink = Okio.buffer(Okio.sink(patchFile));
                try {
                    // The inner finally closes the file sink and the outer one closes the response
                    // body, even if copying fails.
                    sink.writeAll(resp.body().source());
                } finally {
                    sink.close();
                }
            } finally {
                resp.body().close();
            }
            // A missing or mismatched checksum deletes the already-written file and returns before
            // the cache keys change, so the next request still sends the old patch code.
            if (patch.md5 == null || !patch.md5.trim().equalsIgnoreCase(md5Of(patchFile))) {
                patchFile.delete();
                LogUtils.error("InitManager", "downloadPatch failed: md5 mismatch");
                return;
            }
            CacheUtils.putInt("patch_code", patch.code);
            // remember current version...
            CacheUtils.putInt("version_code", 210);
        } catch (IOException e) {
            LogUtils.error("InitManager", "downloadPatch failed:" + e);
        }
    }

    private static String md5Of(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Wrapping the missing-algorithm error as an IOException lets callers handle a single
            // exception type.
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte becomes two lowercase hex digits, giving a 32-character string that the
            // equalsIgnoreCase check compares against the trimmed expected value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 初始化异步任务管理
     */
    private static void initAsyncTasks(Application mApplication) {
        AppInit.init(mApplication);

        ActiveAndroidInitTask activeTask = new ActiveAndroidInitTask("activeAndroidTask", mApplication);
        DbInitTask dbTask = new DbInitTask("dbTask", mApplication);

        Flow config = new Flow("qichechaoren");
        config.addTask(1, activeTask).addTask(2, dbTask);
        AppInit.start(config);

    }

}
