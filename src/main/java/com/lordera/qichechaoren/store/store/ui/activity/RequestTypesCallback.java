package com.lordera.qichechaoren.store.store.ui.activity;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.store.store.bean.ComplaintListResponse;

import java.util.List;

/** Shows the complaint reasons the server answered. */
class RequestTypesCallback implements TwlCallback<List<ComplaintListResponse.InfoEntity>> {
    private final ComplaintActivity.ComplaintRequester requester;

    RequestTypesCallback(ComplaintActivity.ComplaintRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onSuccess(TwlResponse<List<ComplaintListResponse.InfoEntity>> response) {
        ComplaintActivity activity = requester.activityRef.get();
        if (activity == null || response == null) {
            return;
        }
        if (response.getCode() != 0 || response.getInfo() == null) {
            ToastUtils.show(activity, response.getMsg());
            return;
        }
        activity.showComplaintList(response.getInfo());
    }

    @Override
    public void onFailed(String error) {
        ComplaintActivity activity = requester.activityRef.get();
        if (activity != null) {
            ToastUtils.show(activity, "获取投诉类型失败");
        }
    }
}
