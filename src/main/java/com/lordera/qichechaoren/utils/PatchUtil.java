/*
 * Keeps one downloaded code patch in step with a server. checkPatch first clears the stored patch
 * when the stored version_code is nonzero and below 240, then POSTs the app version, SDK level and
 * installed patch id. The response listener deletes the installed patch if the server withdraws
 * it, picks the offered patch with the highest id and, when that differs from the installed one,
 * writes it on a new thread. All steps share the cache file patch.jar and the CacheUtils keys
 * version_code and patch_code, where patch_code 0 means no patch is installed.
 */
package com.lordera.qichechaoren.utils;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.request.GsonRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PatchUtil {

    public static void checkPatch(Application application) {
        // The reset runs first, so after a reset the request reports no installed patch.
        resetOnVersionChange(application);
        requestPatchList(application);
    }

    /**
     * app版本更新时重新置位
     */
    private static void resetOnVersionChange(final Application application) {
        int latestVersionCode = 240;
        int versionCode = CacheUtils.getInt("version_code", 0);

        // Example: a stored 230 resets and a stored 240 does not; 0, the default when nothing is
        // stored yet, is skipped as well.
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
        // At most one id is sent, formatted by List.toString as "[7]", or "[]" when no patch is
        // installed.
        params.put("existPatchIds", patchQO.existPatchIds.toString());

        // 1 = POST
        GsonRequest<PatchUtil$PatchResponse> request = new GsonRequest<>(1,//
                url,//
                params,//
                new PatchResponseType().getType(),//
                new PatchResponseListener(application),//
                new PatchErrorListener());
        // This only queues the request; the listeners below handle its result later.
        QicheChaorenApplication.getInstance().appService.add(request);
    }

    static void applyPatch(PatchUtil$PatchRO patchRO, Application application) {
        // Decoding and writing happen on their own thread, so onResponse returns without waiting
        // for them.
        Thread thread = new Thread(new PatchApplyTask(patchRO, application));
        thread.start();
    }

    /**
     * Subclassing TypeToken keeps the generic response type available at runtime for the request
     * to parse into.
     */
    static class PatchResponseType extends com.google.gson.reflect.TypeToken<PatchUtil$PatchResponse> {
    }

    /**
     * Drops the installed patch when the server withdraws it, then installs the newest patch on
     * offer (the one with the highest id).
     */
    static class PatchResponseListener implements com.android.volley.Response.Listener<PatchUtil$PatchResponse> {
        private final Application application;

        PatchResponseListener(Application application) {
            this.application = application;
        }

        @Override
        public void onResponse(PatchUtil$PatchResponse response) {
            if (response == null || response.code != 0 || response.info == null) {
                return;
            }
            int installed = CacheUtils.getInt("patch_code", 0);
            // contains boxes installed to an Integer, so the match is by value.
            if (response.info.delPatchIds != null && response.info.delPatchIds.contains(installed)) {
                new File(application.getCacheDir(), "patch.jar").delete();
                CacheUtils.putInt("patch_code", 0);
            }
            PatchUtil$PatchRO newest = null;
            if (response.info.addPatch != null) {
                for (PatchUtil$PatchRO patch : response.info.addPatch) {
                    // Strict > keeps the first of equal ids; offered ids 3, 7, 5 pick 7.
                    if (newest == null || patch.patchId > newest.patchId) {
                        newest = patch;
                    }
                }
            }
            // patch_code is read again because the step above may have set it to 0: installed 7
            // with delPatchIds [7] and addPatch [7] installs 7 once more.
            if (newest != null && newest.patchId != CacheUtils.getInt("patch_code", 0)) {
                applyPatch(newest, application);
            }
        }
    }

    /** A failed check changes nothing; the next start asks again. */
    static class PatchErrorListener implements com.android.volley.Response.ErrorListener {
        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            LogUtils.error("PatchUtil", "patch check failed: " + error);
        }
    }

    /**
     * Writes the patch (its content is the Base64 of patch.jar) to the cache directory, where the
     * application loads it on the next start, and remembers its id.
     */
    static class PatchApplyTask implements Runnable {
        private final PatchUtil$PatchRO patch;
        private final Application application;

        PatchApplyTask(PatchUtil$PatchRO patch, Application application) {
            this.patch = patch;
            this.application = application;
        }

        @Override
        public void run() {
            // With no content nothing is written and neither key changes.
            if (patch.content == null || patch.content.isEmpty()) {
                return;
            }
            File patchFile = new File(application.getCacheDir(), "patch.jar");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(patchFile)) {
                out.write(android.util.Base64.decode(patch.content, android.util.Base64.DEFAULT));
            } catch (java.io.IOException | IllegalArgumentException e) {
                patchFile.delete();
                LogUtils.error("PatchUtil", "patch " + patch.patchId + " not written: " + e);
                return;
            }
            // The keys are written only after the stream has closed without error; 240 is the
            // value resetOnVersionChange compares against, so that check then leaves this patch in
            // place.
            CacheUtils.putInt("patch_code", patch.patchId);
            CacheUtils.putInt("version_code", 240);
        }
    }
}
