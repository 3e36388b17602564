/*
 * Receives the poster bitmap from ShareUtil.showGroupPoster and reads the activity and pay info
 * through its GroupShareCallback owner. Both outcomes turn logging off first, then either share
 * the image or show a toast asking the user to retry.
 */
package com.lordera.qichechaoren.framework.activity

import android.graphics.Bitmap
import com.lordera.qichechaoren.framework.base.share.ShareUtil
import com.lordera.qichechaoren.framework.entity.ImageBean
import com.lordera.qichechaoren.framework.util.LogController
import com.lordera.qichechaoren.framework.util.ToastUtils

class ShareBitmapCallback(private val owner: GroupShareCallback) : ShareUtil.ShareCallback {
    override fun onSuccess(bitmap: Bitmap) {
        LogController.getInstance().disableLogging(owner.activity)
        val info = owner.info
        // With groupId 623 and page "pages/goods/group/main", this builds
        // pages/goods/group/main?params={"groupId":"623"}.
        val path =
                info.miniProgramPage + "?params={\"groupId\":\"" + info.groupId + "\"}"
        ShareUtil.shareImage(owner.activity, info.shareTitle, info.shareContent,
                (info.images[0] as ImageBean).original, info.sharedUrl,
                info.miniProgramId, path, bitmap)
    }

    override fun onError() {
        LogController.getInstance().disableLogging(owner.activity)
        ToastUtils.showToast(owner.activity, "下载分享资源失败，请重试")
    }

}
