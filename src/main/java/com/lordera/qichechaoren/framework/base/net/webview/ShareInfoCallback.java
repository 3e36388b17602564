/*
 * First step of group-poster sharing, created by WebActivity for its API request. A success whose
 * info is not null passes that info string to ShareUtil.showGroupPoster, and a ShareImageCallback
 * built from this object continues from there. A failure releases the LogController logging and
 * logs the message under the WebActivity tag.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;

class ShareInfoCallback implements TwlCallback<String> {
    final WebActivity activity;
    final GroupPaySuccessInfo info;

    ShareInfoCallback(WebActivity activity, GroupPaySuccessInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(TwlResponse<String> response) {
        if (response == null || response.getInfo() == null) return;
        ShareUtil.showGroupPoster(activity, info, response.getInfo(), new ShareImageCallback(this));
    }

    @Override
    public void onFailed(String errorMsg) {
        LogController.getInstance().release();
        LogUtils.errorMessage(WebActivity.class.getSimpleName(), errorMsg);
    }
}
