package com.lordera.qichechaoren.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Message 1, 1.5 s after a first back press: the press no longer counts toward leaving. */
class ExitHandler extends Handler {
    private final HomeActivityNew activity;

    ExitHandler(HomeActivityNew activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            HomeActivityNew.exitPressed = false;
        }
    }
}
