/*
 * Keeps local copies of remote Weex resources in the app's files directory and refreshes them in
 * the background. prefetchResource answers the callback at once from the cache, then sends a HEAD
 * request and calls downloadResource when the server's Last-Modified differs from the stored one.
 * The file name is both the file in getFilesDir and the key in the weexVer preferences, which lets
 * clearCache find the files. Failures and slow downloads are reported through MobclickAgent.
 */
package com.lordera.weex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.evvatro.superapi.utils.SuperUtils;
import com.lordera.weex.WeexConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WeexResourceCache {

    /**
     * Runs the GET on OkHttp's thread; on a network failure only a report is made and the callback
     * is not called.
     */
    private static void downloadResource(Context context, OkHttpClient client,
                                         String url, final String fileName, final String filePath, final ResourceCallback callback) {
        final long start = System.currentTimeMillis();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (WeexConfig.debugEnabled) {
                    Log.e("WeexCache", "" + e);
                }
                MobclickAgent.reportError(context, "WeexCache_" + fileName + "_TYPE_DOWN_error:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful() && response.body() != null) {
                    FileOutputStream fos = null;
                    try {
                        byte[] data = response.body().bytes();
                        fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
                        fos.write(data);
                        // The version is stored only after the write succeeds, so a failed write
                        // leaves the old value and a later prefetch downloads again.
                        context.getApplicationContext().getSharedPreferences("weexVer" + SuperUtils.getAppType(), Context.MODE_PRIVATE)
                                .edit().putString(fileName, response.header("Last-Modified")).apply();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Checked even after an unsuccessful response, so an older file still on disk is
                // reported ready and onError fires only when no file exists.
                if (fileExists(filePath)) {
                    callback.onReady(filePath);
                } else {
                    callback.onError();
                }

                // The elapsed time covers the request, the write and the callback: 1500 ms is
                // reported with the network type, 900 ms is not.
                long end = System.currentTimeMillis() - start;
                if(end > 1000){
                    MobclickAgent.reportError(context, "WeexCache_" + fileName + "_TYPE_DOWN_time:" + end + "_netType:" + SuperUtils.getNetType());
                }
            }
        });
    }

    /**
     * The callback may run twice: now, on the caller's thread, and later from the download thread.
     */
    public static void prefetchResource(final Context context, final String url, final ResourceCallback callback) throws MalformedURLException {
        final URL u = new URL(url);
        // Takes the last path segment without the query: a path /dist/page/home.js gives home.js.
        final String fileName = u.getPath().substring(u.getPath().lastIndexOf("/") + 1);
        final String filePath = context.getFilesDir().getAbsolutePath() + "/" + fileName;
        if (fileExists(filePath)) {
            callback.onReady(filePath);
        } else {
            // 本地缓存未命中时也通知callback
            callback.onReady(null);
        }

        final OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(url).head().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (WeexConfig.debugEnabled) {
                    Log.e("WeexCache", "" + e);
                }
                MobclickAgent.reportError(context, "WeexCache_" + fileName + "_TYPE_HEAD_error:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int status = response.code();
                // 404 means there is nothing to fetch; 304 is accepted only while the file is
                // still on disk, and otherwise the version check below decides.
                if (status == 404 || (status == 304 && fileExists(filePath))) {
                    return;
                }

                String ver = context.getApplicationContext().getSharedPreferences("weexVer" + SuperUtils.getAppType(), Context.MODE_PRIVATE)
                        .getString(fileName, null);
                // Downloads when no version is stored or the stored Last-Modified differs from the
                // header; a 200 with an equal value skips the download.
                if (TextUtils.isEmpty(ver) || !TextUtils.isEmpty(ver) && !ver.equals(response.header("Last-Modified"))) {
                    downloadResource(context, client, url, fileName, filePath, callback);
                }
            }
        });
    }

    public static void clearCache(Context context){
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("weexVer" + SuperUtils.getAppType(), Context.MODE_PRIVATE);
        Set<String> keys = prefs.getAll().keySet();
        // Each key is a file name recorded by downloadResource, so deleting by key removes the
        // files it saved.
        for(String os : keys){
            try{
                File key = new File(context.getFilesDir(), os);
                if(key.exists()){
                    key.delete();
                }
            }catch (Exception e){

            }
        }

        // Cleared after the files, so the next prefetch finds no version and downloads again.
        prefs.edit().clear().apply();
    }

    /**
     * A null path makes new File throw; the exception is caught and the result is false.
     */
    public static boolean fileExists(String filePath) {
        try{
            File file = new File(filePath);
            boolean exists = file.exists();
            if (exists) {
                return true;
            } else {
                return false;
            }
        }catch (Exception e){
            return false;
        }
    }

    public interface ResourceCallback {
        void onReady(String localResourcePath);

        void onError();
    }
}
