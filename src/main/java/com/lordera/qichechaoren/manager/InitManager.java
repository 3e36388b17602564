package com.lordera.qichechaoren.manager;

import a.h;
import a.q;

import android.app.Application;

import cn.a.a.d;

import com.baidu.mapapi.SDKInitializer;
import com.c.a.aq;
import com.c.a.at;
import com.c.a.ay;
import com.c.a.az;
import com.c.a.bc;
import com.google.gson.Gson;
import com.lordera.qichechaoren.util.CarStorage;
import com.lordera.qichechaoren.util.LogUtil;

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
    static final aq JSON_MEDIA_TYPE = aq.a("application/json; charset=utf-8");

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
        int lastVersion = CarStorage.getInt("version_code", 0);
        if (210 > lastVersion && lastVersion != 0) {
            File oldPatch = new File(mApplication.getApplicationContext().getCacheDir(), "patch.jar");
            if (oldPatch.exists()) {
                oldPatch.delete();
            }

            CarStorage.putInt("version_code", 210);
            CarStorage.putInt("patch_code", 0);
        }
    }

    static bc fetchPatchInfo() {
        ApkPatch request = new ApkPatch();
        request.clientType = "client";
        request.code = CarStorage.getInt("patch_code", 0);
        request.versionName = "2.1.0";

        at client = new at();
        az body = az.a(JSON_MEDIA_TYPE, new Gson().toJson(request));

        bc resp = null;
        try {
            resp = client.a(new ay().a("http://203.0.113.10:6060/apkpatch").a(body).d()).a();
        } catch (IOException e) {
            LogUtil.e("InitManager", "askPatch failed:" + e);
        }

        return resp;
    }

    static void downloadPatch(ApkPatch patch, Application mApplication) {
        at okHttpClient = new at();
        try {
            bc resp = okHttpClient.a(new ay().a(patch.patchUrl).d()).a();
            File patchFile = new File(mApplication.getApplicationContext().getCacheDir(), "patch.jar");
            h sink = q.a(q.b(patchFile));
            sink.a(resp.h().c());
            sink.close();
            if (patch.md5 == null || !patch.md5.trim().equalsIgnoreCase(md5Of(patchFile))) {
                patchFile.delete();
                LogUtil.e("InitManager", "downloadPatch failed: md5 mismatch");
                return;
            }
            CarStorage.putInt("patch_code", patch.code);
            // remember current version...
            CarStorage.putInt("version_code", 210);
        } catch (IOException e) {
            LogUtil.e("InitManager", "downloadPatch failed:" + e);
        }
    }

    private static String md5Of(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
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
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 初始化异步任务管理
     */
    private static void initAsyncTasks(Application mApplication) {
        d.a(mApplication);

        ActiveAndroidInitTask activeTask = new ActiveAndroidInitTask("activeAndroidTask", mApplication);
        DbInitTask dbTask = new DbInitTask("dbTask", mApplication);

        cn.a.a.a_2 config = new cn.a.a.a_2("qichechaoren");
        config.a(1, activeTask).a(2, dbTask);
        d.a(config);

    }

}
