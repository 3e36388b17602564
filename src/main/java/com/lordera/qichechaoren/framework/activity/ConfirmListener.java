package com.lordera.qichechaoren.framework.activity;

import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.framework.util.ToastUtils;

/** Confirm button of the action dialog: needs a phone number and a code (the dialog then closes). */
final class ConfirmListener implements View.OnClickListener {

    private final WashCarCouponsActivity activity;

    ConfirmListener(WashCarCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.actionDialog.getPhone()) || TextUtils.isEmpty(activity.actionDialog.getCode())) {
            ToastUtils.showToast(activity, "请输入手机号和验证码");
        }
    }
}
