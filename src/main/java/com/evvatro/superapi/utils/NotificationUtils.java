package com.evvatro.superapi.utils;

import rx.functions.Action1;

/** Hands a risk-control page URL from the HTTP layer to whoever registered for it (RiskReporter). */
public final class NotificationUtils {
    private static Action1<String> sRiskListener;

    private NotificationUtils() {
    }

    public static synchronized void registerRiskControl(Action1<String> listener) {
        sRiskListener = listener;
    }

    public static synchronized void writeOffRiskControl() {
        sRiskListener = null;
    }

    public static void emitRiskControl(String loadUrl) {
        Action1<String> listener;
        synchronized (NotificationUtils.class) {
            listener = sRiskListener;
        }
        if (listener != null) {
            listener.call(loadUrl);
        }
    }
}
