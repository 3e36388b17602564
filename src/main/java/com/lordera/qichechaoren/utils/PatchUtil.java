package com.lordera.qichechaoren.utils;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.lordera.qichechaoren.api.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PatchUtil {

    public static void checkPatch(Application application) {
        resetOnVersionChange(application);
        requestPatchList(application);
    }

    /**
     * app版本更新时重新置位
     */
    private static void resetOnVersionChange(final Application application) {
        int latestVersionCode = 240;
        int versionCode = CacheUtils.getInt("version_code", 0);

        if (latestVersionCode > versionCode && versionCode != 0) {
            File filesDir = application.getApplicationContext().getCacheDir();
            File patchFile = new File(filesDir, "patch.jar");
            if (patchFile.exists()) {
                patchFile.delete();
            }

            CacheUtils.putInt("version_code", latestVersionCode);
            CacheUtils.putInt("patch_code", 0);
        }
    }

    /**
     * 请求服务器补丁列表
     */
    private static void requestPatchList(final Application application) {
        PatchUtil$PatchQO patchQO = new PatchUtil$PatchQO();
        patchQO.appVersion = "2.4.0";

        int patchVersion = CacheUtils.getInt("patch_code", 0);
        patchQO.existPatchIds = new ArrayList<>();
        if (patchVersion != 0) {
            patchQO.existPatchIds.add(patchVersion);
        }

        patchQO.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
        String url = ApiUrls.patchUrl;
        String ip = "";
        if (!TextUtils.isEmpty(ip)) {
            url = ip;
        }
        Map<String, String> params = new HashMap<>();
        params.put("systemVersion", patchQO.systemVersion);
        params.put("appVersion", patchQO.appVersion);
        params.put("type", String.valueOf(patchQO.type));
        params.put("existPatchIds", patchQO.existPatchIds.toString());

        // 1 = POST
        GsonRequest<PatchUtil$PatchResponse> request = new GsonRequest<>(1,//
                url,//
                params,//
                new PatchResponseType().getType(),//
                new PatchResponseListener(application),//
                new PatchErrorListener());
        QicheChaorenApplication.getInstance().appService.add(request);
    }

    static void applyPatch(PatchUtil$PatchRO patchRO, Application application) {
        Thread thread = new Thread(new PatchApplyTask(patchRO, application));
        thread.start();
    }
}
