package com.evvatro.nebulaapi.utils;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.evvatro.nebulaapi.page.IModel;
import com.evvatro.nebulaapi.page.ModelFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the click/page analytics: {@link #init} starts page tracking and the periodic upload to
 * {@code host}; {@link #record} keeps one event (in memory and in nebula.json) until it is uploaded.
 */
public final class NebulaUtils {

    private static volatile boolean sStarted;
    private static volatile boolean sStopped;

    private NebulaUtils() {
    }

    public static synchronized void init(Application application, String host) {
        NebulaContext.set(application);
        UploadUtils.HOST = host;
        UploadUtils.init();
        new ActivityWatcher(application).watchActivities();
        sStopped = false;
        sStarted = true;
        AlarmUtils.resetAlarmService();
    }

    /** Whether events are uploaded: started, not stopped by the server or by failures. */
    public static boolean shouldExecute() {
        return sStarted && !sStopped && UploadUtils.strategy == 1;
    }

    /** Stops uploading (the server's strategy 0, or too many failures). */
    public static void stop() {
        sStopped = true;
        AlarmUtils.cancel();
    }

    public static boolean isStopped() {
        return sStopped;
    }

    /** Keeps one event of {@code type} (page-show, action, ...) named {@code name} with its parameters. */
    public static void record(String type, String name, Map<String, ? extends Object> extra) {
        if (sStopped || name == null) {
            return;
        }
        try {
            IModel model = ModelFactory.createRecorder(type, name, extra == null ? new HashMap<String, Object>() : extra);
            String line = model.toJson();
            if (line.isEmpty()) {
                return;
            }
            synchronized (UploadUtils.class) {
                UploadUtils.writeLog(line);
                RecordUtils.writeFile(UploadUtils.sMsgList, "nebula.json");
            }
            ExternalLogger.logger("Nebula-record", line);
        } catch (Exception e) {
            ExternalLogger.logger("Nebula-record", "record failed: " + e);
        }
    }

    /** Records a click on {@code view} by hand (for views the automatic collection does not reach). */
    public static void recordAction(View view, Map<String, String> params) {
        if (view == null) {
            return;
        }
        ViewIndexUtils.executeViewAction(view, params == null ? new HashMap<String, String>() : params);
    }

    /** [page id, page name] of the page opened before {@code activity}. */
    public static String[] getLastPageInfo(Activity activity) {
        return ActivityWatcher.getLastPageInfo(activity);
    }
}
