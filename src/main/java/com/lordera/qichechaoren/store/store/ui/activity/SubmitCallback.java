package com.lordera.qichechaoren.store.store.ui.activity;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ToastUtils;

/** The complaint is sent: thanks and close; refused: the server's message. */
class SubmitCallback implements TwlCallback<Long> {
    private final ComplaintActivity.ComplaintRequester requester;
    private final ComplaintActivity activity;

    SubmitCallback(ComplaintActivity.ComplaintRequester requester, ComplaintActivity activity) {
        this.requester = requester;
        this.activity = activity;
    }

    @Override
    public void onSuccess(TwlResponse<Long> response) {
        if (response == null || response.getCode() != 0) {
            ToastUtils.show(activity, response == null ? "提交失败" : response.getMsg());
            return;
        }
        ToastUtils.show(activity, "投诉已提交，感谢您的反馈");
        activity.finish();
    }

    @Override
    public void onFailed(String error) {
        ToastUtils.show(activity, "提交失败");
    }
}
