package com.evvatro.superapi.foreground;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Tells listeners when the app goes to the background and comes back. */
public final class ForegroundChangeDispatcher {
    /** A foreground/background listener. */
    public interface Listener {
        void onForeground();

        void onBackground();
    }

    private static final List<Listener> LISTENERS = new ArrayList<>();

    private ForegroundChangeDispatcher() {
    }

    public static synchronized void register(Listener listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    /** True when one of this app's processes is the foreground process. */
    public static boolean isRunningForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static void onAppBack2Fore() {
        for (Listener listener : snapshot()) {
            listener.onForeground();
        }
    }

    public static void onAppFore2Back() {
        for (Listener listener : snapshot()) {
            listener.onBackground();
        }
    }

    private static synchronized List<Listener> snapshot() {
        return new ArrayList<>(LISTENERS);
    }
}
