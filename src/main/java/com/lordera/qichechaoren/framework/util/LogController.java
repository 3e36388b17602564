/*
 * Turns a BaseActivity's logging flag on shortly after a screen starts and off again when it
 * stops, through one shared instance. enableLogging remembers the screen, first runs
 * disableLogging, then schedules setLogging(true) 400 ms later. disableLogging and finish cancel
 * that pending timer, so a screen that finishes within 400 ms never has logging turned on.
 */
package com.lordera.qichechaoren.framework.util;

import android.content.Context;

import com.lordera.qichechaoren.framework.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 日志控制类
 */
public class LogController {
    private static LogController instance;

    private Context context;
    private Timer timer;

    public static LogController getInstance() {
        if (instance == null) {
            synchronized (LogController.class) {
                if (instance == null) {
                    instance = new LogController();
                }
            }
        }
        return instance;
    }

    @Deprecated
    public void release() {
        if (timer != null) {
            timer.cancel();
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setLogging(false);
            context = null;
        }
    }

    public void disableLogging(Context context) {
        // Cancels the single shared timer, so disabling any screen also drops a pending enable for
        // another.
        if (timer != null) {
            timer.cancel();
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setLogging(false);
        }
    }

    public void enableLogging(final Context context) {
        this.context = context;
        disableLogging(context);
        if (context instanceof BaseActivity) {
            try {
                // A cancelled Timer cannot schedule again, hence a new one per call; its task runs
                // on the timer's own thread, not the main thread.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        ((BaseActivity) context).setLogging(true);
                    }
                }, 400);
            } catch (Exception e) {
                LogUtils.logException(LogController.class.getSimpleName(), e);
            }
        }
    }

    /** Ends the logging of the given screen (e.g. when its loading failed). */
    public void finish(Context context) {
        disableLogging(context);
        if (this.context == context) {
            this.context = null;
        }
    }
}
