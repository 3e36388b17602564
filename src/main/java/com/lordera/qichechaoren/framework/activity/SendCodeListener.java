package com.lordera.qichechaoren.framework.activity;

import android.view.View;

import com.lordera.qichechaoren.framework.util.ToastUtils;

/**
 * Send-code button of the action dialog: the first tap sends an SMS code; once one was sent,
 * a further tap offers the code by phone call (voice note dialog).
 */
final class SendCodeListener implements View.OnClickListener {

    private final WashCarCouponsActivity activity;
    private boolean smsSent;

    SendCodeListener(WashCarCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.actionDialog.getPhone();
        if (phone.length() != 11) {
            ToastUtils.showToast(activity, "请输入正确的手机号");
            return;
        }
        if (smsSent) {
            activity.showVoiceNoteDialog();
            return;
        }
        activity.requestSmsCode(phone, 1, activity.new SmsCallback() {
            @Override
            public void onSuccess() {
                smsSent = true;
                ToastUtils.showToast(activity, "验证码已发送");
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
