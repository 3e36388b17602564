package com.lordera.qichechaoren.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import java.util.Locale;

/**
 * The home's flash-sale countdown: shows the time left until the sale starts, then until it ends,
 * then that it ended; ticks once a second from the server's time.
 */
public class SpikeCountdownHandler extends Handler {
    private final TextView timeView;
    private long startTime;
    private long nowTime;
    private long endTime;

    public SpikeCountdownHandler(TextView timeView, long startTime, long nowTime, long endTime) {
        super(Looper.getMainLooper());
        this.timeView = timeView;
        setTime(startTime, nowTime, endTime);
    }

    public void setTime(long startTime, long nowTime, long endTime) {
        removeMessages(0);
        this.startTime = startTime;
        this.nowTime = nowTime;
        this.endTime = endTime;
    }

    @Override
    public void handleMessage(Message msg) {
        if (nowTime < startTime) {
            timeView.setText("距开始 " + format(startTime - nowTime));
        } else if (nowTime < endTime) {
            timeView.setText("距结束 " + format(endTime - nowTime));
        } else {
            timeView.setText("已结束");
            return;
        }
        nowTime += 1000;
        sendEmptyMessageDelayed(0, 1000);
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
