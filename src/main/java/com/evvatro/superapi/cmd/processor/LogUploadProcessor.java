/*
 * Handles a remote command that uploads the app's log file. processCMD acknowledges the command
 * and copies the current log into the app data directory. If the command's network rule matches
 * the current network, it hands the copy to uploadLog; otherwise it deletes the copy. uploadLog
 * sends the copy as a multipart form to one of three endpoints, chosen from the configured host,
 * and reports the outcome through OKHttpUtils.replyApocalypse.
 */
package com.evvatro.superapi.cmd.processor;

import android.text.TextUtils;

import com.evvatro.superapi.cmd.CMDBean;
import com.evvatro.superapi.cmd.CMDProcessor;
import com.evvatro.superapi.http.OKHttpUtils;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.FileUtils;
import com.evvatro.superapi.utils.NetworkUtils;
import com.evvatro.superapi.utils.SuperUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 *  上传日志
 */
public final class LogUploadProcessor implements Processor {
    private static final String TAG = "LogUploadProcessor";
    private static final String UPLOAD_URL_ONLINE = "https://upload.example/UploadLog/upload ";
    private static final String UPLOAD_URL_CS = "http://test-upload.example/UploadLog/upload";
    private static final String UPLOAD_URL_HUIDU = "http://gray-upload.example/UploadLog/upload";

    /**
     * Builds and sends the upload asynchronously, so it returns before the outcome is known. The
     * command id is the fourth underscore-separated segment of cmdName: "a_b_c_42" gives "42". A
     * name with fewer than four segments throws ArrayIndexOutOfBoundsException here.
     */
    private void uploadLog(String cmdName, String filePath) {
        final String[] commondId = cmdName.split("_");
        String userId = "";
        // When no user id is set, the device id is sent in its place.
        if (TextUtils.isEmpty(SuperUtils.getUserId())) {
            userId = SuperUtils.getDevId();
        } else {
            userId = SuperUtils.getUserId();
        }
        final File file = new File(filePath);
        final RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        final MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("commandId", commondId[3]) //任务ID
                .addFormDataPart("userId", userId) //用户id
                .addFormDataPart("applicationPlatform", String.valueOf(SuperUtils.getAppType())) //应用平台
                .addFormDataPart("systemPlatform", "1") //系统平台
                .addFormDataPart("appVersion", SuperUtils.getAppVersion()) //app当前版本
                .addFormDataPart("deviceId", SuperUtils.getDevId());
        builder.addFormDataPart("file", "log.txt", fileBody);

        String requestUrl = null;
        String httpUrl = SuperUtils.getHost();
        // The host checks run in order, so a host containing both "test" and "huidu" goes to the
        // test endpoint. A host matching none of the words goes to the online endpoint.
        if (httpUrl.contains("trunk") || httpUrl.contains("dev") || httpUrl.contains("test")) {
            requestUrl = UPLOAD_URL_CS;
        } else if (httpUrl.contains("huidu")) {
            requestUrl = UPLOAD_URL_HUIDU;
        } else {
            requestUrl = UPLOAD_URL_ONLINE;
        }

        RequestBody body = builder.build();
        final Request request = new Request.Builder().url(requestUrl).method("POST", body).build();


        // A new client is built for each upload rather than using the one from OKHttpUtils.
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.t(TAG).w("upload log file failed:" + e);

                OKHttpUtils.replyApocalypse(commondId[3], 2, "upload failed:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.t(TAG).d("upload log file success:" + response);
                file.delete();
                response.close();

                OKHttpUtils.replyApocalypse(commondId[3], 1, "");
            }
        });
    }

    /**
     * Reports status 0 and marks the local status 1 before any work, so a later copy failure or
     * network mismatch leaves that local status in place.
     */
    @Override
    public void processCMD(CMDBean cmdBean) {
        OKHttpUtils.replyApocalypse(cmdBean.getCmdId(), 0, "");
        CMDProcessor.refreshCMDStatus(cmdBean.cmdName, 1);

        //拷贝一份日志文件用于上传
        String copyFilePath = SuperUtils.getApplication().getApplicationContext().getApplicationInfo().dataDir + File.separator + "copyLog-" + System.currentTimeMillis() + ".txt";
        // The copy's name carries the current time in milliseconds, so repeated commands do not
        // overwrite each other's copy.
        try {
            FileUtils.copyFile(Logger.getSetting().getLogFileName(), copyFilePath);
            int networkStrategy = cmdBean.network;
            int curNetwork = NetworkUtils.getNetworkType();
            // Uploads only when the command's network value equals the current network type, or
            // when it is 0 and the current type is anything but -1. Otherwise the copy is
            // discarded and nothing further is reported.
            if (networkStrategy == curNetwork || (curNetwork != -1 && networkStrategy == 0)) {
                //上传请求发出即标记为完成
                uploadLog(cmdBean.cmdName, copyFilePath);
                CMDProcessor.refreshCMDStatus(cmdBean.cmdName, 3);
            } else {
                new File(copyFilePath).delete();
            }
        } catch (IOException e) {
            // A failed copy is logged and reported with status 2 under the command's own id.
            Logger.t(TAG).w(e.toString());
            OKHttpUtils.replyApocalypse(cmdBean.getCmdId(), 2, e.toString());
        }
    }
}
