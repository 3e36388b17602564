/*
 * Buffers log lines in memory, saves them to JSON files and uploads them in gzip batches to HOST
 * plus a fixed path. Lines from writeLog go to a foreground list. A failed foreground batch larger
 * than failMaxRows moves to a history list, which is uploaded only after a foreground success and
 * within network, retry and time limits. uploadNebulaLog claims a shared uploading flag under the
 * class lock, builds or reuses a compressed batch on the single read thread and posts it with
 * OkHttp. The callbacks remove the sent lines on success, count failures otherwise and clear the
 * flag.
 */
package com.evvatro.nebulaapi.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

final class UploadUtils {

    private static final String TAG = "UploadUtils";
    private static final String NEBULA_URL = "/nebula/fileUpload";
    /**
     * Two hours in milliseconds (7,200,000). Once this long has passed since the last history
     * failure, a history upload is allowed again whatever the retry count.
     */
    static final long TWO_HOURS = 1000 * 60 * 60 * 2;

    static String HOST;

    /**
     * Set from each accepted upload response; a value of 0 also stops collection through
     * NebulaUtils.stop.
     */
    static volatile int strategy = 1;//策略  1 正常状态 0 停止状态

    /**
     * Number of consecutive foreground failures allowed before NebulaUtils.stop is called;
     * failCounts goes back to 0 on each foreground success.
     */
    static volatile int failMaxCounts; // 前台最大失败次数
    static volatile int failCounts; // 前台已失败次数
    /**
     * A failing foreground batch with more lines than this is moved to history.
     */
    static volatile int failMaxRows; // 前台最大行数
    static volatile long failTime; // 前台最近一次失败发生的时间

    /**
     * Compared with AppUtils.getNetworkType(); a history upload needs a value at least this large.
     */
    static volatile int hisNet; // 历史上传所需的最低网络类型

    /**
     * Caps the lines per batch for both foreground and history uploads.
     */
    static volatile int hisNum; // 最大上传行数
    static volatile int hisMaxSize; // 最大上传容量 单位（kb）
    static volatile int hisMaxCounts; // 失败最大次数
    static volatile int hisFailCounts; // 已失败次数
    static volatile long hisFailTime; // 最后一次失败时间

    /**
     * Start time of the current upload; isUploading treats the flag as stale after 15 seconds.
     */
    static volatile long sLastUploadTime;

    /**
     * sMsgList and sHisList hold all pending foreground and history lines. sUploadList and
     * sUploadHisList hold the batch being sent, which stays fixed until it succeeds or moves to
     * history, so retries send the same lines.
     */
    static volatile List<String> sMsgList = new LinkedList<>();
    static volatile List<String> sUploadList = new LinkedList<>();
    static volatile List<String> sHisList = new LinkedList<>();
    static volatile List<String> sUploadHisList = new LinkedList<>();

    /**
     * Set when an upload starts and cleared by the success, failure and empty-batch paths.
     */
    static AtomicBoolean sIsUploading = new AtomicBoolean(false);

    static void init() {
        // Limits load from preferences first, with defaults such as 3 retries and 300 rows;
        // pending lines are then restored from the two JSON files.
        initStrategy();
        initNormalData();
        initHistoryData();
    }

    /**
     * 初始化策略
     */
    private static void initStrategy() {
        failMaxCounts = PreferenceUtils.getValue("pref_key_fail_retry", 3);
        failMaxRows = PreferenceUtils.getValue("pref_key_fail_row", 300);

        hisNet = PreferenceUtils.getValue("pref_key_his_net", 9);
        hisNum = PreferenceUtils.getValue("pref_key_his_num", 5000);
        hisMaxSize = PreferenceUtils.getValue("pref_key_his_size", 2);
        hisMaxCounts = PreferenceUtils.getValue("pref_key_his_retry", 2);
    }

