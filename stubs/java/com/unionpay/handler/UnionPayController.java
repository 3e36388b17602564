// Stand-in for the UnionPay SDK's internal controller (com.unionpay.handler.UnionPayController) that
// delivers a phone-pay (SE) query's answer on the main thread through the SDK's UiHandlerCallback
// (message 1 = error, 4000 = result; 4 = the query's time-out, cancelled by either).
package com.unionpay.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.unionpay.UPQuerySEPayInfoCallback;

public final class UnionPayController {
    public final Handler handler;
    private final UPQuerySEPayInfoCallback callback;

    public UnionPayController(UPQuerySEPayInfoCallback callback) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper(), new UiHandlerCallback(this));
    }

    /** Answers the query with an error code and text (delivered on the main looper). */
    public void queryFailed(int code, String desc) {
        handler.obtainMessage(1, code, 0, desc).sendToTarget();
    }

    static void onError(UnionPayController owner, int code, String desc) {
        if (owner.callback != null) {
            owner.callback.onError(null, null, String.valueOf(code), desc);
        }
    }

    static void onResult(UnionPayController owner, Bundle bundle) {
        if (owner.callback != null) {
            owner.callback.onResult(bundle.getString("SEName"), bundle.getString("seType"),
                    bundle.getInt("cardNumbers"), bundle);
        }
    }
}
