package com.lordera.qichechaoren.manager;

import android.app.Application;

import com.google.gson.Gson;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.utils.LogUtils;

import java.io.IOException;

import okhttp3.Response;

/**
 * Background patch check: forgets a patch left by an older version, asks the patch server for the
 * current one and downloads it when its code is newer than the installed patch.
 */
class InitThread extends Thread {
    private final Application application;

    InitThread(Application application) {
        super("InitThread");
        this.application = application;
    }

    @Override
    public void run() {
        InitManager.clearOldPatch(application);
        Response resp = InitManager.fetchPatchInfo();
        if (resp == null) {
            return;
        }
        try {
            if (!resp.isSuccessful() || resp.body() == null) {
                return;
            }
            ApkPatch patch = new Gson().fromJson(resp.body().string(), ApkPatch.class);
            if (patch != null && patch.patchUrl != null && patch.code > CacheUtils.getInt("patch_code", 0)) {
                InitManager.downloadPatch(patch, application);
            }
        } catch (IOException | RuntimeException e) {
            LogUtils.error("InitManager", "patch info unreadable:" + e);
        } finally {
            resp.close();
        }
    }
}
