/*
 * Base class for each payment channel. A subclass supplies its platform code, the Gson type for
 * its TwlResponse and a pay method, and reports the outcome through the shared callback.
 */
package com.lordera.qichechaoren.framework.oldsupport.pay.platform;

import android.support.annotation.Keep;

import com.lordera.qichechaoren.framework.entity.Payment;
import com.lordera.qichechaoren.framework.entity.TwlResponse;

import java.lang.reflect.Type;

@Keep
public abstract class PaymentPlatform<Platform extends Payment> {
    public static final int PAY_RESULT_ERROR = -1;
    public static final int PAY_RESULT_SUCCESS = 0;
    public static final int PAY_RESULT_CANCEL = -2;
    protected final PayCallback mCallback;

    public PaymentPlatform(PayCallback callback) {
        mCallback = callback;
    }

    public abstract void pay(TwlResponse<Platform> payment);

    public abstract int getPlatform();

    public abstract Type getTypeToken();

    public void error(String msg) {
        mCallback.onError(msg);
    }

    /**
     * platform is the subclass's code and result is a result code such as those defined above;
     * error(msg) forwards to onError.
     */
    public interface PayCallback {
        void onPayResult(int platform, int result);

        void onError(String msg);
    }
}
