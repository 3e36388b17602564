/*
 * Runs an Alipay payment for a server response and reports the outcome through PayCallback with
 * platform code 1. pay takes the order string from the response info and starts a new thread,
 * because PayTask.pay blocks until the user finishes. That thread posts the raw result as message
 * 1 to a handler, which parses the status on the handler's thread and maps it to success, cancel
 * or error. A missing info object is reported as an error at once, without starting a thread.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.AliPayment;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.PayResult;

import java.lang.reflect.Type;

public class AliPayPlatform extends PaymentPlatform<AliPayment> {


    private final Activity activity;
    private final Handler handler;

    public AliPayPlatform(Activity activity, PayCallback callback) {
        super(callback);
        this.activity = activity;
        // A Handler built without a Looper argument binds to the Looper of the thread that
        // constructs this object. The constructor must therefore run on a thread that has a
        // Looper, usually the main thread, and the callbacks arrive there.
        handler = new AliPayHandler(activity, callback);
    }

    @Override
    public Type getTypeToken() {
        // The anonymous subclass keeps the full TwlResponse<AliPayment> generic type, which a
        // plain class literal would erase, so the response can be parsed into the matching type.
        return new TypeToken<TwlResponse<AliPayment>>() {
        }.getType();
    }

    @Override
    public void pay(TwlResponse<AliPayment> payment) {
        AliPayment aliPayment = payment.getInfo();
        if ( aliPayment == null) {
            mCallback.onPayResult(1, PAY_RESULT_ERROR);
            return;
        }
        // Runs off the calling thread because the Alipay call inside blocks; the outcome comes
        // back later through the handler, not from this method.
        new Thread(new AliPayRunnable(activity, aliPayment.getAlipayResult())).start();
    }

    @Override
    public int getPlatform() {
        return 1;
    }

    class AliPayRunnable implements Runnable {
        private String payInfo;

        private final Activity activity;

        public AliPayRunnable(Activity activity,String orderInfo) {
            this.activity = activity;
            this.payInfo = orderInfo;
        }

        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            String result = alipay.pay(payInfo, true);

            // what = 1 selects the result branch in AliPayHandler, and the raw result string
            // travels in obj.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }
    }

    /**
     * Static, so it keeps no implicit reference to the outer platform; it holds its own callback
     * and activity instead.
     */
    static class AliPayHandler extends Handler {

        private PayCallback callback;
        private final Activity activity;
        AliPayHandler(Activity activity,PayCallback callback){
            this.activity=activity;
            this.callback=callback;
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult parses the raw string, and only its resultStatus decides which
                    // callback is made.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为"9000"则代表支付成功，"6001"代表取消
                    if (TextUtils.equals(resultStatus, "9000")) {
                        callback.onPayResult(1, PAY_RESULT_SUCCESS);
                    } else if(TextUtils.equals(resultStatus, "6001")){
                        callback.onPayResult(1,PAY_RESULT_CANCEL);
                    }else {
                        // 其余状态按支付失败处理
                        callback.onPayResult(1, PAY_RESULT_ERROR);
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(activity, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
