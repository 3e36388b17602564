package com.lordera.qichechaoren.framework.activity;

import android.view.View;

import com.lordera.qichechaoren.framework.util.ToastUtils;

/** Confirm of the voice note dialog: requests the code by phone call (sendType 2). */
final class VoiceNoteConfirmListener implements View.OnClickListener {

    private final WashCarCouponsActivity activity;

    VoiceNoteConfirmListener(WashCarCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestSmsCode(activity.actionDialog.getPhone(), 2, activity.new SmsCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(activity, "请注意接听电话");
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
