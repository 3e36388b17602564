package com.evvatro.superapi.log;

import android.app.Application;

/** The SDK's logcat switch. */
public final class ALog {
    private static final Config CONFIG = new Config();

    private ALog() {
    }

    public static void init(Application application) {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /** Whether the SDK writes to logcat. */
    public static final class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean on) {
            logSwitch = on;
            return this;
        }

        public boolean isLogSwitch() {
            return logSwitch;
        }
    }
}
