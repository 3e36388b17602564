/*
 * Handles the result of downloading the group poster that ShareInfoCallback started. On success it
 * shares the poster bitmap as an image together with a page link. On error it shows a toast asking
 * the user to retry. Both paths release the LogController logging that WebActivity enabled before
 * sending the request.
 */
package com.lordera.qichechaoren.framework.base.net.webview;

import android.graphics.Bitmap;

import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.ToastUtils;

class ShareImageCallback implements ShareUtil.ShareCallback {
    final ShareInfoCallback infoCallback;

    ShareImageCallback(ShareInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    @Override
    public void onSuccess(Bitmap iconBitmap) {
        LogController.getInstance().release();
        // Example: page pages/g and group 7 give pages/g?params={"groupId":"7"}, with the JSON
        // appended as is.
        String webpageUrl = infoCallback.info.getMiniProgramPage() + "?params={\"groupId\":\"" + infoCallback.info.getGroupId() + "\"}";
        ShareUtil.shareImage(infoCallback.activity.mContext,
                infoCallback.info.getShareTitle(),
                infoCallback.info.getShareContent(),
                infoCallback.info.getImages().get(0).getOriginal(),
                infoCallback.info.getSharedUrl(),
                infoCallback.info.getMiniProgramId(),
                webpageUrl,
                iconBitmap);
    }

    @Override
    public void onError() {
        LogController.getInstance().release();
        ToastUtils.showToast(infoCallback.activity.mContext, "下载分享资源失败，请重试");
    }
}