    /**
     * 初始化前台数据
     */
    private static void initNormalData() {
        try {
            File nebulaFile = RecordUtils.getNebulaFile("nebula.json");
            // getDataFromFile returns a fixed-size list, so its lines are copied into the existing
            // LinkedList rather than used directly, which keeps sMsgList open to additions and
            // removals.
            List readFile = getDataFromFile(nebulaFile);
            if (readFile != null) {
                sMsgList.addAll(readFile);
            } else {
                sMsgList = new LinkedList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sMsgList = new LinkedList<>();
        }
    }

    /**
     * 初始化历史数据
     */
    private static void initHistoryData() {
        try {
            File nebulaFile = RecordUtils.getNebulaFile("ready_nebula.json");
            List readFile = getDataFromFile(nebulaFile);
            if (readFile != null) {
                sHisList.addAll(readFile);
            } else {
                sHisList = new LinkedList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sHisList = new LinkedList<>();
        }
    }

    /**
     * 写日志
     */
    static synchronized void writeLog(String msg) {
        // Runs under the class lock that also guards taking and removing a batch. A null list is
        // replaced, so the line is still kept.
        if (sMsgList == null) {
            sMsgList = new LinkedList<>();
        }
        sMsgList.add(msg);
    }

    private static File getUploadFile(boolean isForeground) {
        File uploadFile = getUploadFinalFile(isForeground);
        // File.length() is 0 for a file that does not exist, so a missing archive and an empty one
        // both give null and no upload.
        if (uploadFile == null || uploadFile.length() == 0) {
            return null;
        }
        return uploadFile;
    }

    /**
     * 获取待上传的压缩文件，不存在时由待上传数据生成
     */
    private static File getUploadFinalFile(boolean isForeground) {
        File file = RecordUtils.getNebulaFile(isForeground ? "nebula.gz" : "ready_nebula.gz");
        // A non-empty archive left from an earlier failed attempt is sent again unchanged, so a
        // retry posts the same batch.
        if (file != null && file.length() != 0) {//已经存在压缩包
            return file;
        }
        try {
            // The empty archive is created before the batch is built. If no lines are pending, the
            // method returns null and leaves it empty, and the next call rebuilds it because its
            // length is 0.
            if (file != null && !file.exists()) {
                file.createNewFile();
            }
            if(file == null){
                return null;
            }

            String fileName = isForeground ? "nebula_upload.json" : "ready_nebula_upload.json";
            File jsonFile;
            jsonFile = RecordUtils.getNebulaFile(fileName);
            // A non-empty leftover JSON file is replaced by an empty one before this batch is
            // written to it.
            if (jsonFile != null && jsonFile.length() > 0) {
                jsonFile.delete();
                jsonFile.createNewFile();
            }
            if(jsonFile == null){
                return null;
            }

            List list = getUploadList(isForeground);
            if (list == null || list.size() == 0) {
                return null;
            }

            // The batch is written to JSON, gzipped into the archive, and the JSON copy is
            // deleted. Only the archive remains until the upload succeeds.
            RecordUtils.writeFile(list, fileName);
            CompressUtils.gzip(jsonFile, file);
            RecordUtils.deleteNebulaFile(fileName);
        } catch (Exception e) {
            // Any error while building the archive counts as a failed upload for that side, which
            // also clears the uploading flag.
            onUploadFail(isForeground, e);
            return null;
        }
        return file;
    }

    private static synchronized List<String> getUploadList(boolean isForeground) {
        //取出待上传的数据
        List<String> msgList = isForeground ? sUploadList : sUploadHisList;

        // A batch still pending from a failed attempt is returned as is, so the lines removed on
        // success are exactly those that were sent.
        if (msgList != null && msgList.size() > 0) {//上传已经取过值
            return msgList;
        }

        List<String> list = isForeground ? sMsgList : sHisList;
        if (list == null || list.size() == 0) {//没有需要上传的原始数据
            return null;
        }

        if (msgList == null || msgList.size() == 0) { //正常上传，取值
            msgList = new LinkedList<>();

            if (list.size() > hisNum) {//取出指定条数值
                for (int i = 0; i < hisNum; i++) {
                    msgList.add(list.get(i));
                }
            } else {
                msgList.addAll(list);
            }
        }
        // The new batch is stored so that later calls and the success and failure handlers all
        // work on the same list.
        if (isForeground) {
            sUploadList = msgList;
        } else {
            sUploadHisList = msgList;
        }
        return msgList;
    }

    static boolean isUploading() {
        // Example: a flag set at time t still blocks new uploads at t + 10 s but not at t + 16 s.
        // A callback that never clears the flag therefore stops blocking after 15 seconds.
        return sIsUploading.get() && (System.currentTimeMillis() - sLastUploadTime) < 15000;
    }

    /**
     * 上传日志
     *
     * @param isForeground 是前台还是后台
     */
    static void uploadNebulaLog(boolean isForeground) {
        uploadNebulaLog(isForeground, false);
    }

    static void uploadNebulaLog(final boolean isForeground, boolean isForceUpload) {
        synchronized (UploadUtils.class) {
            // A forced upload skips both the NebulaUtils.shouldExecute check and the in-progress
            // check, but still marks the upload as running.
            if (!isForceUpload) {
                if (!NebulaUtils.shouldExecute()) {
                    return;
                }

                if (isUploading()) {
                    return;
                }
            }
            // The flag and timestamp are set inside the class lock, so two callers cannot both
            // pass the isUploading check and start uploads together.
            sIsUploading.set(true);
            sLastUploadTime = System.currentTimeMillis();

            // Building and compressing files runs on the single read thread, so two batch builds
            // never overlap; the HTTP call itself is asynchronous.
            ThreadPoolManager.getInstance().executeReadTask(new Runnable() {
                @Override
                public void run() {
                    //压缩，返回待上传文件
                    final File uploadFile = UploadUtils.getUploadFile(isForeground);
                    if (uploadFile == null) {
                        sIsUploading.set(false);
                        return;
                    }
                    try {
                        RequestBody body = AppUtils.getRequestBody(uploadFile, TAG);
                        Request request = new Request.Builder().url(HOST + NEBULA_URL).post(body).build();
                        AppUtils.initV1Client().newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                onUploadFail(isForeground, e);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                if (response.isSuccessful()) {
                                    String result = response.body().string();

                                    try {
                                        JSONObject json = new JSONObject(result);
                                        String code = json.getString("code");

                                        // The body must be JSON whose code is "0". Any other code,
                                        // a missing key or unparsable text is handled as a
                                        // failure.
                                        if (TextUtils.isEmpty(code) || !code.equals("0")) {
                                            onUploadFail(isForeground, new NullPointerException("code is null"));
                                            return;
                                        }

                                        //在此更新策略
                                        initStrategy(json.getJSONObject("info"));
                                        // Reached only when the policy in info was applied without
                                        // an exception. Otherwise the catch below records a
                                        // failure and the batch stays pending.
                                        onUploadSuccess(isForeground, uploadFile);
                                    } catch (Exception e) {
                                        onUploadFail(isForeground, e);
                                    }

                                } else {
                                    // The unsuccessful response is closed here because its body is
                                    // never read.
                                    response.close();
                                    onUploadFail(isForeground, new Exception("onResponse Fail"));
                                }
                            }
                        });
                    } catch (Exception e) {
                        onUploadFail(isForeground, e);
                    }
                }
            });
        }
    }

    /**
     * 从服务器获取并处理策略
     * {"strategy":1,"version":1,"real":{"interval":30,"retry":3,"row":300},"old":{"net":9,"num":5000,"oldRetry":2,"size":2}}
     */
    private static void initStrategy(JSONObject json) throws Exception {
        // NebulaInfoResponse logs and swallows parse errors, so missing keys leave zero fields or
        // null sub-objects instead of throwing.
        NebulaInfoResponse result = new NebulaInfoResponse(json);
        // Strategy is applied from every response; the version only controls whether the stored
        // limits below are replaced.
        strategy = result.strategy;

        //调整策略为停止状态，停止工作
        if (strategy == 0) {
            NebulaUtils.stop();
        }

        int version = PreferenceUtils.getValue("pref_key_version", 0);
        // Example: a stored version of 1 and a response version of 1 skip the rest. A response
        // version of 2 is saved, and every limit is overwritten in memory and in preferences.
        if (result.version == version) {//版本号相同，无需刷新策略
            return;
        }

        PreferenceUtils.saveValue("pref_key_version", result.version);

        //刷新前台策略
        if (result.real != null) {
            failMaxCounts = result.real.retry;
            PreferenceUtils.saveValue("pref_key_fail_retry", failMaxCounts);
            failMaxRows = result.real.row;
            PreferenceUtils.saveValue("pref_key_fail_row", failMaxRows);
            int interval = result.real.interval;
            int currentInterval = PreferenceUtils.getValue("pref_key_real_interval", 30);
            // Only a changed interval is saved and resets the alarm service.
            if (interval != currentInterval) {
                PreferenceUtils.saveValue("pref_key_real_interval", interval);
                //reset AlarmService;
                AlarmUtils.resetAlarmService();
            }
        }

        if (result.old != null) {
            hisNet = result.old.net;
            PreferenceUtils.saveValue("pref_key_his_net", hisNet);

            hisNum = result.old.num;
            PreferenceUtils.saveValue("pref_key_his_num", hisNum);

            hisMaxCounts = result.old.oldRetry;
            PreferenceUtils.saveValue("pref_key_his_retry", hisMaxCounts);

            // hisMaxSize is in KB; onUploadFail multiplies it by 1024 to compare it with the
            // history file size in bytes.
            hisMaxSize = result.old.size;
            PreferenceUtils.saveValue("pref_key_his_size", hisMaxSize);
        }
    }

    /**
     * 上传成功，删除压缩文件，清空数据
     */
    private static void onUploadSuccess(boolean isForeground, File uploadFile) {
        // Deleting the archive makes the next upload build a fresh batch from the remaining lines.
        RecordUtils.deleteNebulaFile(uploadFile.getName());
        if (isForeground) {
            onOriginUploadSuccess();//重新加载原始文件
            // The flag is cleared before onExecuteHisUpload because uploadNebulaLog returns early
            // while an upload is marked as running.
            sIsUploading.set(false);
            onExecuteHisUpload();//上传历史
        } else {
            onHisUploadSuccess();
            sIsUploading.set(false);
        }
        ExternalLogger.logger("Nebula-" + TAG,
                (isForeground ? "前台文件 " : "历史文件 ") + "uploadNebulaLog success:");
    }

    //原始文件上传成功后移除已上传的数据
    private static synchronized void onOriginUploadSuccess() {
        // removeAll drops every line equal to a sent one, so identical lines written after the
        // batch was taken are removed too.
        sMsgList.removeAll(sUploadList);
        sUploadList.clear();
        // The file is deleted and rewritten with the remaining lines so that nebula.json matches
        // the list in memory; with nothing left, it stays deleted.
        RecordUtils.deleteNebulaFile("nebula.json");
        if (sMsgList.size() > 0) {
            RecordUtils.writeFile(sMsgList, "nebula.json");
        }
        // Resets the consecutive failure count that onUploadFail compares with failMaxCounts.
        failCounts = 0;
    }

    //历史文件上传成功后移除已上传的数据
    private static void onHisUploadSuccess() {
        // Sent lines are removed, ready_nebula.json is rewritten with the rest, and the history
        // failure count is reset.
        sHisList.removeAll(sUploadHisList);
        sUploadHisList.clear();
        RecordUtils.deleteNebulaFile("ready_nebula.json");
        if (sHisList.size() > 0) {
            RecordUtils.writeFile(sHisList, "ready_nebula.json");
        }
        hisFailCounts = 0;
    }

    private static void onExecuteHisUpload() {
        // Example: with hisMaxCounts 2, two history failures 30 minutes ago block history uploads.
        // They may run again once two hours have passed or a success resets the count. Either way
        // they also need pending history lines and a network type of at least hisNet.
        boolean enoughTime = System.currentTimeMillis() - hisFailTime > TWO_HOURS;
        boolean enoughRetryCount = hisFailCounts < hisMaxCounts;
        boolean enoughNetType = AppUtils.getNetworkType() >= hisNet;

        if (sHisList.size() > 0 && (enoughTime || enoughRetryCount) && enoughNetType) {
            UploadUtils.uploadNebulaLog(false);
        }
    }

    //压缩文件上传失败
    private static synchronized void onUploadFail(boolean isForeground, Exception e) {
        if (isForeground) {//前台文件上传失败
            // Batches of failMaxRows lines or fewer keep their archive and are resent on the next
            // attempt; larger ones move to history.
            if (sUploadList != null && sUploadList.size() > failMaxRows) {//前台任务超出最大条数
                //转存到历史文件
                RecordUtils.writeFile(sUploadList, "ready_nebula.json");
                // The batch joins the history list and leaves the foreground list. Its archive and
                // nebula.json are then discarded, and nebula.json is rewritten from the remaining
                // lines.
                sHisList.addAll(sUploadList);
                try {
                    sMsgList.removeAll(sUploadList);
                }catch (Exception e1){
                }

                sUploadList.clear();
                RecordUtils.deleteNebulaFile("nebula.gz");
                RecordUtils.deleteNebulaFile("nebula.json");//删除前台文件
                if (sMsgList.size() > 0) {
                    RecordUtils.writeFile(sMsgList, "nebula.json");
                }

                File nrFile = RecordUtils.getNebulaFile("ready_nebula.json");
                // Example: with hisMaxSize 2, a history file over 2048 bytes is deleted and the
                // history list is emptied, dropping every history line.
                if (nrFile != null && nrFile.length() > (hisMaxSize*1024)) {
                    RecordUtils.deleteNebulaFile("ready_nebula.json");//删除历史文件
                    sHisList.clear();

                }
            }
            failTime = System.currentTimeMillis();
            // Example: with failMaxCounts 3, the third failure with no success in between calls
            // NebulaUtils.stop.
            failCounts++;
            if (failCounts >= failMaxCounts) {//前台任务失败次数已达到最大次数
                NebulaUtils.stop();
            }
        } else {
            // History failures count only toward the retry and time limits in onExecuteHisUpload;
            // the history archive stays for the next attempt.
            hisFailCounts++;
            hisFailTime = System.currentTimeMillis();
        }
        ExternalLogger.logger("Nebula-" + TAG,
                (isForeground ? "前台文件 " : "历史文件 ") + "uploadNebulaLog failed:" + e);
        // Clearing the flag lets the next uploadNebulaLog call start without waiting for the 15
        // second timeout.
        sIsUploading.set(false);
    }

    /**
     * 从文件中按行读取list
     */
    private static List<String> getDataFromFile(File file) throws IOException {

        String readContentFromNebulaFile = RecordUtils.readContentFromNebulaFile(file);
        if (TextUtils.isEmpty(readContentFromNebulaFile)) {
            return null;
        }
        // split drops trailing empty strings, so a final newline adds no empty line. Empty content
        // returns null, which callers treat as no saved lines.
        String[] split = readContentFromNebulaFile.split("\n");

        return Arrays.asList(split);
    }

    /**
     * Parses the info object of an upload response. Each constructor catches its own errors, so a
     * missing key leaves that field and the ones after it at 0, and a missing real or old object
     * leaves it null.
     */
    static class NebulaInfoResponse {
        public int strategy;
        public int version;
        NebulaRealResponse real;
        NebulaOldResponse old;

        /**
         * Non-static inner classes, so they are created through an enclosing NebulaInfoResponse,
         * as its constructor does.
         */
        class NebulaRealResponse {
            public int interval;
            public int retry;
            public int row;

            public NebulaRealResponse(JSONObject json) {
                try {
                    interval = json.getInt("interval");
                    retry = json.getInt("retry");
                    row = json.getInt("row");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        class NebulaOldResponse {
            public int num;
            public int oldRetry;
            public int net;
            public int size;

            public NebulaOldResponse(JSONObject json) {
                try {
                    num = json.getInt("num");
                    oldRetry = json.getInt("oldRetry");
                    net = json.getInt("net");
                    size = json.getInt("size");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public NebulaInfoResponse(JSONObject json) {
            try {
                strategy = json.getInt("strategy");
                version = json.getInt("version");
                real = new NebulaRealResponse(json.getJSONObject("real"));
                old = new NebulaOldResponse(json.getJSONObject("old"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
