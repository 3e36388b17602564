/*
 * Dispatches messages for UnionPayController: code 1 passes arg1 and a String obj to onError, and
 * code 4000 passes a Bundle obj to onResult. Both first drop any pending messages of code 4 from
 * the owner's handler.
 */
package com.unionpay.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.unionpay.utils.LogUtils;

final class UiHandlerCallback implements Handler.Callback {
    final UnionPayController owner;

    UiHandlerCallback(UnionPayController unionpaycontroller) {
        owner = unionpaycontroller;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.handler.removeMessages(4);
                LogUtils.log("uppay", "msg error");
                int i = message.arg1;
                String s = (String) message.obj;
                UnionPayController.onError(owner, i, s);
                break;
            case 4000:
                owner.handler.removeMessages(4);
                Bundle bundle = (Bundle) message.obj;
                UnionPayController.onResult(owner, bundle);
                break;
            default:
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs after this.
        return false;
    }
}
