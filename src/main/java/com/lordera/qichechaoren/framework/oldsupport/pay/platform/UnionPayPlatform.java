/*
 * Starts a UnionPay payment from a server transaction number and receives the result later as an
 * IntentEvent on the default EventBus, reporting with platform code 8. The constructor registers
 * on the bus. onEvent unregisters after any event it receives, and the cancel button in the
 * install dialog also unregisters. pay itself only launches the plugin; if startPay returns -1, it
 * asks the user whether to install the plugin.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.platform;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UnionPayment;
import com.lordera.qichechaoren.framework.event.IntentEvent;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.unionpay.UPPayAssistEx;

import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

public class UnionPayPlatform extends PaymentPlatform<UnionPayment> {


    private final Activity activity;

    public UnionPayPlatform(Activity activity, PayCallback callback) {
        super(callback);
        this.activity = activity;
        // Registration must happen before pay so the result event is not missed; EventBus calls
        // onEvent for each posted IntentEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public Type getTypeToken() {
        return new TypeToken<TwlResponse<UnionPayment>>() {
        }.getType();
    }

    public void onEvent(IntentEvent event) {
        if (event == null) {
            return;
        }
        Intent data = event.intent;
        // Expects the event to carry an intent whose extras hold pay_result. The matching below
        // ignores case, so "SUCCESS" also counts as success.
        String payResult = data.getExtras().getString("pay_result");
        if ("success".equalsIgnoreCase(payResult)) {
            mCallback.onPayResult(8, PAY_RESULT_SUCCESS);
        } else if ("fail".equalsIgnoreCase(payResult)) {
            mCallback.onPayResult(8, PAY_RESULT_ERROR);
        } else if ("cancel".equalsIgnoreCase(payResult)) {
            mCallback.onPayResult(8, PAY_RESULT_CANCEL);
        }
        // Unregisters even when pay_result matches none of the three values; in that case no
        // callback is made.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void pay(TwlResponse<UnionPayment> payment) {

        UnionPayment info = payment.getInfo();
        // A null info shows a toast and returns with no callback, and the bus registration stays
        // in place.
        if (info == null) {
            ToastUtils.show(activity, "服务器异常");
            return;
        }
        String tn = info.getUnionPayTn();
        int status = UPPayAssistEx.startPay(activity, null, null, tn, "00");
        // -1 表示未安装银联支付控件
        if (status == -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("提示");
            builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
            //确定按钮
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Installing makes no callback here and leaves the registration in place, so a
                    // later event still reaches onEvent.
                    UPPayAssistEx.installUPPayPlugin(activity);
                    dialog.dismiss();
                }
            });
            //添加取消
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Declining the install ends the flow, so this path unregisters and reports
                    // cancel itself.
                    EventBus.getDefault().unregister(UnionPayPlatform.this);
                    mCallback.onPayResult(8, PAY_RESULT_CANCEL);
                }
            });
            builder.create().show();
        }
    }

    @Override
    public int getPlatform() {
        return 8;
    }


}
