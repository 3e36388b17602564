package com.lordera.qichechaoren.framework.activity;

import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ToastUtils;

/** Reports the SMS code request to the activity's callback; failures are shown as a toast. */
final class SmsCodeResponseListener implements TwlCallback<Object> {

    private final WashCarCouponsActivity activity;
    private final WashCarCouponsActivity.SmsCallback callback;

    SmsCodeResponseListener(WashCarCouponsActivity activity, WashCarCouponsActivity.SmsCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TwlResponse<Object> response) {
        if (response != null && response.isSuccess()) {
            callback.onSuccess();
        } else {
            onFailed(response == null ? null : response.getMsg());
        }
    }

    @Override
    public void onFailed(String error) {
        ToastUtils.showToast(activity, TextUtils.isEmpty(error) ? "验证码发送失败" : error);
        callback.onFailure();
    }
}
