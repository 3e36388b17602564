/*
 * Registry for remote commands: keeps every known command in memory, mirrors the list to
 * recorder.json in the app data directory, and routes new commands to the CMDLooper. init()
 * restores unexpired commands from the file, requeues those still due to run and starts the looper
 * thread. addCMD() records and dispatches a new command, and refreshCMDStatus() updates a status
 * and rewrites the file. Most access to the persistent list synchronizes on the list itself.
 */
package com.evvatro.superapi.cmd;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatro.superapi.log.Logger;
import com.evvatro.superapi.utils.FileUtils;
import com.evvatro.superapi.utils.SuperUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CMDProcessor
{
    public static final String CMD_TIANQI = "qccr_apocalypse";

    public static final String CMD_TIANQI_STOP = CMD_TIANQI + "_stop";

    public static final String CMD_TIANQI_LOGDEBUG = CMD_TIANQI + "_logdebug";

    public static final String CMD_TIANQI_LOGUPLOAD = CMD_TIANQI + "_logupload";

    private static final String TAG = "CMDProcessor";

    private static final String FILE_NAME = "recorder.json";

    /**
     * Names of commands recorded or restored, used for the duplicate check in isCMDExisted().
     */
    private static Set<String> sExistedCMD = new HashSet<>();

    /**
     * In-memory mirror of recorder.json; every write serializes the whole list.
     */
    private static List<CMDBean> sPersitentCMD = new ArrayList<>();

    /**
     * Single shared looper; its thread is started in init().
     */
    private static CMDLooper sCmdLooper = new CMDLooper();

    public static void addCMD(CMDBean cmdBean)
    {
        sExistedCMD.add(cmdBean.cmdName);
        synchronized (sPersitentCMD) {
            sPersitentCMD.add(cmdBean);
        }
        // Stop and upload-log commands are handled at once on the calling thread; any other type
        // is queued for the looper thread.
        if (cmdBean.cmdType == CMDBean.TYPE_STOP) {
            sCmdLooper.addStopCMD(cmdBean);
        }
        else if (cmdBean.cmdType == CMDBean.TYPE_UPLOADLOG){
            sCmdLooper.addUploadLogCMD(cmdBean);
        }
        else {
            CMDLooper.sCMDQueue.add(cmdBean);
        }
        // The whole list, including the new command, is written back after dispatch.
        synchronized (sPersitentCMD) {
            refreshCMDFile(sPersitentCMD);
        }
    }

    private static File getCMDFile()
    {
        // Path is dataDir + separator + recorder.json; an absent file is created empty, and null
        // is returned if creation throws IOException.
        String path = SuperUtils.getApplication().getApplicationContext().getApplicationInfo().dataDir
              + File.separator + FILE_NAME;
        File recordFile = new File(path);
        try {
            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }
        } catch (IOException e) {
            Logger.t(TAG).w("get cmd file failed:" + e);
            return null;
        }
        return recordFile;
    }

    public static int getCMDStatus(String key)
    {
        synchronized (sPersitentCMD) {
            for (CMDBean bean : sPersitentCMD) {
                if (TextUtils.equals(key, bean.cmdName)) {
                    return bean.cmdStatus;
                }
            }
        }
        return CMDBean.STATUS_UNEXISTED;
    }

    /**
     * Returns the first unfinished upload-log command in insertion order, or null if there is
     * none.
     */
    public static CMDBean getUsefulUploadDebugCMD()
    {
        synchronized (sPersitentCMD) {
            for (CMDBean bean : sPersitentCMD) {
                if (bean.cmdType == CMDBean.TYPE_UPLOADLOG && bean.cmdStatus != CMDBean.STATUS_FINISHED) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static void init()
    {
        // The file is rewritten only when some entry expired, so dropped entries also leave the
        // disk; the looper starts either way.
        if (initAndFindUsefulCMD()) {
            refreshCMDFile(sPersitentCMD);
        }
        new Thread(sCmdLooper).start();
    }

    private static boolean initAndFindUsefulCMD()
    {
        boolean needResfresh = false;
        List<CMDBean> cmdBeans = readCMDFromFile();
        if (cmdBeans != null && cmdBeans.size() != 0) {
            for (CMDBean cmd : cmdBeans) {
                // Entries 24 hours past startTime are skipped; the rest are restored and, if
                // unfinished and inside their timespan, queued again.
                if (!cmd.needRemoving()) {
                    sPersitentCMD.add(cmd);
                    sExistedCMD.add(cmd.cmdName);
                    if (cmd.needRunning()) {
                        CMDLooper.sCMDQueue.add(cmd);
                    }
                } else {
                    needResfresh = true;
                }
            }
        }
        return needResfresh;
    }

    public static boolean isCMDExisted(String cmd)
    {
        // Adding doubles as the check: the first call for a name records it and returns false, and
        // every later call returns true.
        return !sExistedCMD.add(cmd);
    }

    private static List<CMDBean> readCMDFromFile()
    {
        try {
            String data = FileUtils.readUtf8(getCMDFile());
            // An empty file gives an empty list; an IOException gives null, which
            // initAndFindUsefulCMD() treats as nothing to restore.
            if (!TextUtils.isEmpty(data)) {
                Type listType = new TypeToken<List<CMDBean>>()
                {

                }.getType();
                return new Gson().fromJson(data, listType);
            } else {
                return new ArrayList<>();
            }
        } catch (IOException e) {
            Logger.t(TAG).w("read cmd from file:" + e);
            return null;
        }
    }

    private static void refreshCMDFile(List<CMDBean> cmdBeans)
    {
        // An empty list is never written, so the file keeps its previous contents.
        if (cmdBeans == null || cmdBeans.size() == 0) {
            return;
        }
        String cmd = new Gson().toJson(cmdBeans);
        try {
            FileUtils.writeUtf8(getCMDFile(), cmd);
        } catch (IOException e) {
            Logger.t(TAG).w(e.toString());
        }
    }

    public static void refreshCMDStatus(String key, int status)
    {
        synchronized (sPersitentCMD) {
            for (CMDBean bean : sPersitentCMD) {
                // Every entry with a matching name is updated, with one file write per match.
                if (TextUtils.equals(key, bean.cmdName)) {
                    bean.cmdStatus = status;
                    refreshCMDFile(sPersitentCMD);
                }
            }
        }
    }
}
