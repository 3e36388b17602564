// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask). There is no Alipay on the host:
// pay() answers "not paid" (resultStatus 4000) unless a test set the next result with
// setNextResult (e.g. "resultStatus={9000};memo={};result={...}").
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={4000};memo={Alipay is not available};result={}";
    private static String nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The answer of the next pay() call only (a test's own setting). */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public synchronized String pay(String orderInfo, boolean showPayLoading) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : UNPAID;
            nextResult = null;
            return result;
        }
    }

    public String getVersion() {
        return "stand-in";
    }
}
