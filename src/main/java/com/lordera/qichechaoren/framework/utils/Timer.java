/*
 * Declares the four states a timer can be in and its tick and finish callback.
 */
package com.lordera.qichechaoren.framework.utils;

public class Timer {

    public enum State {
        CREATE, RUNNING, PAUSED, STOP
    }

    interface Callback {
        void onTick(long elapsedTime, long gap);

        void onFinish();
    }
}
